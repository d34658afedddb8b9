/*
 * request(flag) yields data, response(data, flag) takes results; flag picks the case.
 */
package com.example.dc.zupubao.view.inter;

public interface IPuFView {
    <T> void response(T data, int flag);

    <T> T request(int flag);
}

/*
 * Contract with one isPublish call taking user id, phone and type, in that order.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IFbFPresenter {
    void isPublish(String userId, String phone, String type);
}

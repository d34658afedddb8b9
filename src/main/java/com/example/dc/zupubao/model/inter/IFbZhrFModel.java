/*
 * Declares no methods, so implementing it requires nothing of a class.
 */
package com.example.dc.zupubao.model.inter;

public interface IFbZhrFModel {
}

/*
 * Contract with one isPublish call ordered user, type, phone, unlike IFbFPresenter's user, phone,
 * type.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IMyFbAPresenter {
    void isPublish(String userId, String type,String phone);
}

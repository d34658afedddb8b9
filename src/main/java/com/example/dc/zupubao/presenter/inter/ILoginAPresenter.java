/*
 * Contract for requesting an SMS code and for logging in with mobile, code and WeChat identity
 * values.
 */
package com.example.dc.zupubao.presenter.inter;

public interface ILoginAPresenter {

    void sendsms(String phone, String type);

    void login(String mobile, String vcode, String openId, String unionId, String gender);
}

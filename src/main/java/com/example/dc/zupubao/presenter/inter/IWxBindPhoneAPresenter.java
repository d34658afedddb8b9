/*
 * Contract implemented by WxBindPhoneAPresenterImpl: an SMS code request and a WeChat login with
 * six profile strings.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IWxBindPhoneAPresenter {

    void sendsms(String phone, String type);

    void weChatLogin(String openId, String nickname, String avatar, String unionId, String gender, String location);
}

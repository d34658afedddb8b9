/*
 * Contract for reading an order's pay amount and for WeChat and Alipay pay calls, each keyed by
 * order id then user id.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IGoPayAPresenter {

    void getPayAmount(String orderId, String userId);

    /**
     * Each of the four pay calls also takes a grantType string after the two ids.
     */
    void appWeChatPayOrder(String orderId, String userId, String grantType);

    void appWeChatPayId(String orderId, String userId, String grantType);

    void appAliPayOrder(String orderId, String userId, String grantType);

    void appAliPayId(String orderId, String userId, String grantType);
}

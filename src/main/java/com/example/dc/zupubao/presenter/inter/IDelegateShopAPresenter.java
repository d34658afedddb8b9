/*
 * Contract with one addCutomer call passing shop, user, name, phone and content strings.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IDelegateShopAPresenter {
    void addCutomer(String shopId, String userId, String userName, String phoneNum, String content);
}

/*
 * Same single addCutomer signature as IDelegateShopAPresenter, kept as a separate contract.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IDelegateTransferShopAPresenter {

    void addCutomer(String shopId, String userId, String userName, String phoneNum, String content);
}

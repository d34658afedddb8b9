/*
 * Contract with two record calls: one by shop, user and a user string, one by user alone.
 */
package com.example.dc.zupubao.presenter.inter;

public interface ILookShopCountAPresenter {
    void shopCheckedRecords(String shopId, String userId, String user);

    void shareRecords(String userId);
}

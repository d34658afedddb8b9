/*
 * Contract for shop detail reads, phone lookup, adding and cancelling collections, correction info
 * and check records, keyed mostly by user id.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IShopDetailsAPresenter {

    void getShopDetails(String userId);

    void selectPhone(String userId, String phoneNum);

    void saveCollection(String userId);

    void cancelCollection(String userId);

    void getCorrectionInfo(String shopId, String userId);

    void shopCheckedRecords(String shopId, String userId, String shopState,String agentId);

    /**
     * saveUser takes shop, user, agent, code and longitude strings in that order.
     */
    void saveUser(String shopId, String userId, String agentId, String code, String longitude);
}

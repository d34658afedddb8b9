/*
 * Contract for share records and two check-record calls whose names differ only by a trailing s
 * and whose arguments differ.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IMeFPresenter {

    void shareRecords(String userId);

    void shopCheckedRecords(String userId, String shopId, String token);

    void shopCheckedRecord(String userId, String phone,String agentId);
}

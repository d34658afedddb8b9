/*
 * Contract to select a detail by id, to look up a phone for a user, and to check VIP status.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IQzInfoDetailsAPresenter {

    void selectSolicitDetail(String id);

    void selectPhone(String userId, String phoneNum);

    void isZhrVip(String odoctId, String userId);
}

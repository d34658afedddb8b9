/*
 * Contract with one shop search call by keyword, user and a lat/lng position.
 */
package com.example.dc.zupubao.presenter.inter;

public interface ISearchShopAPresenter {
    void getShopList(String keyword, String userId, String lat, String lng);
}

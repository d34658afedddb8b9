/*
 * Contract with a no-argument user status call and two calls that each take a city name.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IHomeFPresenter {

    void getUserStatus();

    void showInfo(String city);

    void equalsCityName(String localedCityName);
}

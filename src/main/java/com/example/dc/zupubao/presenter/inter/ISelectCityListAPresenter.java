/*
 * Contract with a single no-argument call for the opened city list.
 */
package com.example.dc.zupubao.presenter.inter;

public interface ISelectCityListAPresenter {
    void getOpenedCityList();
}

/*
 * Contract whose three shop-list calls share one nine-argument signature, plus a search-condition
 * call taking one string.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IPuFPresenter {
    /**
     * Arguments run category code, page, page size, shop name, city, lat, lng, order and keywords;
     * seven are Strings, so callers must keep this order.
     */
    void getAllShopList(String catalog1Code, int currentpage, int pageSize, String shopName, String localedCity, String lat, String lng, String orderBy, String keywords);

    void loadShopList(String catalog1Code, int currentpage, int pageSize, String shopName, String localedCity, String lat, String lng, String orderBy, String keywords);

    void getShopList(String catalog1Code, int currentpage, int pageSize, String shopName, String localedCity, String lat, String lng, String orderBy, String keywords);

    void getSearchConditon(String getSearchConditon);
}

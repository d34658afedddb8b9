/*
 * Contract pairing a get and a load call, both taking int user id, int type and data type.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IBrandListAPresenter {

    void getBrandList(int userId, int type, String dataType);

    void loadBrandList(int userId, int type, String dataType);
}

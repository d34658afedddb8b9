/*
 * Contract to select or load more solicit entries by int user and type, plus an isPublish check.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IQzInfoListAPresenter {

    void selectSolicit(int userId, int type, String dataType);

    void loadSelectSolicit(int userId, int type, String dataType);

    void isPublish(String userId, String phoneNum);
}

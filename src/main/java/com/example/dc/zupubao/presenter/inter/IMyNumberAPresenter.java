/*
 * Contract to get or load more member pages for an int user id and page.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IMyNumberAPresenter {
    void getMyMembers(int userId, int page);

    void loadMyNumber(int userId, int page);
}

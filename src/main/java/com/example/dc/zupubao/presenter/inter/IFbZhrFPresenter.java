/*
 * Contract to delete an entry by user and id, and to get or load more pages by keyword.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IFbZhrFPresenter {

    void delZhrShop(String userId, String id);

    /**
     * The final on page has no effect on implementing classes.
     */
    void loadZhrListData(String userId, final int page, int pageSize, String keyword);

    void getZhrListData(String userId, int page, int pageSize, String keyword);
}

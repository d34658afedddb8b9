/*
 * Contract to get or load more order pages for a string user id, filtered by an int status.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IOrderDzfFPresenter {
    void getMyOrders(String userId, int status, int page);

    void loadOrder(String userId, int status, int page);
}

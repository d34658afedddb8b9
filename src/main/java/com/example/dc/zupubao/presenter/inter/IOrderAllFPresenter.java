/*
 * Contract to get or load more pages of all orders for an int user id.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IOrderAllFPresenter {
    void getMyOrdersAll(int userId, int page);

    void loadOrderAll(int userId, int page);

}

/*
 * Contract to select or load more user operation lists by int user, int type and data type.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IUserNumberListAPresenter {

    void selectUserOperList(int userId, int type, String dataType);

    void loadSelectUserOperList(int userId, int type, String dataType);
}

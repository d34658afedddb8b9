/*
 * Contract to delete a collection entry by id and to select or load more by int user and type.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IMyCollectionAPresenter {
    void deleteCollection(String id);

    void loadSelectCollection(int userId, int type);

    void selectCollectionList(int userId, int type);
}

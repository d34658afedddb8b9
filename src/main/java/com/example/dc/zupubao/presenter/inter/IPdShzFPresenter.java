/*
 * Contract to get or load more photo list pages by user, int status, page and type.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IPdShzFPresenter {
    void getPhotoList(String userId, int status, int page, String type);

    void loadPhotoList(String userId, int status, int page, String type);
}

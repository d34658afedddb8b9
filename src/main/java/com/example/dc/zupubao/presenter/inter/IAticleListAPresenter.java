/*
 * Contract with a first-load and a load-more call taking the same user, type and data-type
 * strings.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IAticleListAPresenter {

    void getAticleList(String userId, String type, String dataType);

    void loadMoreArticles(String userId, String type, String dataType);
}

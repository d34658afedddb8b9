/*
 * Contract to get or load more message pages by user, page and page size, and to update message
 * status.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IMsgFPresenter {

    void getMsgList(String userId, int page, int pageSize);

    void loadMsgList(String userId, int page, int pageSize);

    void updateMsgStatus(String status, String userId);
}

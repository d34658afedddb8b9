/*
 * Contract with one isPublish call taking user id, token and phone strings.
 */
package com.example.dc.zupubao.presenter.inter;

public interface SendmsgPresenter {
    void isPublish(String userId, String token, String phone);
}

/*
 * Contract to fetch and to submit correction info for a shop and user; submit also carries content
 * and a phone.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IErrorCorrectionAPresenter {
    void getCorrectionInfo(String shopId, String userId);

    void submitCorrectionInfo(String shopId, String userId, String mContent, String phone);
}

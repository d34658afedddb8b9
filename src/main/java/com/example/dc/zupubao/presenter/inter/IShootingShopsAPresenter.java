/*
 * Contract for two phone verification calls, one keyed by user id and one by phone, and for saving
 * photo info with a code.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IShootingShopsAPresenter {
    void verifyPhone(String vcode, String userId);

    void verifyPhone2(String vcode, String phone);

    void savePhotoInfo(String userId, String shopId, String photoPath, String mContent, String vcode);
}

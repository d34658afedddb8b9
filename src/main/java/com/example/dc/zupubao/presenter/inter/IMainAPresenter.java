/*
 * Contract to fetch message status for a user and upgrade info for a version string.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IMainAPresenter {
    void getMsgStatus(String userId);

    void getUpgradeVersionInfo(String version);
}

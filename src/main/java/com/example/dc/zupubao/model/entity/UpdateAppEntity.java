/*
 * Holds version-check data: the version number and forced-update flag as ints, plus description,
 * download address, display name and size as Strings.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 版本信息（getUpgradeVersionInfo）
 */
public class UpdateAppEntity {
    /**
     * int fields default to 0 when never set, so an unset versionNum or forcedUpdating cannot be
     * told apart from an explicit 0.
     */
    private int versionNum;
    private int forcedUpdating;
    private String updateDesc;
    private String download;
    private String versionName;
    /**
     * size is text, not a number; comparing sizes needs parsing first.
     */
    private String size;

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public int getForcedUpdating() {
        return forcedUpdating;
    }

    public void setForcedUpdating(int forcedUpdating) {
        this.forcedUpdating = forcedUpdating;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

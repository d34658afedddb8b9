/*
 * Mixes four boolean flags with four String values. The booleans default to false when never set,
 * so an absent flag and a false one look the same. The Strings default to null.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 看铺次数与会员状态（shopCheckedRecords）
 */
public class ShopCheckRecordEntity {
    /**
     * Read through isIsHot and written through setIsHot.
     */
    private boolean isHot;
    private boolean checkedStatus;
    private boolean countStatus;
    private boolean collectionStatus;
    /**
     * count and pvCount are text. Showing them as numbers needs parsing, and null must be handled
     * first.
     */
    private String count;
    private String pvCount;
    /**
     * memberLevel and memberType are codes kept as text and compared with equals.
     */
    private String memberLevel;
    private String memberType;

    public boolean isIsHot() {
        return isHot;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public boolean isCheckedStatus() {
        return checkedStatus;
    }

    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public boolean isCountStatus() {
        return countStatus;
    }

    public void setCountStatus(boolean countStatus) {
        this.countStatus = countStatus;
    }

    public boolean isCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(boolean collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPvCount() {
        return pvCount;
    }

    public void setPvCount(String pvCount) {
        this.pvCount = pvCount;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}

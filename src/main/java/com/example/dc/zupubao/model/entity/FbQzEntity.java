/*
 * The outer class has no members and only scopes PublishListBean, whose eight fields are plain
 * Strings with getters and setters.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 我的求租发布（getPublishList 的 publishList）
 */
public class FbQzEntity {
    public static class PublishListBean {
        private String id;
        private String type;
        /**
         * Kept as a String like the rest; no lookup against the type lists happens here.
         */
        private String sonManageType;
        /**
         * acreage is a single string, even though saveInfoQz sends acreageLower and acreageUpper
         * separately.
         */
        private String acreage;
        private String area;
        /**
         * Lower and upper rent stay separate strings, so building a displayed range is left to the
         * caller.
         */
        private String monthlyRentLower;
        private String monthlyRentUpper;
        /**
         * createTime is the raw text received and is not parsed into a date.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSonManageType() {
            return sonManageType;
        }

        public void setSonManageType(String sonManageType) {
            this.sonManageType = sonManageType;
        }

        public String getAcreage() {
            return acreage;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getMonthlyRentLower() {
            return monthlyRentLower;
        }

        public void setMonthlyRentLower(String monthlyRentLower) {
            this.monthlyRentLower = monthlyRentLower;
        }

        public String getMonthlyRentUpper() {
            return monthlyRentUpper;
        }

        public void setMonthlyRentUpper(String monthlyRentUpper) {
            this.monthlyRentUpper = monthlyRentUpper;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

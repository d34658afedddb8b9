/*
 * Defines the nested PublishListBean for a user's published listings; the outer class has no
 * fields of its own, so callers work with PublishListBean items holding id, image, title, creation
 * time, status, top status, reason, top area and top date as Strings.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 我的转让/出租发布（getPublishList 的 publishList）
 */
public class ZhrCzEntity {
    public static class PublishListBean {
        private String id;
        private String img;
        private String title;
        private String createTime;
        /**
         * shopStatus and top_status are free text; nothing here limits their values, so any
         * mapping to labels lives with the caller.
         */
        private String shopStatus;
        /**
         * top_status keeps its underscore in the field and in getTop_status and setTop_status,
         * unlike the camelCase names around it; bean mappers derive the property name from these
         * accessors, so rename all three together.
         */
        private String top_status;
        private String reason;
        private String topArea;
        private String topDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getTop_status() {
            return top_status;
        }

        public void setTop_status(String top_status) {
            this.top_status = top_status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getTopArea() {
            return topArea;
        }

        public void setTopArea(String topArea) {
            this.topArea = topArea;
        }

        public String getTopDate() {
            return topDate;
        }

        public void setTopDate(String topDate) {
            this.topDate = topDate;
        }
    }
}

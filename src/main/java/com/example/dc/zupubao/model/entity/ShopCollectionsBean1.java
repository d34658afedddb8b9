/*
 * Only the nested ShopCollectionsBean carries data; the outer class is empty. Each item has ten
 * String fields and a List of String tags stored as the same list that was passed in.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 我的收藏（selectCollectionList 的 shopCollections）
 */
public class ShopCollectionsBean1 {
    /**
     * id and shopCollId are separate values set independently. Code must not assume one equals the
     * other.
     */
    public static class ShopCollectionsBean {
        private String id;
        private String shopCollId;
        /**
         * onlineStatus and type are codes kept as text. Compare them with equals, starting from
         * the literal to avoid a null receiver.
         */
        private String onlineStatus;
        private String type;
        private String img;
        private String video;
        private String title;
        private String shopName;
        /**
         * monthlyRent and unit are separate fields. A display such as "3000" with its unit only
         * appears when the caller joins the two.
         */
        private String monthlyRent;
        private String unit;
        /**
         * May be null or empty. The getter returns the stored list itself, so adding to it changes
         * this item's tags.
         */
        private List<String> shopTags;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopCollId() {
            return shopCollId;
        }

        public void setShopCollId(String shopCollId) {
            this.shopCollId = shopCollId;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getMonthlyRent() {
            return monthlyRent;
        }

        public void setMonthlyRent(String monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<String> getShopTags() {
            return shopTags;
        }

        public void setShopTags(List<String> shopTags) {
            this.shopTags = shopTags;
        }
    }
}

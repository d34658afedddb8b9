/*
 * Wraps one list of shop summary items used for both the plain list and the search reply; each
 * ListBean is a flat set of Strings plus a tag list, with getters that return stored values as
 * they are and setters that replace them. The list stays null until setList is called, so callers
 * must treat null separately from an empty list.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 商铺列表（getShopList 的 list，getShopListSearch 的 shopList）
 */
public class ShopListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        /**
         * type is a free String; nothing here restricts its values, so any branching on it happens
         * in callers.
         */
        private String type;
        private String img;
        /**
         * imgs is a single String here, not a List as in ShopDetailBean; whatever it holds is
         * passed through unparsed.
         */
        private String imgs;
        private String video;
        private String title;
        private String shopName;
        /**
         * monthlyRent and unit are set separately; showing a rent needs both, and either may be
         * null.
         */
        private String monthlyRent;
        private String unit;
        private List<String> shopTags;
        private String remark;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

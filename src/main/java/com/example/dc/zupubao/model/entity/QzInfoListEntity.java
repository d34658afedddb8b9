/*
 * List items are defined by the nested ShopListBean, and the outer class holds nothing itself.
 * Each item has six String fields and is used as QzInfoListEntity.ShopListBean.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 求租列表（selectSolicit 的 shopList）
 */
public class QzInfoListEntity {
    /**
     * areas, rent and time are raw text. Sorting by time compares strings character by character,
     * which matches date order only if every value shares one fixed-width format.
     */
    public static class ShopListBean {
        private String id;
        private String title;
        private String areas;
        private String rent;
        private String businessArea;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAreas() {
            return areas;
        }

        public void setAreas(String areas) {
            this.areas = areas;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public String getBusinessArea() {
            return businessArea;
        }

        public void setBusinessArea(String businessArea) {
            this.businessArea = businessArea;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}

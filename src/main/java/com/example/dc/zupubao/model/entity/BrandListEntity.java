/*
 * The outer class has no members and only scopes BrandListBean, which has five plain String fields
 * with getters and setters.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 品牌列表（getBrandList 的 brandList）
 */
public class BrandListEntity {
    public static class BrandListBean {
        /**
         * img holds the image reference exactly as received; nothing here checks it or makes it
         * absolute.
         */
        private String img;
        private String brandName;
        private String brandType;
        /**
         * area and region are kept as separate strings, and neither is derived from the other.
         */
        private String area;
        private String region;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandType() {
            return brandType;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}

/*
 * Wraps one ShopDetailBean holding two Strings, guWenId and phone. getShopDetail returns null
 * until set, so callers check it before reading either value.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 商铺的顾问与联系电话（getNewShopDetail）
 */
public class ShopBean {
    private ShopDetailBean shopDetail;

    public ShopDetailBean getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
    }

    public static class ShopDetailBean {
        private String guWenId;
        private String phone;

        public String getGuWenId() {
            return guWenId;
        }

        public void setGuWenId(String guWenId) {
            this.guWenId = guWenId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

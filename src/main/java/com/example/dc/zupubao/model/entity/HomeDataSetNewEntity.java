/*
 * Holds the home screen payload in one wrapper: a single data object that carries two shop lists
 * and one customer record. Callers go through getData, then the list or customer getters. Each
 * level stays null until its setter runs, so every step needs a null check. Lists are stored as
 * the same objects that were passed in. Every leaf value is a String, so rents, ids and flags must
 * be parsed or compared as text by whoever reads them.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 首页我要转铺/我要找铺与服务顾问（getUserStatus）
 */
public class HomeDataSetNewEntity {
    /**
     * Root of the payload. While it is null, none of the nested lists or the customer can be
     * reached.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three parts that arrive together. Each part is set on its own, and any of them
     * may be null or empty.
     */
    public static class DataBean {
        /**
         * Returns the same list object the setter received, so changes made through it show up in
         * later reads.
         */
        private List<ShopListBean> shopList;
        private List<ShopRentingListBean> shopRentingList;
        /**
         * A single record, not a list. It is null when no customer was set.
         */
        private CustomerBean customer;

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        public List<ShopRentingListBean> getShopRentingList() {
            return shopRentingList;
        }

        public void setShopRentingList(List<ShopRentingListBean> shopRentingList) {
            this.shopRentingList = shopRentingList;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        /**
         * One entry of shopList. All six values are text, including the rent amounts and
         * top_status, so sorting or summing needs explicit parsing.
         */
        public static class ShopListBean {
            private String id;
            private String imgs;
            private String shop_name;
            private String monthlyRent;
            private String unitMonthRent;
            /**
             * Held and compared as a String, not a boolean. The accepted values are not fixed
             * anywhere in this class.
             */
            private String top_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getMonthlyRent() {
                return monthlyRent;
            }

            public void setMonthlyRent(String monthlyRent) {
                this.monthlyRent = monthlyRent;
            }

            public String getUnitMonthRent() {
                return unitMonthRent;
            }

            public void setUnitMonthRent(String unitMonthRent) {
                this.unitMonthRent = unitMonthRent;
            }

            public String getTop_status() {
                return top_status;
            }

            public void setTop_status(String top_status) {
                this.top_status = top_status;
            }
        }

        /**
         * One entry of shopRentingList. area and monthly are text, so a blank or non-numeric value
         * passes through unchecked.
         */
        public static class ShopRentingListBean {
            private String id;
            private String name;
            private String area;
            private String monthly;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getMonthly() {
                return monthly;
            }

            public void setMonthly(String monthly) {
                this.monthly = monthly;
            }
        }

        /**
         * Name and image for display. Both are null until set.
         */
        public static class CustomerBean {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}

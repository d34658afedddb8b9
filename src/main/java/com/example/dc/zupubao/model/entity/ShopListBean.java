/*
 * Despite its name, holds two product lists, productsFind and productsTransfer, each item carrying
 * a product name and a catgory string; the nested ShopDetailsEntity.ShopListBean is a different
 * class with the same simple name.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 可发送的会员商品（getProductCatgory）
 */
public class ShopListBean {
    private List<ProductsFindBean> productsFind;
    private List<ProductsTransferBean> productsTransfer;

    public List<ProductsFindBean> getProductsFind() {
        return productsFind;
    }

    public void setProductsFind(List<ProductsFindBean> productsFind) {
        this.productsFind = productsFind;
    }

    public List<ProductsTransferBean> getProductsTransfer() {
        return productsTransfer;
    }

    public void setProductsTransfer(List<ProductsTransferBean> productsTransfer) {
        this.productsTransfer = productsTransfer;
    }

    /**
     * ProductsFindBean and ProductsTransferBean have identical fields but are separate types, so
     * an item from one list cannot be put into the other without copying.
     */
    public static class ProductsFindBean {
        private String productName;
        /**
         * catgory is spelled this way in the field and both accessors; keep them matched.
         */
        private String catgory;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCatgory() {
            return catgory;
        }

        public void setCatgory(String catgory) {
            this.catgory = catgory;
        }
    }

    public static class ProductsTransferBean {
        private String productName;
        private String catgory;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCatgory() {
            return catgory;
        }

        public void setCatgory(String catgory) {
            this.catgory = catgory;
        }
    }
}

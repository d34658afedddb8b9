/*
 * Order records live in the nested DataBean; the outer class has no members of its own. All eight
 * fields are Strings that start as null.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 订单（getOrderAll / getOrder 的 data）
 */
public class OrderEntity {
    /**
     * fee is text, so totals must be parsed. For example, "12.50" works with new BigDecimal, but
     * that constructor rejects null or blank input.
     */
    public static class DataBean {
        private String orderNo;
        private String fee;
        private String feeTime;
        private String createTime;
        /**
         * orderType and order_type are separate fields with separate accessors. A value set on one
         * is not seen through the other, so readers must use whichever one was filled.
         */
        private String orderType;
        private String order_type;
        private String productName;
        /**
         * status is compared as text. No mapping to an enum or number exists in this class.
         */
        private String status;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFeeTime() {
            return feeTime;
        }

        public void setFeeTime(String feeTime) {
            this.feeTime = feeTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

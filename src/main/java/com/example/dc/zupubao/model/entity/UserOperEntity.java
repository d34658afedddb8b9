/*
 * Defines only the nested DataBean; the outer class has no fields, so records are handled as
 * DataBean items, each with a type name, creation time, count and type.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 看铺次数明细（selectUserOperList 的 data）
 */
public class UserOperEntity {
    public static class DataBean {
        private String typeName;
        private String createTime;
        /**
         * count is a String; totals or comparisons need parsing, and null or non-numeric text is
         * the caller's to handle.
         */
        private String count;
        private String type;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

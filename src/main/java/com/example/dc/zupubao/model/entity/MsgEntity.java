/*
 * Message records are modelled only by the nested DataBean, since the outer class has no fields or
 * methods. Callers therefore refer to MsgEntity.DataBean directly. Each of the ten fields is a
 * plain String with no default, so an unset field reads as null.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 系统消息（getMsgList 的 data）
 */
public class MsgEntity {
    /**
     * type, createtype, result, jcStatus and status are all kept as text. Callers branch on string
     * equality rather than numbers, and must handle null before calling equals on a field.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String content;
        /**
         * The time stays as received text. No parsing or time zone handling happens here.
         */
        private String createTime;
        private String type;
        private String createtype;
        /**
         * Shop id kept as text. It stays null for any message where it was never set.
         */
        private String shopid;
        private String result;
        private String jcStatus;
        private String status;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreatetype() {
            return createtype;
        }

        public void setCreatetype(String createtype) {
            this.createtype = createtype;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getJcStatus() {
            return jcStatus;
        }

        public void setJcStatus(String jcStatus) {
            this.jcStatus = jcStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

/*
 * The record type lives in the nested DataBean, and the outer class has no members. Its six String
 * fields are null until set.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 拍店记录（getPhotoList 的 data）
 */
public class PdEntity {
    /**
     * bonus is text, so summing bonus values means parsing each one. Null or blank values need a
     * default such as zero.
     */
    public static class DataBean {
        private String type;
        private String img;
        private String phone;
        private String createTime;
        private String bonus;
        /**
         * refusal stays null when never set, so display code should check it before showing it.
         */
        private String refusal;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getRefusal() {
            return refusal;
        }

        public void setRefusal(String refusal) {
            this.refusal = refusal;
        }
    }
}

/*
 * Only the nested DataBean holds data; the outer class is empty. The member record is used as
 * NumberEntity.DataBean.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 我的会员（getMyMember 的 data）
 */
public class NumberEntity {
    /**
     * restNum and totalNum are Strings. Showing something like 3 of 10 needs Integer.parseInt on
     * each, which throws on null or non-numeric text.
     */
    public static class DataBean {
        private String memberType;
        private String restNum;
        private String totalNum;
        private String title;
        /**
         * endTime is unparsed text. Any date comparison needs a parse step first.
         */
        private String endTime;

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public String getRestNum() {
            return restNum;
        }

        public void setRestNum(String restNum) {
            this.restNum = restNum;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

/*
 * Wraps one DetailBean under detail. getDetail returns null until setDetail runs, so reading any
 * field needs a null check on it first. All ten detail values are Strings: count, areas and rent
 * are not numbers here, and the two phone values are separate fields.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 求租详情（selectSolicitDetail）
 */
public class QzInfoDetailsEntity {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * count is text. Integer.parseInt("12") gives 12, but a blank or null value throws
     * NumberFormatException.
     */
    public static class DetailBean {
        private String id;
        private String title;
        private String count;
        private String areas;
        /**
         * rent and areas are shown as received. No unit or range is enforced on them.
         */
        private String rent;
        private String businessArea;
        private String marketing;
        private String type;
        /**
         * phone and serviceTel are set and read independently. Neither falls back to the other
         * when null.
         */
        private String phone;
        private String serviceTel;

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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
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

        public String getMarketing() {
            return marketing;
        }

        public void setMarketing(String marketing) {
            this.marketing = marketing;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }
    }
}

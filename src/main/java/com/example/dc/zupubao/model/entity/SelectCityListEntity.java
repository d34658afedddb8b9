/*
 * Holds a list of cities under data, each with province_id, city_id and city_name as Strings. The
 * list is stored as given and is null until set.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 已开通城市（getOpenedCityList）
 */
public class SelectCityListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * city_id and province_id are text. Matching a saved city means comparing Strings with equals,
     * not ==.
     */
    public static class DataBean {
        private String province_id;
        private String city_id;
        private String city_name;

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}

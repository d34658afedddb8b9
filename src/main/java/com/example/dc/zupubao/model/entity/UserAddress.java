/*
 * Stores the chosen province id, city id and city name as Strings.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 用户选择的城市
 */
public class UserAddress {
    private String provinceId;
    private String cityId;
    private String cityName;

    /**
     * Leaves all three fields null; callers fill them afterwards through the setters.
     */
    public UserAddress() {
    }

    /**
     * Takes values in provinceId, cityId, cityName order; all are Strings, so swapped arguments
     * still compile.
     */
    public UserAddress(String provinceId, String cityId, String cityName) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}

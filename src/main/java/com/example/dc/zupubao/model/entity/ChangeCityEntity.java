/*
 * A boolean status plus province and city id strings, each with a getter and setter.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 定位城市是否已开通（equalsCityName）
 */
public class ChangeCityEntity {
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean status;
    private String provinceId;
    private String cityId;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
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
}

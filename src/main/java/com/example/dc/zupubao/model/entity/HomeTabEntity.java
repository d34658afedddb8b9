/*
 * Pairs a text label with an int image id; the constructor sets both, and the setters may replace
 * either later.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 首页快捷入口：名称与图标
 */
public class HomeTabEntity {
    private String name;
    private int imgId;

    public HomeTabEntity(String name, int imgId) {
        this.name = name;
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}

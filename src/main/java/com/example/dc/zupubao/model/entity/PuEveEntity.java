/*
 * Couples an int type with a String search, both given to the constructor. Nothing ties the two
 * together, so a receiver reads type first, and search may be null.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 发给找铺页的事件：type 1 搜索（search 为关键字），type 2 切换城市
 */
public class PuEveEntity {
    private int type;
    private String search;

    public PuEveEntity(int type, String search) {
        this.type = type;
        this.search = search;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}

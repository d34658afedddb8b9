/*
 * Keeps page addresses and one in-memory chat contact list as public static fields shared across
 * the process.
 */
package com.example.dc.zupubao.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 页面地址与内存中的聊天联系人
 */
public class WebUrl {
    /** 商铺详情 */
    public static String url = "http://m.shoprent.example/shopDetail";
    /** 查看报告 */
    public static String ckbg = "http://m.shoprent.example/shopReport";
    /** 发布商铺 */
    public static String fbsp = "http://m.shoprent.example/publishShop";
    /** 发布详情 */
    public static String fbxq = "http://m.shoprent.example/publishDetail";
    /** 编辑商铺 */
    public static String bjsp = "http://m.shoprent.example/editShop";
    /** 找铺详情 */
    public static String zhao = "http://m.shoprent.example/seekShopDetail";
    /** 转铺详情 */
    public static String zhuan = "http://m.shoprent.example/transferShopDetail";

    /**
     * A single mutable static ArrayList with no synchronization: all readers and writers share it,
     * so access from several threads needs outside coordination, and its contents last only as
     * long as the process.
     */
    public static List<ChatContactList.ChatContact> chatContacts = new ArrayList<>();
}

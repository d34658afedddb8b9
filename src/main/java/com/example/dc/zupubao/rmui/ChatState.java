/*
 * Holds three process-wide mutable strings, each starting as "0".
 */
package com.example.dc.zupubao.rmui;

public class ChatState {
    public static  String sharshop="0";
    public static  String chatTargetId="0";
    public static  String pickShopForChat="0";
}

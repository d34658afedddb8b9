package com.example.dc.zupubao.rmui;

/**
 * Shared static string values, readable and writable app-wide, each starting at "0".
 */
public class TagMsg {
    public static  String sharshop="0";
    public static  String trageId="0";
    public static  String voidtag="0";
}

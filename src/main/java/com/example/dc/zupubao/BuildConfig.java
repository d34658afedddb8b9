package com.example.dc.zupubao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.dc.zupubao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final String VERSION_NAME = "4.0.1";
  public static final int VERSION_CODE = 401;
}

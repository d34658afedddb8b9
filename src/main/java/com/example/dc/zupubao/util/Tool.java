/*
 * Static helpers for the app: user, city and message objects stored as JSON in one private
 * SharedPreferences file, phone number checks against precompiled patterns, keyboard hiding,
 * reading the installed version, and finishing the activities kept in the shared activities list.
 * Getters and savers pair up by key through read and write, so an object saved by saveUser is
 * parsed back into the same class by getUser through fastjson.
 */
package com.example.dc.zupubao.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.example.dc.zupubao.model.entity.MsgTypeEntity;
import com.example.dc.zupubao.model.entity.UserAddress;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Tool {

    private static final String PREFS = "zupubao";
    private static final String KEY_USER = "user";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_MSG = "msg";

    /**
     * 固话：区号 3-4 位（以 0 开头，可用 - 或空格分隔）+ 7-8 位号码；或 400/800 号码
     */
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}[- ]?\\d{7,8}|[48]00\\d{7})$");
    /**
     * 手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 打开着的页面，退出应用时一起关闭
     */
    public static final List<Activity> activities = new ArrayList<>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> T read(Context context, String key, Class<T> clazz) {
        String json = prefs(context).getString(key, null);
        // A key that was never written, or was removed by deleteUser, yields null.
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    private static void write(Context context, String key, Object value) {
        // apply() writes to disk in the background, while the new value is visible to later reads
        // at once.
        prefs(context).edit().putString(key, JSON.toJSONString(value)).apply();
    }

    public static UserTokenInfoEntity getUser(Context context) {
        return read(context, KEY_USER, UserTokenInfoEntity.class);
    }

    public static void saveUser(Context context, UserTokenInfoEntity user) {
        write(context, KEY_USER, user);
    }

    public static void deleteUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    /**
     * 用户选择的城市，未选择时为北京
     */
    public static UserAddress getUserAddress(Context context) {
        UserAddress address = read(context, KEY_ADDRESS, UserAddress.class);
        // This default is not saved, so it comes back on every call until saveAddress runs.
        return address != null ? address : new UserAddress("110000", "110100", "北京市");
    }

    public static void saveAddress(Context context, UserAddress address) {
        write(context, KEY_ADDRESS, address);
    }

    public static void saveMsg(Context context, MsgTypeEntity msg) {
        write(context, KEY_MSG, msg);
    }

    public static MsgTypeEntity getUserMsg(Context context) {
        return read(context, KEY_MSG, MsgTypeEntity.class);
    }

    public static boolean isPhoneNum(String phone) {
        // Same strict rule as isMobileExact, so 12345678901 fails here but passes isPhoneNum3.
        return isMobileExact(phone);
    }

    /**
     * 宽松的手机号校验：1 开头的 11 位数字
     */
    public static boolean isPhoneNum3(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static boolean isTel(CharSequence input) {
        // Accepts for example 010-12345678, 0755 1234567 or 4001234567; null gives false instead
        // of throwing.
        return input != null && TEL.matcher(input).matches();
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view's window token is used, so the view must be attached; with a null manager
            // or view nothing happens.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; the checked exception is turned into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static int getLocalVersion(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getLocalVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static void exitApp() {
        // Iterates over a copy because finishing an activity may remove it from activities during
        // the loop, which would throw ConcurrentModificationException on the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}

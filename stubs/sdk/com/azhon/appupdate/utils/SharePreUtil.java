/* Replacement for azhon appupdate's SharePreUtil, which the app uses as its own store: strings in SharedPreferences. */
package com.azhon.appupdate.utils;

import android.content.Context;

public final class SharePreUtil {
    private static final String NAME = "share_pre_util";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void deleShareAll(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}

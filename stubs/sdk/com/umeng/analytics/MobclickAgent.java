/*
 * Stand-in for Umeng analytics (MobclickAgent): every call does nothing (no analytics service here).
 * The served Umeng push 6.0.1 loads native libraries, so the Umeng classes are all stand-ins.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}

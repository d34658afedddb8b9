/*
 * Keeps the application context in a static field, which is set in onCreate and null before it.
 * Also holds a shared activity list that finishActivity closes as a group.
 */
package com.example.dc.zupubao.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

    private static Context context;
    /**
     * 多步流程（登录、支付、发布）中需要一起关闭的页面
     */
    public static List<Activity> list = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        // A repeated add is ignored, so each activity is listed at most once.
        if (!list.contains(activity)) {
            list.add(activity);
        }
    }

    public static void finishActivity() {
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop, not inside it, avoids changing the list while it is being
        // iterated.
        list.clear();
    }
}

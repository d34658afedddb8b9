package com.example.dc.zupubao.rmui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities opened from the chat plugins (SPActivity) that are all closed at once when the
 * chosen shop has been sent.
 */
public class AppManagers {

    private static AppManagers instance;
    private List<Activity> activities = new ArrayList<>();

    public static AppManagers getAppManager() {
        if (instance == null) {
            instance = new AppManagers();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}

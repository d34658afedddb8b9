/*
 * Keeps a process-wide list of activities that can all be finished together. On its first call,
 * addActivity registers an application lifecycle callback that drops each destroyed activity from
 * the list, so the list does not keep activities the system has already torn down.
 * finishAllActivity finishes each listed activity that is not already finishing, then empties the
 * list.
 */
package com.example.dc.zupubao.rmui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities opened from the chat plugins (SPActivity) that are all closed at once when the
 * chosen shop has been sent.
 */
public class AppManagers {

    private static AppManagers instance;
    private List<Activity> activities = new ArrayList<>();
    /**
     * Makes sure the lifecycle callback is registered once. Without this flag, every addActivity
     * would add another callback.
     */
    private boolean callbacksRegistered;

    public static AppManagers getAppManager() {
        if (instance == null) {
            instance = new AppManagers();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!callbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Runs for every destroyed activity in the app. remove does nothing for one
                    // that was never added.
                    activities.remove(a);
                }
            });
            callbacksRegistered = true;
        }
        // Duplicates are not checked. An activity added twice is listed twice, and one destroy
        // removes only the first entry.
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing here empties the list at once, without waiting for the destroy callbacks of the
        // finished activities.
        activities.clear();
    }
}

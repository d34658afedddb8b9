/*
 * Infers soft keyboard show and hide from changes in the decor view's visible height. setListener
 * creates an instance whose constructor registers a global layout listener, and that listener
 * keeps the instance alive. The first layout only records the baseline height. Later layouts
 * compare against the height at which the last show or hide was reported.
 */
package com.example.dc.zupubao.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 根据根布局可见高度的变化判断软键盘的弹出和收起，height 为软键盘高度（px）
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化小于这个值（px）时不算软键盘的弹出或收起
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private final OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    private void onLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        // Zero means no baseline has been recorded yet.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        // Example: a baseline of 1800 and a visible height of 1000 give a diff of 800, which is
        // more than 200. keyBoardShow(800) fires and the baseline becomes 1000. A return to 1800
        // then fires keyBoardHide(800).
        int diff = rootViewVisibleHeight - visibleHeight;
        if (diff > MIN_KEYBOARD_HEIGHT) {
            listener.keyBoardShow(diff);
            // The baseline moves only when an event fires. Changes of 200 px or less neither
            // report anything nor shift the baseline.
            rootViewVisibleHeight = visibleHeight;
        } else if (-diff > MIN_KEYBOARD_HEIGHT) {
            listener.keyBoardHide(-diff);
            rootViewVisibleHeight = visibleHeight;
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}

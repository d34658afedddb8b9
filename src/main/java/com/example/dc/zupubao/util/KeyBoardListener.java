/*
 * Watches global layout of the activity's first content child. Whenever the visible window height
 * changes, it sets that child's height to the visible height or back to MATCH_PARENT. Callers get
 * an instance from getInstance and must call init after the content view is set. The registered
 * layout listener keeps the instance alive.
 */
package com.example.dc.zupubao.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面里 adjustResize 不起作用：软键盘弹出时把内容区的高度改成可见区域的高度，收起时还原
 */
public class KeyBoardListener {

    private final Activity activity;
    private View content;
    private int usableHeightPrevious;

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new instance, and each one that is initialised adds its own layout
     * listener.
     */
    public static KeyBoardListener getInstance(Activity activity) {
        return new KeyBoardListener(activity);
    }

    public void init() {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        // Before the content view is set, the frame has no child and init does nothing.
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeContent);
    }

    private void resizeContent() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        // Returns early when nothing changed. requestLayout triggers another global layout, so
        // without this check every layout would resize again.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        // Example: root height 2000 px and visible height 1200 px give a gap of 800, which is more
        // than 500. The content becomes 1200 px tall until the gap falls back.
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // 高度差超过四分之一屏时认为软键盘在显示
        lp.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}

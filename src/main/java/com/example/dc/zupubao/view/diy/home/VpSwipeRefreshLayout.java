/*
 * Lets a horizontal swipe reach child views by refusing to intercept once a move passes the touch
 * slop further across than down; otherwise SwipeRefreshLayout decides as usual.
 */
package com.example.dc.zupubao.view.diy.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向拖动时不拦截触摸，让里面的轮播图和横向列表可以左右滑动
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX, startY;
    /**
     * Stays set for the rest of the gesture, so a later vertical drift cannot start a refresh.
     */
    private boolean dragHorizontal;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 24, a move of 30 px across and 10 down is horizontal; 30 across
                // and 40 down is not.
                if (dx > touchSlop && dx > dy) {
                    dragHorizontal = true;
                    return false;
                }
                break;
            default:
                // Up, cancel and any other action end the gesture and clear the flag.
                dragHorizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

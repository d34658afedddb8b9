/*
 * With slide false both touch hooks return false without ever calling ViewPager, so a swipe is
 * neither intercepted from child views nor handled by the pager itself.
 */
package com.example.dc.zupubao.view.diy.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * setSlide(false) 后不能用手指滑动翻页，只能用 setCurrentItem 切换
 */
public class ViewPagerSlide extends ViewPager {

    private boolean slide = true;

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while slide is false the pager's drag tracking never sees the
        // event at all.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}

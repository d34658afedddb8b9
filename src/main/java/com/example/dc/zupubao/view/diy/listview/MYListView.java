/*
 * Measures itself with an AT_MOST height so large that every row is laid out, giving the list its
 * full content height and leaving nothing for it to scroll.
 */
package com.example.dc.zupubao.view.diy.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部条目、自身不滚动的 ListView，可以放在 ScrollView 里
 */
public class MYListView extends ListView {

    public MYListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 keeps the size below the two top bits that a MeasureSpec uses to store
        // its mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

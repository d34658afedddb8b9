/*
 * Adds a move step that scrolls the horizontal list by dx and wraps back to the start once the new
 * offset passes maxScrollX().
 */
package com.example.dc.zupubao.view.diy.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可以用 move 自动滚动的 HorizontalListView：滚到末尾后从头再来
 */
public class HorizontalListView2 extends HorizontalListView {

    public HorizontalListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 向左滚动 dx 像素
     */
    public void move(int dx) {
        int x = getScrollX() + dx;
        // Example: scrollX 90, dx 20 and maxScrollX() 100 give 110, which is past the end, so the
        // list jumps to 0; 100 itself is still kept.
        scrollTo(x > maxScrollX() ? 0 : x, 0);
    }
}

/*
 * A ViewFlipper that builds one single-line, end-ellipsized TextView per notice and cycles through
 * them every 3 seconds with the given in and out animations. Each view's click handler keeps its
 * index and reads the listener field at click time, so a listener set after startWithList still
 * receives the position of the notice clicked.
 */
package com.example.dc.zupubao.view.diy.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向滚动的资讯标题：依次翻过列表里的每一条，点击时告诉监听器是第几条
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /**
     * notices 的每一项显示它的 getTitle()，没有这个方法的显示 toString()
     */
    public void startWithList(List<?> notices, int inAnimResId, int outAnimResId) {
        // Stopping and clearing first lets a later call replace the whole list.
        stopFlipping();
        removeAllViews();
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(textOf(notices.get(i)));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView);
        }
        // With one notice or none there is nothing to flip, so the view stays still.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static String textOf(Object item) {
        if (item instanceof CharSequence) {
            // Text is shown directly and never goes through reflection.
            return item.toString();
        }
        try {
            // A public getTitle is looked up on each item's class; if it is missing or the call
            // fails, toString is used, and a null title shows as "null".
            return String.valueOf(item.getClass().getMethod("getTitle").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}

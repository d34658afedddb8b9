/*
 * Stand-in for the Hyphenate EaseUI title bar (EaseTitleBar): a back button, a title and a right-hand
 * text, whose clicks go to the listeners the app sets (ChatActivity, layout activity_chat).
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView right;
    private OnBackPressListener backListener;
    private OnRightClickListener rightListener;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        // XML attributes reach only LinearLayout: the title, icons and colours that EaseUI's own
        // title bar reads from its styleable attributes are not applied here.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        back = addText("<", 0);
        title = addText("", 1);
        title.setGravity(Gravity.CENTER);
        right = addText("", 0);
        back.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBackPress(v);
            }
        });
        right.setOnClickListener(v -> {
            if (rightListener != null) {
                rightListener.onRightClick(v);
            }
        });
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setRightTitle(String text) {
        right.setText(text);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        backListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightListener = listener;
    }

    public interface OnBackPressListener {
        void onBackPress(View view);
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }
}

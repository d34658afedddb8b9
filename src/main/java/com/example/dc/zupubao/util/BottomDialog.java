/*
 * Sets up a menu dialog entirely in the constructor. It installs the layout, pins the window to
 * the bottom at full width with wrapped height, and makes the dialog itself the click handler of
 * each listed view. A listener set later receives the dialog and the clicked view, so one listener
 * can branch on the view's id.
 */
package com.example.dc.zupubao.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.dc.zupubao.R;

/**
 * 底部弹出的菜单对话框：布局里 listenedItems 中的每个 id 被点击时先关闭对话框，再交给监听器
 */
public class BottomDialog extends Dialog implements View.OnClickListener {

    private OnBottomMenuItemClickListener listener;

    public BottomDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog);
        // The content must be set before the loop below, because findViewById searches this
        // layout.
        setContentView(layoutResID);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        for (int id : listenedItems) {
            // Each id in listenedItems must exist in the layout. findViewById returns null for a
            // missing id, and this call would then throw.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnBottomMenuItemClickListener(OnBottomMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // With no listener set, a click still closes the dialog.
        if (listener != null) {
            listener.onBottomMenuItemClick(this, view);
        }
    }

    public interface OnBottomMenuItemClickListener {
        void onBottomMenuItemClick(BottomDialog dialog, View view);
    }
}

/*
 * A dialog in the app's dialog style whose content is supplied after construction. createView
 * inflates a layout and installs it as the content.
 */
package com.example.dc.zupubao.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.dc.zupubao.R;

/**
 * 内容由 createView 的布局决定的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * 填充布局并设为对话框内容，返回它以便调用方查找其中的按钮
     */
    public View createView(Context context, int layoutId) {
        // With no parent, the layout_ attributes on the layout's root element are not applied.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        return view;
    }
}

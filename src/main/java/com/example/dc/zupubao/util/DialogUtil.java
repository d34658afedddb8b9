/*
 * Builds and immediately shows a loading dialog whose content is made in code: a spinner above a
 * white caption, on a rounded, translucent black background. createLoadingDialog returns the
 * dialog it has shown, so the caller can later pass it to closeDialog. closeDialog dismisses it
 * only when it is non-null and still showing.
 */
package com.example.dc.zupubao.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dc.zupubao.R;

/**
 * 加载中对话框：转圈和一行文字，界面在代码里搭建
 */
public class DialogUtil {

    public static Dialog createLoadingDialog(Context context, String msg) {
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels. At density 3.0 this gives 48 px of padding, a 24 px gap above the text
        // and a 24 px corner radius.
        int pad = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB value: alpha 0xCC over black is about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);

        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);

        Dialog dialog = new Dialog(context, R.style.dialog);
        // The back key can cancel the dialog, but a tap outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

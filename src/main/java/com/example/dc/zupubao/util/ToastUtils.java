/*
 * Shows a message as a short-duration Toast in the given context.
 */
package com.example.dc.zupubao.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Builds a SpannableString of the text with one ForegroundColorSpan on every occurrence of each
 * key, found by repeated indexOf searches.
 */
package com.example.dc.zupubao.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字中每个关键词的每一处都显示为指定颜色
 */
public class TextColorHelper {

    public static SpannableString getTextSpan(Context context, int color, String text, String... keys) {
        SpannableString spannable = new SpannableString(text);
        for (String key : keys) {
            // An empty key would match at the same index forever, so it is skipped.
            if (key == null || key.isEmpty()) {
                continue;
            }
            // The search resumes after each match, so overlaps are not colored: in "aaa" with key
            // "aa" only 0 to 2 is colored.
            for (int start = text.indexOf(key); start >= 0; start = text.indexOf(key, start + key.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}

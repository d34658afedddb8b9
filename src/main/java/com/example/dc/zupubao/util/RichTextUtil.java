/*
 * Turns plain text into a SpannableString in which chosen keywords are coloured, not underlined,
 * and clickable. The single-key overload wraps its arguments in one-element collections and
 * delegates to the general overload. The general overload finds every occurrence of each key and
 * covers it with a KeySpan built from that key's colour and listener.
 */
package com.example.dc.zupubao.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 文字中的关键词着色并可点击（TextView 需设置 LinkMovementMethod）
 */
public class RichTextUtil {

    public static CharSequence getColorString(String text, String key, int color, View.OnClickListener listener) {
        return getColorString(text, Collections.singletonList(key),
                Collections.singletonMap(key, color), Collections.singletonMap(key, listener));
    }

    /**
     * keys 中每个词在 text 里的每一处都用 colors 中它的颜色显示，点击时调用 clicks 中它的监听
     */
    public static CharSequence getColorString(String text, List<String> keys, Map<String, Integer> colors,
                                              Map<String, View.OnClickListener> clicks) {
        SpannableString spannable = new SpannableString(text);
        for (String key : keys) {
            // An empty key is skipped. indexOf("") would keep returning the same index, and with a
            // step of zero length the loop would never end.
            if (key.isEmpty()) {
                continue;
            }
            // The search resumes after the end of each match, so occurrences do not overlap. For
            // the key "aa" in "aaa", only index 0 is covered.
            for (int start = text.indexOf(key); start >= 0; start = text.indexOf(key, start + key.length())) {
                // A key missing from colors or clicks gets a null entry. Its span then keeps the
                // paint's current colour or ignores clicks. Different keys that overlap each get
                // their own span over the shared text.
                spannable.setSpan(new KeySpan(colors.get(key), clicks.get(key)), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static class KeySpan extends ClickableSpan {
        private final Integer color;
        private final View.OnClickListener listener;

        KeySpan(Integer color, View.OnClickListener listener) {
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (color != null) {
                ds.setColor(color);
            }
            // The underline is removed for every span. updateDrawState is overridden without
            // calling the base class, so only the colour set here applies.
            ds.setUnderlineText(false);
        }
    }
}

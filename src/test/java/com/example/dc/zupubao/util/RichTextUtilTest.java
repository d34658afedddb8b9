package com.example.dc.zupubao.util;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RichTextUtilTest {

    private static final String PRIVACY = "《隐私政策》";
    private static final String LICENCE = "《软件许可及服务协议》";

    @Test
    public void eachTitleIsColouredAndOpensItsOwnPage() {
        String text = "请阅读" + PRIVACY + "和" + LICENCE + "，同意" + PRIVACY;
        List<String> clicked = new ArrayList<>();
        Map<String, Integer> colors = new HashMap<>();
        colors.put(PRIVACY, 0xff2f7af7);
        colors.put(LICENCE, 0xff111111);
        Map<String, View.OnClickListener> clicks = new HashMap<>();
        clicks.put(PRIVACY, v -> clicked.add("privacy"));
        clicks.put(LICENCE, v -> clicked.add("licence"));

        Spanned spanned = (Spanned) RichTextUtil.getColorString(text, Arrays.asList(PRIVACY, LICENCE), colors, clicks);

        ClickableSpan[] spans = spanned.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        for (ClickableSpan span : spans) {
            String key = text.substring(spanned.getSpanStart(span), spanned.getSpanEnd(span));
            TextPaint paint = new TextPaint();
            paint.setUnderlineText(true);
            span.updateDrawState(paint);
            assertEquals((int) colors.get(key), paint.getColor());
            assertFalse(paint.isUnderlineText());
            span.onClick(null);
        }
        assertEquals(2, clicked.stream().filter("privacy"::equals).count());
        assertEquals(1, clicked.stream().filter("licence"::equals).count());
    }

    @Test
    public void singleKeyVariantMarksOnlyTheKey() {
        String text = "我已阅读并同意" + LICENCE;
        List<View> clicked = new ArrayList<>();

        Spanned spanned = (Spanned) RichTextUtil.getColorString(text, LICENCE, 0xff2f7af7, clicked::add);

        ClickableSpan[] spans = spanned.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(text.indexOf(LICENCE), spanned.getSpanStart(spans[0]));
        assertEquals(text.length(), spanned.getSpanEnd(spans[0]));
        assertEquals(0, spanned.getSpans(0, text.indexOf(LICENCE), ClickableSpan.class).length);
        spans[0].onClick(null);
        assertEquals(1, clicked.size());
    }
}

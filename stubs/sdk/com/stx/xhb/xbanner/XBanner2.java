/*
 * Replacement for XBanner2 (a customised XBanner copy that no registry serves; HomeFragment's banner):
 * shows what setData gives it, asks the app's loadImage adapter to fill each page, reports item
 * clicks and turns pages on a timer (see BannerPager).
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class XBanner2 extends BannerPager<XBanner2.XBannerAdapter, XBanner2.OnItemClickListener> {

    public XBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** tips: the page captions; the app passes none. */
    public void setData(List<?> models, List<String> tips) {
        showModels(models);
    }

    @Override
    void fillPage(ImageView view, int position) {
        if (adapter != null) {
            adapter.loadBanner(this, models.get(position), view, position);
        }
    }

    @Override
    void clickPage(View view, int position) {
        if (listener != null) {
            listener.onItemClick(this, models.get(position), view, position);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner2 banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner2 banner, Object model, View view, int position);
    }
}

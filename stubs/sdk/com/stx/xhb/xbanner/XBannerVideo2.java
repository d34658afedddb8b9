/*
 * Replacement for XBannerVideo2 (a customised XBanner copy that no registry serves; ShopDetailsActivity's
 * photo banner): shows its images like XBanner2; when the shop has a video, the first page carries a
 * play button whose click is reported with isVideoBtnClick = true (no player here).
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class XBannerVideo2 extends BannerPager<XBannerVideo2.XBannerAdapter, XBannerVideo2.OnItemClickListener> {
    private boolean hasVideo;
    private String videoUrl;

    public XBannerVideo2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** tips: the page captions; the app passes none. */
    public void setData(List<String> models, List<String> tips, boolean hasVideo, String videoUrl) {
        this.hasVideo = hasVideo;
        this.videoUrl = videoUrl;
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
            listener.onItemClick(this, models.get(position), view, position, false);
        }
    }

    @Override
    View decoratePage(ImageView image, int position) {
        if (!hasVideo || position != 0) {
            return image;
        }
        FrameLayout page = new FrameLayout(getContext());
        page.addView(image);
        TextView play = new TextView(getContext());
        play.setText("▶");
        play.setTextSize(36);
        play.setContentDescription(videoUrl);
        play.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, models.get(0), v, 0, true);
            }
        });
        page.addView(play, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    public interface XBannerAdapter {
        void loadBanner(XBannerVideo2 banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBannerVideo2 banner, Object model, View view, int position, boolean isVideoBtnClick);
    }
}

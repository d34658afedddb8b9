/*
 * Shared part of the XBanner2 / XBannerVideo2 replacements (customised XBanner copies that no registry
 * serves): a ViewPager with one ImageView page per model, filled by the page filler the subclass hands
 * on to the app's loadImage adapter, clicks reported per page, and pages turned on a timer.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

abstract class BannerPager<A, L> extends FrameLayout {
    private static final long TURN_MILLIS = 5000;
    final ViewPager pager;
    final List<Object> models = new ArrayList<>();
    A adapter;
    L listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), false);
            }
            postDelayed(this, TURN_MILLIS);
        }
    };

    BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hands each page to the app's adapter to fill. */
    public void loadImage(A adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setOnItemClickListener(L listener) {
        this.listener = listener;
    }

    /** Fills a page's image; the subclass hands it to the app's adapter. */
    abstract void fillPage(ImageView view, int position);

    /** A page was tapped. */
    abstract void clickPage(View view, int position);

    /** Lets a subclass put more on a page than its image. */
    View decoratePage(ImageView image, int position) {
        return image;
    }

    void showModels(List<?> data) {
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        refresh();
        removeCallbacks(turn);
        postDelayed(turn, TURN_MILLIS);
    }

    /** Rebuilds the pages, so that an adapter set after the data still fills them. */
    void refresh() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(v -> clickPage(v, position));
                fillPage(image, position);
                View page = decoratePage(image, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postDelayed(turn, TURN_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}

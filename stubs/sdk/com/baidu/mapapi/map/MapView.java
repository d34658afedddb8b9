/*
 * Stand-in for the Baidu Map SDK view (MapView), a renderer: a plain container that holds a BaiduMap
 * and shows the info window's view; nothing is drawn (layout activity_shop_details_map).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    void showInfoView(InfoWindow window) {
        removeAllViews();
        if (window.descriptor == null || window.descriptor.view == null) {
            return;
        }
        if (window.descriptor.view.getParent() != null) {
            ((ViewGroup) window.descriptor.view.getParent()).removeView(window.descriptor.view);
        }
        addView(window.descriptor.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        window.descriptor.view.setOnClickListener(v -> {
            if (window.listener != null) {
                window.listener.onInfoWindowClick();
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}

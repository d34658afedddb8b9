package com.example.dc.zupubao.adapter;

import android.content.Context;

import com.example.dc.zupubao.R;

import java.util.ArrayList;

/**
 * Photo slots 5 to 8 of the shoot-shop screen (further photos of the shop), with their own
 * sample picture.
 */
public class GridFiveFiveOtherAdapter extends GridFiveFiveFrontAdapter {

    public GridFiveFiveOtherAdapter(Context context, ArrayList<String> listUrls) {
        super(context, listUrls, R.mipmap.iv_shoot_shop_photo_other);
    }
}

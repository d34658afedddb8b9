package com.example.dc.zupubao.adapter;

import android.content.Context;

import com.example.dc.zupubao.R;

import java.util.ArrayList;

/**
 * Photo slot of the shoot-shop screen for the shop's back, with its own sample picture.
 */
public class GridFiveFiveAfterAdapter extends GridFiveFiveFrontAdapter {

    public GridFiveFiveAfterAdapter(Context context, ArrayList<String> listUrls) {
        super(context, listUrls, R.mipmap.iv_shoot_shop_photo_after);
    }
}

package com.example.dc.zupubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.dc.zupubao.R;

import java.util.ArrayList;

/**
 * Photo slot of the shoot-shop screen for the shop's front: GridFiveFiveRightAdapter whose
 * "000000" add cell shows this slot's own sample picture. The other slots extend it with theirs.
 */
public class GridFiveFiveFrontAdapter extends GridFiveFiveRightAdapter {

    private int sample;

    public GridFiveFiveFrontAdapter(Context context, ArrayList<String> listUrls) {
        this(context, listUrls, R.mipmap.iv_shoot_shop_photo_front);
    }

    GridFiveFiveFrontAdapter(Context context, ArrayList<String> listUrls, int sample) {
        super(context, listUrls);
        this.sample = sample;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (getItem(position).equals("000000")) {
            ((ImageView) view.findViewById(R.id.imageView)).setImageResource(sample);
        }
        return view;
    }
}

package com.example.dc.zupubao.adapter;

import android.content.Context;

import com.example.dc.zupubao.R;

import java.util.List;

/**
 * A shop's tags, one grey label each, in the order given (the shop lists pass at most the first
 * three, the shop details page all of them).
 */
public class ShopTagAdapter extends TextLineAdapter<String> {

    public ShopTagAdapter(Context context, List<String> tags) {
        super(context, tags, -1, R.color.color_white);
    }

    @Override
    String getText(String tag) {
        return tag;
    }
}

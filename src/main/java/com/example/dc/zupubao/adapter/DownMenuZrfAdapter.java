/*
 * Gives TextLineAdapter each transfer-fee option's display text, so the base class draws the rows
 * and highlights the checked one.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.SearchConditonEntity;

import java.util.List;

/**
 * Transfer fee ranges of the shop tab's price filter.
 */
public class DownMenuZrfAdapter extends TextLineAdapter<SearchConditonEntity.TransferListBean> {

    public DownMenuZrfAdapter(Context context, List<SearchConditonEntity.TransferListBean> list) {
        // The first range starts checked at position 0, and unchecked rows use the white colour
        // resource.
        super(context, list, 0, R.color.color_white);
    }

    @Override
    String getText(SearchConditonEntity.TransferListBean item) {
        // getShow_text supplies the finished label, so this adapter does no formatting of the
        // range itself.
        return item.getShow_text();
    }
}

/*
 * Gives TextLineAdapter each monthly-rent option's display text, so the base class draws the rows
 * and highlights the checked one.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.SearchConditonEntity;

import java.util.List;

/**
 * Monthly rent ranges of the shop tab's price filter.
 */
public class DownMenuYzjAdapter extends TextLineAdapter<SearchConditonEntity.MonthlyListBean> {

    public DownMenuYzjAdapter(Context context, List<SearchConditonEntity.MonthlyListBean> list) {
        // The first range starts checked at position 0, and unchecked rows use the white colour
        // resource.
        super(context, list, 0, R.color.color_white);
    }

    @Override
    String getText(SearchConditonEntity.MonthlyListBean item) {
        // getShow_text supplies the finished label, so this adapter does no formatting of the
        // range itself.
        return item.getShow_text();
    }
}

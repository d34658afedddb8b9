/*
 * Gives TextLineAdapter the label for each business-type entry, so the base class draws the rows
 * and highlights the checked one.
 */
package com.example.dc.zupubao.adapter;

import android.content.Context;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.SearchConditonEntity;

import java.util.List;

/**
 * Business types, the first column of the shop tab's business-type filter.
 */
public class DownMenuYtOneAdapter extends TextLineAdapter<SearchConditonEntity.ShopBusinessTypesBean> {

    public DownMenuYtOneAdapter(Context context, List<SearchConditonEntity.ShopBusinessTypesBean> list) {
        // Row 0 starts checked, and unchecked rows take the white colour resource, unlike the
        // sub-type column, which starts with none checked on color_f7f8fa.
        super(context, list, 0, R.color.color_white);
    }

    @Override
    String getText(SearchConditonEntity.ShopBusinessTypesBean item) {
        // The row label is the entry's name.
        return item.getName();
    }
}

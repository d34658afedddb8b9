package com.example.dc.zupubao.adapter;

import android.content.Context;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.SearchConditonEntity;

import java.util.List;

/**
 * Sub-types of the chosen business type, the second column of that filter; none checked at first.
 */
public class DownMenuYtTwoAdapter extends TextLineAdapter<SearchConditonEntity.ShopBusinessTypesBean.ChildListBean> {

    public DownMenuYtTwoAdapter(Context context, List<SearchConditonEntity.ShopBusinessTypesBean.ChildListBean> list) {
        super(context, list, -1, R.color.color_f7f8fa);
    }

    @Override
    String getText(SearchConditonEntity.ShopBusinessTypesBean.ChildListBean item) {
        return item.getChildName();
    }
}

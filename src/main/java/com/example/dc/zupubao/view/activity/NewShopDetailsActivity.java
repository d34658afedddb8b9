/*
 * Supplies activity_new_shopdetails as its layout to BaseActivity2 and does nothing in initEvent,
 * so it wires no listeners or data.
 */
package com.example.dc.zupubao.view.activity;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity2;

public class NewShopDetailsActivity extends BaseActivity2 {



    @Override
    protected int getLayout() {
        return R.layout.activity_new_shopdetails;
    }

    @Override
    protected void initEvent() {

    }
}

/*
 * Supplies activity_nick_name as its layout to BaseActivity; initEvent is empty, so nothing is
 * wired or loaded.
 */
package com.example.dc.zupubao.view.activity;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity;

public class NickNameActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initEvent() {

    }
}

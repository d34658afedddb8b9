/*
 * Shows the activity_linke_to layout and sets up no views or listeners.
 */
package com.example.dc.zupubao.view.activity;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity;

public class LinkeToActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_linke_to;
    }

    @Override
    protected void initEvent() {

    }

}

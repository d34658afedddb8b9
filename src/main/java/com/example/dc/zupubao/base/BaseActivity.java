/*
 * Base for screens. It sets the layout from getLayout, binds views with ButterKnife, then calls
 * initEvent, and keeps each activity in Tool.activities from onCreate until onDestroy.
 */
package com.example.dc.zupubao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.dc.zupubao.util.Tool;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        Tool.activities.add(this);
        setContentView(getLayout());
        // Binding runs after setContentView so the views exist, and before initEvent so bound
        // fields are usable there.
        unbinder = ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Tool.activities.remove(this);
        unbinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEvent();
}

/*
 * Supplies activity_msg as its layout through getLayout and, in initEvent, places a single
 * MsgFragment into fragment_container through the support fragment manager.
 */
package com.example.dc.zupubao.view.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.view.fragment.MsgFragment;

public class MsgActivity extends BaseActivity2 {

    @Override
    protected int getLayout() {
        return R.layout.activity_msg;

    }

    @Override
    protected void initEvent() {
        FragmentManager mFManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFManager.beginTransaction();
        // Adds only when the container is empty, for example when the manager has not restored a
        // fragment there after recreation, so two copies never stack.
        if (mFManager.findFragmentById(R.id.fragment_container) == null) {
            fragmentTransaction.add(R.id.fragment_container,new MsgFragment()).commit();
        }
    }
}

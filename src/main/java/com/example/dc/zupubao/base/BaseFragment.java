/*
 * Base for fragments. onCreateView inflates getLayout, binds views, then calls initEvent, initView
 * and fetchData in that order before returning the view.
 */
package com.example.dc.zupubao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected View view;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = mActivity;
        // Passing false keeps the view detached, because the fragment manager adds it to the
        // container itself.
        view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initEvent();
        initView();
        fetchData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the bound views, since the fragment instance can outlive its
        // view.
        unbinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEvent();

    protected abstract void initView();

    protected abstract void fetchData();
}

/*
 * Connects the fragment's annotated view fields to its inflated layout. The constructor looks up
 * each of the five required views by ID and writes them into the fragment. `unbind` nulls those
 * fields again and can run only once per binding.
 */
package com.example.dc.zupubao.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class FbCzFragment_ViewBinding implements Unbinder {
    private FbCzFragment target;

    public FbCzFragment_ViewBinding(FbCzFragment target, View source) {
        this.target = target;

        // Each lookup names the field in its message and checks the view's type against the
        // field's.
        target.srl_fragment_order = Utils.findRequiredViewAsType(source, R.id.srl_fragment_order, "field 'srl_fragment_order'", SwipeRefreshLayout.class);
        target.rcv_activity_qz_info_list = Utils.findRequiredViewAsType(source, R.id.rcv_activity_qz_info_list, "field 'rcv_activity_qz_info_list'", RecyclerView.class);
        target.cl_app_no_data_all = Utils.findRequiredViewAsType(source, R.id.cl_app_no_data_all, "field 'cl_app_no_data_all'", ConstraintLayout.class);
        target.tv_app_no_data_line1 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line1, "field 'tv_app_no_data_line1'", TextView.class);
        target.tv_app_no_data_line2 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line2, "field 'tv_app_no_data_line2'", TextView.class);
    }

    @Override
    public void unbind() {
        FbCzFragment target = this.target;
        // A second call finds `target` already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_fragment_order = null;
        target.rcv_activity_qz_info_list = null;
        target.cl_app_no_data_all = null;
        target.tv_app_no_data_line1 = null;
        target.tv_app_no_data_line2 = null;
    }
}

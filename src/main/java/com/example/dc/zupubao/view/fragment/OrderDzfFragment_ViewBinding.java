/*
 * Binds and releases the four views that OrderDzfFragment uses. The constructor finds each view by
 * id in the inflated root and stores it in the matching fragment field, and unbind sets those
 * fields back to null. Utils.findRequiredViewAsType throws if an id is absent or of another type,
 * so the layout must provide all four. unbind works only once per instance, because it nulls
 * target and a repeated call throws IllegalStateException.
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

public class OrderDzfFragment_ViewBinding implements Unbinder {
  private OrderDzfFragment target;

  public OrderDzfFragment_ViewBinding(OrderDzfFragment target, View source) {
    this.target = target;

    target.srl_fragment_order = Utils.findRequiredViewAsType(source, R.id.srl_fragment_order, "field 'srl_fragment_order'", SwipeRefreshLayout.class);
    target.rcv_activity_qz_info_list = Utils.findRequiredViewAsType(source, R.id.rcv_activity_qz_info_list, "field 'rcv_activity_qz_info_list'", RecyclerView.class);
    target.cl_app_no_data_all = Utils.findRequiredViewAsType(source, R.id.cl_app_no_data_all, "field 'cl_app_no_data_all'", ConstraintLayout.class);
    target.tv_app_no_data_line1 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line1, "field 'tv_app_no_data_line1'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDzfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are null, the fragment's null checks cause late callbacks to skip the views.
    target.srl_fragment_order = null;
    target.rcv_activity_qz_info_list = null;
    target.cl_app_no_data_all = null;
    target.tv_app_no_data_line1 = null;
  }
}

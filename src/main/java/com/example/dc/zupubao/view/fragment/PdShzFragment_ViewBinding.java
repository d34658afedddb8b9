/*
 * Binds PdShzFragment's five view fields to the views with matching ids under source, and clears
 * them in unbind.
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

public class PdShzFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, which uses it to detect a second call.
   */
  private PdShzFragment target;

  public PdShzFragment_ViewBinding(PdShzFragment target, View source) {
    this.target = target;

    // ButterKnife throws if an id is absent under source or the view has another type, and names
    // the quoted field in the message. The fragment's fields are written directly, so they cannot
    // be private.
    target.srl_fragment_order = Utils.findRequiredViewAsType(source, R.id.srl_fragment_order, "field 'srl_fragment_order'", SwipeRefreshLayout.class);
    target.rcv_activity_qz_info_list = Utils.findRequiredViewAsType(source, R.id.rcv_activity_qz_info_list, "field 'rcv_activity_qz_info_list'", RecyclerView.class);
    target.cl_app_no_data_all = Utils.findRequiredViewAsType(source, R.id.cl_app_no_data_all, "field 'cl_app_no_data_all'", ConstraintLayout.class);
    target.tv_app_no_data_line1 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line1, "field 'tv_app_no_data_line1'", TextView.class);
    target.tv_app_no_data_line2 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line2, "field 'tv_app_no_data_line2'", TextView.class);
  }

  @Override
  public void unbind() {
    PdShzFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks skip the released views.
    target.srl_fragment_order = null;
    target.rcv_activity_qz_info_list = null;
    target.cl_app_no_data_all = null;
    target.tv_app_no_data_line1 = null;
    target.tv_app_no_data_line2 = null;
  }
}

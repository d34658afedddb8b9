/*
 * Finds five required views in a source view by id and assigns them, cast to their types, to
 * fields of an FbZhrFragment. unbind() nulls those fields, which is why FbZhrFragment null-checks
 * its list and refresh views before using them in late callbacks.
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

public class FbZhrFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind(), which makes a repeated call detectable.
   */
  private FbZhrFragment target;

  public FbZhrFragment_ViewBinding(FbZhrFragment target, View source) {
    this.target = target;

    // Each view is required: a missing id or a wrong type makes Utils.findRequiredViewAsType fail,
    // naming the quoted field in its message.
    target.srl_fragment_order = Utils.findRequiredViewAsType(source, R.id.srl_fragment_order, "field 'srl_fragment_order'", SwipeRefreshLayout.class);
    target.rcv_activity_qz_info_list = Utils.findRequiredViewAsType(source, R.id.rcv_activity_qz_info_list, "field 'rcv_activity_qz_info_list'", RecyclerView.class);
    target.cl_app_no_data_all = Utils.findRequiredViewAsType(source, R.id.cl_app_no_data_all, "field 'cl_app_no_data_all'", ConstraintLayout.class);
    target.tv_app_no_data_line1 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line1, "field 'tv_app_no_data_line1'", TextView.class);
    target.tv_app_no_data_line2 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line2, "field 'tv_app_no_data_line2'", TextView.class);
  }

  @Override
  public void unbind() {
    FbZhrFragment target = this.target;
    // unbind() may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind() call fails the check above.
    this.target = null;

    target.srl_fragment_order = null;
    target.rcv_activity_qz_info_list = null;
    target.cl_app_no_data_all = null;
    target.tv_app_no_data_line1 = null;
    target.tv_app_no_data_line2 = null;
  }
}

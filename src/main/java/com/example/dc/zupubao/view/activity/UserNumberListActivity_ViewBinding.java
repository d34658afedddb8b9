/*
 * Binds the six views UserNumberListActivity uses (title text, back button, swipe-refresh
 * container, list, no-data panel and its message line) into the activity's fields, and nulls them
 * on unbind. Two fields take views whose ids differ from their names: srl_activity_brand_list
 * comes from srl_fragment_order and rcv_activity_brand from rcv_activity_qz_info_list. Every
 * lookup is required, so a layout that lacks any of these ids fails while this binding is
 * constructed.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class UserNumberListActivity_ViewBinding implements Unbinder {
  private UserNumberListActivity target;

  public UserNumberListActivity_ViewBinding(UserNumberListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserNumberListActivity_ViewBinding(UserNumberListActivity target, View source) {
    this.target = target;

    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.srl_activity_brand_list = Utils.findRequiredViewAsType(source, R.id.srl_fragment_order, "field 'srl_activity_brand_list'", SwipeRefreshLayout.class);
    target.rcv_activity_brand = Utils.findRequiredViewAsType(source, R.id.rcv_activity_qz_info_list, "field 'rcv_activity_brand'", RecyclerView.class);
    target.cl_app_no_data_all = Utils.findRequiredViewAsType(source, R.id.cl_app_no_data_all, "field 'cl_app_no_data_all'", ConstraintLayout.class);
    target.tv_app_no_data_line1 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line1, "field 'tv_app_no_data_line1'", TextView.class);
  }

  @Override
  public void unbind() {
    UserNumberListActivity target = this.target;
    // Guards against a second unbind; the target is nulled before the fields are cleared, so any
    // repeat call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.srl_activity_brand_list = null;
    target.rcv_activity_brand = null;
    target.cl_app_no_data_all = null;
    target.tv_app_no_data_line1 = null;
  }
}

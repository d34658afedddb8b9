/*
 * Fills RealTimeActivity's title bar, refreshable list and no-data view fields from its layout,
 * and empties them again. The constructor sets all five fields, and unbind later clears the same
 * five. The private target reference records whether unbinding has already happened.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

/**
 * 实时动态 ViewBinding
 */
public class RealTimeActivity_ViewBinding implements Unbinder {
  private RealTimeActivity target;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set or the lookups fail.
   */
  public RealTimeActivity_ViewBinding(RealTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeActivity_ViewBinding(RealTimeActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type.
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.srl_activity_user_balance_yemx = Utils.findRequiredViewAsType(source, R.id.srl_activity_user_balance_yemx, "field 'srl_activity_user_balance_yemx'", SwipeRefreshLayout.class);
    target.rcv_activity_user_balance_yemx = Utils.findRequiredViewAsType(source, R.id.rcv_activity_user_balance_yemx, "field 'rcv_activity_user_balance_yemx'", RecyclerView.class);
    target.rl_app_no_data = Utils.findRequiredViewAsType(source, R.id.rl_app_no_data, "field 'rl_app_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RealTimeActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.srl_activity_user_balance_yemx = null;
    target.rcv_activity_user_balance_yemx = null;
    target.rl_app_no_data = null;
  }
}

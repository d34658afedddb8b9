/*
 * Binds MyOrderActivity's annotated view fields by looking up each id in a source view, and clears
 * them again in unbind. Construction must come before any use of those fields. unbind may be
 * called only once per instance, because it empties target and throws on a second call.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.viewpager.ViewPagerSlide;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; unbind treats null here as a repeated
   * call.
   */
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the window's decor view as the source, so the lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted field description goes into the message. A layout missing one of these views
    // therefore fails at bind time rather than later through a null field.
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.vp_activity_order = Utils.findRequiredViewAsType(source, R.id.vp_activity_order, "field 'vp_activity_order'", ViewPagerSlide.class);
    target.rl_activity_my_order_all = Utils.findRequiredViewAsType(source, R.id.rl_activity_my_order_all, "field 'rl_activity_my_order_all'", RelativeLayout.class);
    target.rl_activity_my_order_dzf = Utils.findRequiredViewAsType(source, R.id.rl_activity_my_order_dzf, "field 'rl_activity_my_order_dzf'", RelativeLayout.class);
    target.rl_activity_my_order_yzf = Utils.findRequiredViewAsType(source, R.id.rl_activity_my_order_yzf, "field 'rl_activity_my_order_yzf'", RelativeLayout.class);
    target.tv_activity_my_order_all = Utils.findRequiredViewAsType(source, R.id.tv_activity_my_order_all, "field 'tv_activity_my_order_all'", TextView.class);
    target.tv_activity_my_order_dzf = Utils.findRequiredViewAsType(source, R.id.tv_activity_my_order_dzf, "field 'tv_activity_my_order_dzf'", TextView.class);
    target.tv_activity_my_order_yzf = Utils.findRequiredViewAsType(source, R.id.tv_activity_my_order_yzf, "field 'tv_activity_my_order_yzf'", TextView.class);
    // The three indicator fields are typed as plain View, so these lookups use findRequiredView
    // and do no class check.
    target.v_activity_my_order_all = Utils.findRequiredView(source, R.id.v_activity_my_order_all, "field 'v_activity_my_order_all'");
    target.v_activity_my_order_dzf = Utils.findRequiredView(source, R.id.v_activity_my_order_dzf, "field 'v_activity_my_order_dzf'");
    target.v_activity_my_order_yzf = Utils.findRequiredView(source, R.id.v_activity_my_order_yzf, "field 'v_activity_my_order_yzf'");
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as spent; nulling the fields afterwards drops the
    // activity's references to its views.
    this.target = null;

    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.vp_activity_order = null;
    target.rl_activity_my_order_all = null;
    target.rl_activity_my_order_dzf = null;
    target.rl_activity_my_order_yzf = null;
    target.tv_activity_my_order_all = null;
    target.tv_activity_my_order_dzf = null;
    target.tv_activity_my_order_yzf = null;
    target.v_activity_my_order_all = null;
    target.v_activity_my_order_dzf = null;
    target.v_activity_my_order_yzf = null;
  }
}

/*
 * Binds the eight views that GoPayActivity marks with @BindView by looking up each id under a root
 * view and assigning it to the matching field. unbind clears those fields again.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

/**
 * 选择支付方式 界面
 * 自动生成的类
 */

public class GoPayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private GoPayActivity target;

  public GoPayActivity_ViewBinding(GoPayActivity target) {
    // With no root given, it searches the activity window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoPayActivity_ViewBinding(GoPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not of the given class, and
    // the quoted field name goes into that error message.
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_go_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_go_pay_money, "field 'tv_go_pay_money'", TextView.class);
    target.rl_activity_go_pay_order_wx = Utils.findRequiredViewAsType(source, R.id.rl_activity_go_pay_order_wx, "field 'rl_activity_go_pay_order_wx'", RelativeLayout.class);
    target.rl_activity_go_pay_order_zfb = Utils.findRequiredViewAsType(source, R.id.rl_activity_go_pay_order_zfb, "field 'rl_activity_go_pay_order_zfb'", RelativeLayout.class);
    target.iv_activity_go_pay_order_icon_issel_wx = Utils.findRequiredViewAsType(source, R.id.iv_activity_go_pay_order_icon_issel_wx, "field 'iv_activity_go_pay_order_icon_issel_wx'", ImageView.class);
    target.iv_activity_go_pay_order_icon_issel_zfb = Utils.findRequiredViewAsType(source, R.id.iv_activity_go_pay_order_icon_issel_zfb, "field 'iv_activity_go_pay_order_icon_issel_zfb'", ImageView.class);
    target.btn_activity_select_pay_pay = Utils.findRequiredViewAsType(source, R.id.btn_activity_select_pay_pay, "field 'btn_activity_select_pay_pay'", Button.class);
  }

  @Override
  public void unbind() {
    GoPayActivity target = this.target;
    // Calling unbind twice throws, and the reference is cleared before the fields so the binding
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from keeping references to its views after unbinding.
    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.tv_go_pay_money = null;
    target.rl_activity_go_pay_order_wx = null;
    target.rl_activity_go_pay_order_zfb = null;
    target.iv_activity_go_pay_order_icon_issel_wx = null;
    target.iv_activity_go_pay_order_icon_issel_zfb = null;
    target.btn_activity_select_pay_pay = null;
  }
}

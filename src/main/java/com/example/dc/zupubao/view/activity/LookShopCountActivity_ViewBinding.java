/*
 * Fills LookShopCountActivity's six annotated view fields by looking up each id under a root view
 * and casting it, and clears them again in unbind. The fields stay null until the constructor runs
 * and become null again after unbind.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class LookShopCountActivity_ViewBinding implements Unbinder {
  private LookShopCountActivity target;

  public LookShopCountActivity_ViewBinding(LookShopCountActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LookShopCountActivity_ViewBinding(LookShopCountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the requested class;
    // the quoted string names the field in that error.
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.tv_app_title_right_text = Utils.findRequiredViewAsType(source, R.id.tv_app_title_right_text, "field 'tv_app_title_right_text'", TextView.class);
    target.tv_look_shop_count_value = Utils.findRequiredViewAsType(source, R.id.tv_look_shop_count_value, "field 'tv_look_shop_count_value'", TextView.class);
    target.tv_activity_look_shop_count_share_go = Utils.findRequiredViewAsType(source, R.id.tv_activity_look_shop_count_share_go, "field 'tv_activity_look_shop_count_share_go'", TextView.class);
    target.tv_activity_look_shop_count_open_vip = Utils.findRequiredViewAsType(source, R.id.tv_activity_look_shop_count_open_vip, "field 'tv_activity_look_shop_count_open_vip'", TextView.class);
  }

  @Override
  public void unbind() {
    LookShopCountActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.tv_app_title_right_text = null;
    target.tv_look_shop_count_value = null;
    target.tv_activity_look_shop_count_share_go = null;
    target.tv_activity_look_shop_count_open_vip = null;
  }
}

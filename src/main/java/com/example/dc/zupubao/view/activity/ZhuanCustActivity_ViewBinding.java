/*
 * The one-argument constructor searches the activity's decor view, so the content view must
 * already be set; findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

/**
 * Wires the views found by id into the activity's bound fields and clears them again on unbind.
 */
public class ZhuanCustActivity_ViewBinding implements Unbinder {
  private ZhuanCustActivity target;

  public ZhuanCustActivity_ViewBinding(ZhuanCustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanCustActivity_ViewBinding(ZhuanCustActivity target, View source) {
    this.target = target;

    target.tv_app_title_right_text = Utils.findRequiredViewAsType(source, R.id.tv_app_title_right_text, "field 'tv_app_title_right_text'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhuanCustActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_title_right_text = null;
    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
  }
}

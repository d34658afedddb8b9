/*
 * Binds ShopDetailsMapActivity's three annotated view fields to views found in a source view, and
 * clears them again. The one-argument constructor uses the activity's window decor view as that
 * source; each lookup fails with an error naming the field if the ID is missing or of the wrong
 * type. unbind may run once: it drops the target and nulls the fields, and a second call throws
 * IllegalStateException.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.dc.zupubao.R;

public class ShopDetailsMapActivity_ViewBinding implements Unbinder {
  private ShopDetailsMapActivity target;

  public ShopDetailsMapActivity_ViewBinding(ShopDetailsMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsMapActivity_ViewBinding(ShopDetailsMapActivity target, View source) {
    this.target = target;

    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.mapv_activity_shop_details_map = Utils.findRequiredViewAsType(source, R.id.mapv_activity_shop_details_map, "field 'mapv_activity_shop_details_map'", MapView.class);
  }

  @Override
  public void unbind() {
    ShopDetailsMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.mapv_activity_shop_details_map = null;
  }
}

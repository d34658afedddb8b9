/*
 * Finds the title text, return button and city grid by id inside a root view and assigns them to
 * SelectCityListActivity; unbind() sets them back to null.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class SelectCityListActivity_ViewBinding implements Unbinder {
  private SelectCityListActivity target;

  public SelectCityListActivity_ViewBinding(SelectCityListActivity target) {
    // Without a root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityListActivity_ViewBinding(SelectCityListActivity target, View source) {
    this.target = target;

    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.gv_open_city = Utils.findRequiredViewAsType(source, R.id.gv_open_city, "field 'gv_open_city'", GridView.class);
  }

  @Override
  public void unbind() {
    SelectCityListActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.gv_open_city = null;
  }
}

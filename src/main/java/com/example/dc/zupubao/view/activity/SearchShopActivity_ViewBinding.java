/*
 * Looks up each view the shop search screen needs by its id inside a root view and stores it in
 * the matching field of SearchShopActivity; unbind() later sets those fields back to null.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class; the quoted
    // field name is used in that error.
    target.et_activity_head_serch = Utils.findRequiredViewAsType(source, R.id.et_activity_head_serch, "field 'et_activity_head_serch'", EditText.class);
    target.rl_activity_search_shop_clear_et = Utils.findRequiredViewAsType(source, R.id.rl_activity_search_shop_clear_et, "field 'rl_activity_search_shop_clear_et'", RelativeLayout.class);
    target.rl_fragment_home_search_phone = Utils.findRequiredViewAsType(source, R.id.rl_fragment_home_search_phone, "field 'rl_fragment_home_search_phone'", RelativeLayout.class);
    target.rl_activity_search_shop_history_text = Utils.findRequiredViewAsType(source, R.id.rl_activity_search_shop_history_text, "field 'rl_activity_search_shop_history_text'", RelativeLayout.class);
    target.rl_activity_search_shop_clear_all = Utils.findRequiredViewAsType(source, R.id.rl_activity_search_shop_clear_all, "field 'rl_activity_search_shop_clear_all'", RelativeLayout.class);
    target.lv_activity_search_shop_history = Utils.findRequiredViewAsType(source, R.id.lv_activity_search_shop_history, "field 'lv_activity_search_shop_history'", ListView.class);
    target.cl_app_no_data_all = Utils.findRequiredViewAsType(source, R.id.cl_app_no_data_all, "field 'cl_app_no_data_all'", ConstraintLayout.class);
    target.tv_app_no_data_line1 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line1, "field 'tv_app_no_data_line1'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchShopActivity target = this.target;
    // A second unbind() call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_activity_head_serch = null;
    target.rl_activity_search_shop_clear_et = null;
    target.rl_fragment_home_search_phone = null;
    target.rl_activity_search_shop_history_text = null;
    target.rl_activity_search_shop_clear_all = null;
    target.lv_activity_search_shop_history = null;
    target.cl_app_no_data_all = null;
    target.tv_app_no_data_line1 = null;
  }
}

/*
 * Binds nine view fields of PuFragment to views looked up by id under source, and releases them in
 * unbind. The fields are a DropDownMenu, two RelativeLayouts, three TextViews, a
 * SwipeRefreshLayout, a RecyclerView and a ConstraintLayout. The fields are assigned directly, so
 * PuFragment must declare them with at least package access under these names and types.
 */
package com.example.dc.zupubao.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.dropdownmenu.DropDownMenu;

public class PuFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null value is how a second unbind is
   * detected.
   */
  private PuFragment target;

  public PuFragment_ViewBinding(PuFragment target, View source) {
    this.target = target;

    // ButterKnife throws if an id is missing under source or the found view is not of the
    // requested class, and quotes the field name in the message.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.rl_activity_search_shop_clear_et = Utils.findRequiredViewAsType(source, R.id.rl_activity_search_shop_clear_et, "field 'rl_activity_search_shop_clear_et'", RelativeLayout.class);
    target.tv_fragment_home_search_text = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_search_text, "field 'tv_fragment_home_search_text'", TextView.class);
    target.tv_fragment_home_search_city = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_search_city, "field 'tv_fragment_home_search_city'", TextView.class);
    target.srl_fragment_order = Utils.findRequiredViewAsType(source, R.id.srl_fragment_order, "field 'srl_fragment_order'", SwipeRefreshLayout.class);
    target.rcv_activity_qz_info_list = Utils.findRequiredViewAsType(source, R.id.rcv_activity_qz_info_list, "field 'rcv_activity_qz_info_list'", RecyclerView.class);
    target.cl_app_no_data_all = Utils.findRequiredViewAsType(source, R.id.cl_app_no_data_all, "field 'cl_app_no_data_all'", ConstraintLayout.class);
    // Only the first empty-state line is bound here. No field is set for tv_app_no_data_line2.
    target.tv_app_no_data_line1 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line1, "field 'tv_app_no_data_line1'", TextView.class);
    target.rl_fragment_pu_return_top = Utils.findRequiredViewAsType(source, R.id.rl_fragment_pu_return_top, "field 'rl_fragment_pu_return_top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PuFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the nine fields bound above is set back to null, so the fragment holds no view after
    // unbinding.
    target.dropDownMenu = null;
    target.rl_activity_search_shop_clear_et = null;
    target.tv_fragment_home_search_text = null;
    target.tv_fragment_home_search_city = null;
    target.srl_fragment_order = null;
    target.rcv_activity_qz_info_list = null;
    target.cl_app_no_data_all = null;
    target.tv_app_no_data_line1 = null;
    target.rl_fragment_pu_return_top = null;
  }
}

/*
 * Connects ErrorCorrectionActivity's view fields to its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument one fills
 * every field from the given source view by id and expected type. unbind then nulls the same
 * fields and can succeed only once per instance.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView;

public class ErrorCorrectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ErrorCorrectionActivity target;

  /**
   * Searches the whole window, so it must be called after the activity's layout has been set, or
   * the required lookups below fail.
   */
  public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id or a view of another type raises an exception whose
   * message names the field from the quoted text. A layout change that drops one of these ids
   * therefore fails here at bind time rather than later on first use.
   */
  public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target, View source) {
    this.target = target;

    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.iv_item_shop_list_img = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_list_img, "field 'iv_item_shop_list_img'", ImageView.class);
    target.iv_item_shop_list_img_tag_t_l = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_list_img_tag_t_l, "field 'iv_item_shop_list_img_tag_t_l'", ImageView.class);
    target.iv_item_shop_list_img_tag_b_r = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_list_img_tag_b_r, "field 'iv_item_shop_list_img_tag_b_r'", ImageView.class);
    target.tv_item_shop_list_title = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_list_title, "field 'tv_item_shop_list_title'", TextView.class);
    target.tv_item_shop_list_msg = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_list_msg, "field 'tv_item_shop_list_msg'", TextView.class);
    target.tv_item_shop_list_money = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_list_money, "field 'tv_item_shop_list_money'", TextView.class);
    target.tv_item_shop_list_unit = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_list_unit, "field 'tv_item_shop_list_unit'", TextView.class);
    target.hlv_item_shop_list_tag = Utils.findRequiredViewAsType(source, R.id.hlv_item_shop_list_tag, "field 'hlv_item_shop_list_tag'", HorizontalListView.class);
    target.btn_error_1 = Utils.findRequiredViewAsType(source, R.id.btn_error_1, "field 'btn_error_1'", Button.class);
    target.btn_error_2 = Utils.findRequiredViewAsType(source, R.id.btn_error_2, "field 'btn_error_2'", Button.class);
    target.btn_error_3 = Utils.findRequiredViewAsType(source, R.id.btn_error_3, "field 'btn_error_3'", Button.class);
    target.btn_error_4 = Utils.findRequiredViewAsType(source, R.id.btn_error_4, "field 'btn_error_4'", Button.class);
    target.btn_error_5 = Utils.findRequiredViewAsType(source, R.id.btn_error_5, "field 'btn_error_5'", Button.class);
    target.btn_activity_error_correction = Utils.findRequiredViewAsType(source, R.id.btn_activity_error_correction, "field 'btn_activity_error_correction'", Button.class);
    target.et_activity_error_content = Utils.findRequiredViewAsType(source, R.id.et_activity_error_content, "field 'et_activity_error_content'", EditText.class);
  }

  /**
   * Releases the view references so the activity no longer holds them after teardown. Clearing
   * target before the fields makes a second call throw IllegalStateException instead of silently
   * repeating the work.
   */
  @Override
  public void unbind() {
    ErrorCorrectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor filled; a field added there must also be cleared
    // here.
    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.iv_item_shop_list_img = null;
    target.iv_item_shop_list_img_tag_t_l = null;
    target.iv_item_shop_list_img_tag_b_r = null;
    target.tv_item_shop_list_title = null;
    target.tv_item_shop_list_msg = null;
    target.tv_item_shop_list_money = null;
    target.tv_item_shop_list_unit = null;
    target.hlv_item_shop_list_tag = null;
    target.btn_error_1 = null;
    target.btn_error_2 = null;
    target.btn_error_3 = null;
    target.btn_error_4 = null;
    target.btn_error_5 = null;
    target.btn_activity_error_correction = null;
    target.et_activity_error_content = null;
  }
}

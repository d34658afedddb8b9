/*
 * Finds twenty-five views of a ShootingShopsActivity screen by resource id and assigns them to the
 * activity's fields, and can later null them again. All lookups happen in the constructor against
 * a single root view, which must already contain the layout. The one-argument form uses the
 * activity window as that root. The activity stays referenced through target until unbind clears
 * it along with every bound field, and unbind can succeed only once.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.gridview.MyGridView;

public class ShootingShopsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * recognised.
   */
  private ShootingShopsActivity target;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's content view
   * is in place; otherwise the first required lookup throws.
   */
  public ShootingShopsActivity_ViewBinding(ShootingShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each view field of target from the view with the matching id under source, one lookup
   * at a time in the order below.
   */
  public ShootingShopsActivity_ViewBinding(ShootingShopsActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the named class, makes Utils.findRequiredViewAsType
    // throw IllegalStateException with the quoted field description in its message. Nothing is
    // rolled back. If btn_activity_shoot_shop_commit were absent, the seventeen fields before it
    // would already hold their views when the constructor aborts.
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.tv_app_title_right_text = Utils.findRequiredViewAsType(source, R.id.tv_app_title_right_text, "field 'tv_app_title_right_text'", TextView.class);
    // These eight lookups expect MyGridView, so each of these ids in the layout has to be that
    // class or one derived from it.
    target.gv_activity_shoot_shop_img_1 = Utils.findRequiredViewAsType(source, R.id.gv_activity_shoot_shop_img_1, "field 'gv_activity_shoot_shop_img_1'", MyGridView.class);
    target.gv_activity_shoot_shop_img_2 = Utils.findRequiredViewAsType(source, R.id.gv_activity_shoot_shop_img_2, "field 'gv_activity_shoot_shop_img_2'", MyGridView.class);
    target.gv_activity_shoot_shop_img_3 = Utils.findRequiredViewAsType(source, R.id.gv_activity_shoot_shop_img_3, "field 'gv_activity_shoot_shop_img_3'", MyGridView.class);
    target.gv_activity_shoot_shop_img_4 = Utils.findRequiredViewAsType(source, R.id.gv_activity_shoot_shop_img_4, "field 'gv_activity_shoot_shop_img_4'", MyGridView.class);
    target.gv_activity_shoot_shop_img_5 = Utils.findRequiredViewAsType(source, R.id.gv_activity_shoot_shop_img_5, "field 'gv_activity_shoot_shop_img_5'", MyGridView.class);
    target.gv_activity_shoot_shop_img_6 = Utils.findRequiredViewAsType(source, R.id.gv_activity_shoot_shop_img_6, "field 'gv_activity_shoot_shop_img_6'", MyGridView.class);
    target.gv_activity_shoot_shop_img_7 = Utils.findRequiredViewAsType(source, R.id.gv_activity_shoot_shop_img_7, "field 'gv_activity_shoot_shop_img_7'", MyGridView.class);
    target.gv_activity_shoot_shop_img_8 = Utils.findRequiredViewAsType(source, R.id.gv_activity_shoot_shop_img_8, "field 'gv_activity_shoot_shop_img_8'", MyGridView.class);
    target.ll_activity_shoot_shop_add1 = Utils.findRequiredViewAsType(source, R.id.ll_activity_shoot_shop_add1, "field 'll_activity_shoot_shop_add1'", LinearLayout.class);
    target.ll_activity_shoot_shop_add2 = Utils.findRequiredViewAsType(source, R.id.ll_activity_shoot_shop_add2, "field 'll_activity_shoot_shop_add2'", LinearLayout.class);
    target.tv_shoot_shop_add_group = Utils.findRequiredViewAsType(source, R.id.tv_shoot_shop_add_group, "field 'tv_shoot_shop_add_group'", TextView.class);
    target.rl_activity_shoot_shop_drow = Utils.findRequiredViewAsType(source, R.id.rl_activity_shoot_shop_drow, "field 'rl_activity_shoot_shop_drow'", RelativeLayout.class);
    target.tv_fragment_me_address = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_address, "field 'tv_fragment_me_address'", TextView.class);
    target.rl_activity_shoot_shop_re = Utils.findRequiredViewAsType(source, R.id.rl_activity_shoot_shop_re, "field 'rl_activity_shoot_shop_re'", RelativeLayout.class);
    target.btn_activity_shoot_shop_commit = Utils.findRequiredViewAsType(source, R.id.btn_activity_shoot_shop_commit, "field 'btn_activity_shoot_shop_commit'", Button.class);
    target.et_activity_shoot_shop_phone = Utils.findRequiredViewAsType(source, R.id.et_activity_shoot_shop_phone, "field 'et_activity_shoot_shop_phone'", EditText.class);
    target.rl_activity_shoot_shop_phone_error = Utils.findRequiredViewAsType(source, R.id.rl_activity_shoot_shop_phone_error, "field 'rl_activity_shoot_shop_phone_error'", RelativeLayout.class);
    target.iv_activity_shoot_shop_gg = Utils.findRequiredViewAsType(source, R.id.iv_activity_shoot_shop_gg, "field 'iv_activity_shoot_shop_gg'", ImageView.class);
    target.iv_activity_shoot_shop_info = Utils.findRequiredViewAsType(source, R.id.iv_activity_shoot_shop_info, "field 'iv_activity_shoot_shop_info'", ImageView.class);
    target.rl_activity_shoot_shop_info = Utils.findRequiredViewAsType(source, R.id.rl_activity_shoot_shop_info, "field 'rl_activity_shoot_shop_info'", RelativeLayout.class);
    target.tv_activity_shoot_shop_info = Utils.findRequiredViewAsType(source, R.id.tv_activity_shoot_shop_info, "field 'tv_activity_shoot_shop_info'", TextView.class);
    // Final lookup of the twenty-five. Adding a view field means adding a line here and clearing
    // it in unbind as well.
    target.tv_fragment_me_jwd = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_jwd, "field 'tv_fragment_me_jwd'", TextView.class);
  }

  @Override
  public void unbind() {
    ShootingShopsActivity target = this.target;
    // A second call finds target already null and throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer references the activity; the remaining lines work
    // through the local variable.
    this.target = null;

    // Once these run, the activity's view fields are null, and any later use of them from the
    // activity throws NullPointerException.
    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.tv_app_title_right_text = null;
    target.gv_activity_shoot_shop_img_1 = null;
    target.gv_activity_shoot_shop_img_2 = null;
    target.gv_activity_shoot_shop_img_3 = null;
    target.gv_activity_shoot_shop_img_4 = null;
    target.gv_activity_shoot_shop_img_5 = null;
    target.gv_activity_shoot_shop_img_6 = null;
    target.gv_activity_shoot_shop_img_7 = null;
    target.gv_activity_shoot_shop_img_8 = null;
    target.ll_activity_shoot_shop_add1 = null;
    target.ll_activity_shoot_shop_add2 = null;
    target.tv_shoot_shop_add_group = null;
    target.rl_activity_shoot_shop_drow = null;
    target.tv_fragment_me_address = null;
    target.rl_activity_shoot_shop_re = null;
    target.btn_activity_shoot_shop_commit = null;
    target.et_activity_shoot_shop_phone = null;
    target.rl_activity_shoot_shop_phone_error = null;
    target.iv_activity_shoot_shop_gg = null;
    target.iv_activity_shoot_shop_info = null;
    target.rl_activity_shoot_shop_info = null;
    target.tv_activity_shoot_shop_info = null;
    // This list mirrors the constructor's assignments field for field. Any field missing here
    // keeps its view reachable from the activity after unbinding.
    target.tv_fragment_me_jwd = null;
  }
}

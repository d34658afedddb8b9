/*
 * Connects ShootShopRecordActivity's twelve annotated view fields to views under a root view, and
 * detaches them again. The one-argument constructor uses the window's decor view as the root.
 * Typed fields go through findRequiredViewAsType, which checks the class. The three underline
 * fields are plain View, so findRequiredView checks only that the id exists. unbind clears the
 * target first and throws IllegalStateException on a repeat call. It then nulls each of the twelve
 * fields.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.viewpager.ViewPagerSlide;

/**
 * Pairs with the activity's BindView fields. Renaming a field or id on one side only would break
 * these lookups.
 */
public class ShootShopRecordActivity_ViewBinding implements Unbinder {
  private ShootShopRecordActivity target;

  public ShootShopRecordActivity_ViewBinding(ShootShopRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with a message naming the field if its id is missing under source.
   */
  public ShootShopRecordActivity_ViewBinding(ShootShopRecordActivity target, View source) {
    this.target = target;

    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.vp_activity_order = Utils.findRequiredViewAsType(source, R.id.vp_activity_order, "field 'vp_activity_order'", ViewPagerSlide.class);
    target.rl_activity_me_fb_zhr = Utils.findRequiredViewAsType(source, R.id.rl_activity_me_fb_zhr, "field 'rl_activity_me_fb_zhr'", RelativeLayout.class);
    target.tv_activity_me_fb_zhr = Utils.findRequiredViewAsType(source, R.id.tv_activity_me_fb_zhr, "field 'tv_activity_me_fb_zhr'", TextView.class);
    target.tv_activity_me_fb_cz = Utils.findRequiredViewAsType(source, R.id.tv_activity_me_fb_cz, "field 'tv_activity_me_fb_cz'", TextView.class);
    target.tv_activity_me_fb_qz = Utils.findRequiredViewAsType(source, R.id.tv_activity_me_fb_qz, "field 'tv_activity_me_fb_qz'", TextView.class);
    // These three fields are declared as View, so no cast or class check is needed.
    target.v_activity_me_fb_zhr = Utils.findRequiredView(source, R.id.v_activity_me_fb_zhr, "field 'v_activity_me_fb_zhr'");
    target.v_activity_me_fb_cz = Utils.findRequiredView(source, R.id.v_activity_me_fb_cz, "field 'v_activity_me_fb_cz'");
    target.v_activity_me_fb_qz = Utils.findRequiredView(source, R.id.v_activity_me_fb_qz, "field 'v_activity_me_fb_qz'");
    target.rl_activity_me_fb_cz = Utils.findRequiredViewAsType(source, R.id.rl_activity_me_fb_cz, "field 'rl_activity_me_fb_cz'", RelativeLayout.class);
    target.rl_activity_me_fb_qz = Utils.findRequiredViewAsType(source, R.id.rl_activity_me_fb_qz, "field 'rl_activity_me_fb_qz'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // After this check, target is read from the local copy, because the field is nulled right away
    // to block a second unbind.
    ShootShopRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.vp_activity_order = null;
    target.rl_activity_me_fb_zhr = null;
    target.tv_activity_me_fb_zhr = null;
    target.tv_activity_me_fb_cz = null;
    target.tv_activity_me_fb_qz = null;
    target.v_activity_me_fb_zhr = null;
    target.v_activity_me_fb_cz = null;
    target.v_activity_me_fb_qz = null;
    target.rl_activity_me_fb_cz = null;
    target.rl_activity_me_fb_qz = null;
  }
}

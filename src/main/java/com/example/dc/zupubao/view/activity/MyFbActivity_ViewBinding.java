/*
 * Binds MyFbActivity's view fields to the views in its layout with ButterKnife's Utils lookups,
 * and releases them again in unbind. The one-argument constructor searches the activity's window
 * decor view, while the two-argument one searches any root it is given. Each field is filled by
 * findRequiredView or findRequiredViewAsType, which fail during binding if an id is absent or the
 * view has another type. As a result, the activity uses these fields without null checks. unbind
 * may run once: it clears target and nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.viewpager.ViewPagerSlide;

public class MyFbActivity_ViewBinding implements Unbinder {
  private MyFbActivity target;

  public MyFbActivity_ViewBinding(MyFbActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set on the
    // activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyFbActivity_ViewBinding(MyFbActivity target, View source) {
    this.target = target;

    // The quoted field description only goes into the error message raised when a required view is
    // not found.
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.vp_activity_order = Utils.findRequiredViewAsType(source, R.id.vp_activity_order, "field 'vp_activity_order'", ViewPagerSlide.class);
    target.rl_activity_me_fb_zhr = Utils.findRequiredViewAsType(source, R.id.rl_activity_me_fb_zhr, "field 'rl_activity_me_fb_zhr'", RelativeLayout.class);
    target.tv_activity_me_fb_zhr = Utils.findRequiredViewAsType(source, R.id.tv_activity_me_fb_zhr, "field 'tv_activity_me_fb_zhr'", TextView.class);
    target.tv_activity_me_fb_cz = Utils.findRequiredViewAsType(source, R.id.tv_activity_me_fb_cz, "field 'tv_activity_me_fb_cz'", TextView.class);
    target.tv_activity_me_fb_qz = Utils.findRequiredViewAsType(source, R.id.tv_activity_me_fb_qz, "field 'tv_activity_me_fb_qz'", TextView.class);
    // The underline fields are declared as plain View, so findRequiredView is used with no type
    // check.
    target.v_activity_me_fb_zhr = Utils.findRequiredView(source, R.id.v_activity_me_fb_zhr, "field 'v_activity_me_fb_zhr'");
    target.v_activity_me_fb_cz = Utils.findRequiredView(source, R.id.v_activity_me_fb_cz, "field 'v_activity_me_fb_cz'");
    target.v_activity_me_fb_qz = Utils.findRequiredView(source, R.id.v_activity_me_fb_qz, "field 'v_activity_me_fb_qz'");
    target.rl_activity_me_fb_cz = Utils.findRequiredViewAsType(source, R.id.rl_activity_me_fb_cz, "field 'rl_activity_me_fb_cz'", RelativeLayout.class);
    target.rl_activity_me_fb_qz = Utils.findRequiredViewAsType(source, R.id.rl_activity_me_fb_qz, "field 'rl_activity_me_fb_qz'", RelativeLayout.class);
    target.btn_activity_me_fb_commit = Utils.findRequiredViewAsType(source, R.id.btn_activity_me_fb_commit, "field 'btn_activity_me_fb_commit'", Button.class);
  }

  @Override
  public void unbind() {
    MyFbActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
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
    target.btn_activity_me_fb_commit = null;
  }
}

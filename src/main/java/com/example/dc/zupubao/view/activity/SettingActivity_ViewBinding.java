/*
 * Connects SettingActivity's eight annotated view fields to views in a root view, and detaches
 * them again. The one-argument constructor uses the activity window's decor view as the root. Each
 * lookup uses findRequiredViewAsType, which fails on a missing id or a wrong view class and names
 * the field in its message. The cancel-account row is not included; the activity finds that one
 * itself. unbind clears the stored target first, so a second call throws IllegalStateException. It
 * then nulls each field it set.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it back to null. That null also marks the bindings as
   * cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched through the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The string argument appears in the failure message when the id is missing or the view is not
    // a RelativeLayout.
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_activity_setting_cache_clear = Utils.findRequiredViewAsType(source, R.id.rl_activity_setting_cache_clear, "field 'rl_activity_setting_cache_clear'", RelativeLayout.class);
    target.tv_fragment_me_cache_clear = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_cache_clear, "field 'tv_fragment_me_cache_clear'", TextView.class);
    target.tv_fragment_me_version = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_version, "field 'tv_fragment_me_version'", TextView.class);
    target.btn_fragment_me_exit_user = Utils.findRequiredViewAsType(source, R.id.btn_fragment_me_exit_user, "field 'btn_fragment_me_exit_user'", Button.class);
    target.rl_activity_setting_ys = Utils.findRequiredViewAsType(source, R.id.rl_activity_setting_ys, "field 'rl_activity_setting_ys'", RelativeLayout.class);
    target.rl_activity_setting_fw = Utils.findRequiredViewAsType(source, R.id.rl_activity_setting_fw, "field 'rl_activity_setting_fw'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind. Without it, a second call would silently act on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.rl_activity_setting_cache_clear = null;
    target.tv_fragment_me_cache_clear = null;
    target.tv_fragment_me_version = null;
    target.btn_fragment_me_exit_user = null;
    target.rl_activity_setting_ys = null;
    target.rl_activity_setting_fw = null;
  }
}

/*
 * Binds each annotated field of LoginActivity to its view by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root. unbind nulls every field and may run only once per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity, and set to null afterwards to mark the binding as
   * cleared.
   */
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so every id must be found in the activity's inflated
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the stated class, and the quoted field
    // name is used in the error if it is not.
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_activity_login_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_activity_login_verification_code, "field 'tv_activity_login_verification_code'", TextView.class);
    target.btn_activity_login_login = Utils.findRequiredViewAsType(source, R.id.btn_activity_login_login, "field 'btn_activity_login_login'", Button.class);
    target.tv_activity_login_msg = Utils.findRequiredViewAsType(source, R.id.tv_activity_login_msg, "field 'tv_activity_login_msg'", TextView.class);
    target.et_activity_login_phone = Utils.findRequiredViewAsType(source, R.id.et_activity_login_phone, "field 'et_activity_login_phone'", EditText.class);
    target.et_activity_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_activity_login_pwd, "field 'et_activity_login_pwd'", EditText.class);
    target.iv_activity_login_phone_clear = Utils.findRequiredViewAsType(source, R.id.iv_activity_login_phone_clear, "field 'iv_activity_login_phone_clear'", ImageView.class);
    target.iv_wx_login = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'iv_wx_login'", ImageView.class);
    target.ll_activity_login_wx = Utils.findRequiredViewAsType(source, R.id.ll_activity_login_wx, "field 'll_activity_login_wx'", LinearLayout.class);
    target.tv_activity_login_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_activity_login_title_1, "field 'tv_activity_login_title_1'", TextView.class);
    target.tv_activity_login_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_activity_login_title_2, "field 'tv_activity_login_title_2'", TextView.class);
    target.tv_login_text = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'tv_login_text'", TextView.class);
    target.iv_login_sel = Utils.findRequiredViewAsType(source, R.id.iv_login_sel, "field 'iv_login_sel'", ImageView.class);
    target.ll_activity_login_fw_all = Utils.findRequiredViewAsType(source, R.id.ll_activity_login_fw_all, "field 'll_activity_login_fw_all'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of silently passing, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the activity even while the
    // fields are still being reset.
    this.target = null;

    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.tv_activity_login_verification_code = null;
    target.btn_activity_login_login = null;
    target.tv_activity_login_msg = null;
    target.et_activity_login_phone = null;
    target.et_activity_login_pwd = null;
    target.iv_activity_login_phone_clear = null;
    target.iv_wx_login = null;
    target.ll_activity_login_wx = null;
    target.tv_activity_login_title_1 = null;
    target.tv_activity_login_title_2 = null;
    target.tv_login_text = null;
    target.iv_login_sel = null;
    target.ll_activity_login_fw_all = null;
  }
}

/*
 * Does for WebViewActivity what the class above does for WebViewActivity2, with the same eleven
 * ids and field names. The constructors resolve each id inside the source view, or inside the
 * decor view by default, and throw if a view is absent or of the wrong type. unbind sets all
 * eleven fields to null and drops target, so a repeated unbind fails with IllegalStateException
 * instead of touching the activity twice.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.progress.HProgressBarLoading;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Works only after the activity's layout has been inflated into its window.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.rl_app_title_share = Utils.findRequiredViewAsType(source, R.id.rl_app_title_share, "field 'rl_app_title_share'", RelativeLayout.class);
    target.ll_app_title = Utils.findRequiredViewAsType(source, R.id.ll_app_title, "field 'll_app_title'", LinearLayout.class);
    target.iv_app_title_return = Utils.findRequiredViewAsType(source, R.id.iv_app_title_return, "field 'iv_app_title_return'", ImageView.class);
    target.iv_app_title_fx = Utils.findRequiredViewAsType(source, R.id.iv_app_title_fx, "field 'iv_app_title_fx'", ImageView.class);
    target.hbl_activity_web_view = Utils.findRequiredViewAsType(source, R.id.hbl_activity_web_view, "field 'hbl_activity_web_view'", HProgressBarLoading.class);
    target.wv_activity_web_view = Utils.findRequiredViewAsType(source, R.id.wv_activity_web_view, "field 'wv_activity_web_view'", WebView.class);
    target.tv_center_badnet = Utils.findRequiredViewAsType(source, R.id.tv_center_badnet, "field 'tv_center_badnet'", TextView.class);
    // Uses the untyped lookup because the field is declared as a plain View.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.ll_web_view = Utils.findRequiredViewAsType(source, R.id.ll_web_view, "field 'll_web_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.rl_app_title_share = null;
    target.ll_app_title = null;
    target.iv_app_title_return = null;
    target.iv_app_title_fx = null;
    target.hbl_activity_web_view = null;
    target.wv_activity_web_view = null;
    target.tv_center_badnet = null;
    target.v_line = null;
    target.ll_web_view = null;
  }
}

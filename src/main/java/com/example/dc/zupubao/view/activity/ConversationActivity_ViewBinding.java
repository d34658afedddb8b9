/*
 * Binds seven views of the conversation screen onto ConversationActivity's package-visible fields
 * and releases them. Each lookup needs a view of the given type under the chosen root, which is
 * the window decor view when only the activity is passed. unbind nulls all seven fields and throws
 * if it is called again.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // The decor view spans the whole window, so setContentView must run before this binding is
    // created, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_right_text = Utils.findRequiredViewAsType(source, R.id.tv_app_title_right_text, "field 'tv_app_title_right_text'", TextView.class);
    target.ckbg = Utils.findRequiredViewAsType(source, R.id.ckbg, "field 'ckbg'", TextView.class);
    target.callphone = Utils.findRequiredViewAsType(source, R.id.callphone, "field 'callphone'", TextView.class);
    target.copyphone = Utils.findRequiredViewAsType(source, R.id.copyphone, "field 'copyphone'", TextView.class);
    target.calltag = Utils.findRequiredViewAsType(source, R.id.calltag, "field 'calltag'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConversationActivity target = this.target;
    // target doubles as the bound flag, because it is non-null only between construction and the
    // first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.tv_app_title_right_text = null;
    target.ckbg = null;
    target.callphone = null;
    target.copyphone = null;
    target.calltag = null;
  }
}

/*
 * Connects MsgtagFragment's three title bar views to its fields and nulls them again in unbind.
 * Lookups are required and type-checked, so a missing or mistyped id fails at bind time. The xtmsg
 * row is not bound here; the fragment looks it up itself.
 */
package com.example.dc.zupubao.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class MsgtagFragment_ViewBinding implements Unbinder {
  private MsgtagFragment target;

  public MsgtagFragment_ViewBinding(MsgtagFragment target, View source) {
    this.target = target;

    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_right_text = Utils.findRequiredViewAsType(source, R.id.tv_app_title_right_text, "field 'tv_app_title_right_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgtagFragment target = this.target;
    // Clearing the target before nulling the fields makes a second unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.tv_app_title_right_text = null;
  }
}

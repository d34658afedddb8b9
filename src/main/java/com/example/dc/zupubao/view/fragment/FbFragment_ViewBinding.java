/*
 * Binds FbFragment's eight view fields to the views with matching ids in the source layout, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * an exception naming the field if the view is absent or has the wrong class. The layout must
 * therefore contain all eight ids.
 */
package com.example.dc.zupubao.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class FbFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private FbFragment target;

  public FbFragment_ViewBinding(FbFragment target, View source) {
    this.target = target;

    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_right_text = Utils.findRequiredViewAsType(source, R.id.tv_app_title_right_text, "field 'tv_app_title_right_text'", TextView.class);
    target.rl_fragment_fb_spzr = Utils.findRequiredViewAsType(source, R.id.rl_fragment_fb_spzr, "field 'rl_fragment_fb_spzr'", RelativeLayout.class);
    target.rl_fragment_fb_zdfw = Utils.findRequiredViewAsType(source, R.id.rl_fragment_fb_zdfw, "field 'rl_fragment_fb_zdfw'", RelativeLayout.class);
    target.rl_fragment_fb_kthy = Utils.findRequiredViewAsType(source, R.id.rl_fragment_fb_kthy, "field 'rl_fragment_fb_kthy'", RelativeLayout.class);
    target.rl_fragment_fb_spcz = Utils.findRequiredViewAsType(source, R.id.rl_fragment_fb_spcz, "field 'rl_fragment_fb_spcz'", RelativeLayout.class);
    target.rl_fragment_fb_spqz = Utils.findRequiredViewAsType(source, R.id.rl_fragment_fb_spqz, "field 'rl_fragment_fb_spqz'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FbFragment target = this.target;
    // A second unbind call throws here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its references to the old view tree.
    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.tv_app_title_right_text = null;
    target.rl_fragment_fb_spzr = null;
    target.rl_fragment_fb_zdfw = null;
    target.rl_fragment_fb_kthy = null;
    target.rl_fragment_fb_spcz = null;
    target.rl_fragment_fb_spqz = null;
  }
}

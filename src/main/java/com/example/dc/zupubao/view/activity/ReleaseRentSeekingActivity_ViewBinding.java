/*
 * Connects ReleaseRentSeekingActivity's fields to the views of its form: a title bar, a popup
 * container, three tappable rows with value labels, paired text inputs, a contact input and a
 * commit button. Construction performs fifteen required lookups in one pass, so a layout missing
 * any of these ids fails at once. unbind then nulls the same fifteen fields. Create the binding
 * only after the content view exists, and call unbind at most once, because the target reference
 * is cleared on the first call.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

/**
 * 发布求租 ViewBinding
 */
public class ReleaseRentSeekingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private ReleaseRentSeekingActivity target;

  /**
   * Convenience form that uses the window's decor view as the search root, covering the whole
   * content view.
   */
  public ReleaseRentSeekingActivity_ViewBinding(ReleaseRentSeekingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Also usable with any view that contains every listed id, for example an inflated layout not
   * yet attached to a window.
   */
  public ReleaseRentSeekingActivity_ViewBinding(ReleaseRentSeekingActivity target, View source) {
    this.target = target;

    // Lookups run in declaration order, so the first missing or mistyped view stops binding with
    // IllegalStateException and leaves later fields unset.
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.activity_popup = Utils.findRequiredViewAsType(source, R.id.activity_popup, "field 'activity_popup'", RelativeLayout.class);
    // Each RelativeLayout row is bound separately from the TextView that follows it, so the
    // activity can attach a click to the row and write the chosen value into the label.
    target.rl_activity_release_rent_seek_qy = Utils.findRequiredViewAsType(source, R.id.rl_activity_release_rent_seek_qy, "field 'rl_activity_release_rent_seek_qy'", RelativeLayout.class);
    target.tv_activity_release_rent_seek_qy_v = Utils.findRequiredViewAsType(source, R.id.tv_activity_release_rent_seek_qy_v, "field 'tv_activity_release_rent_seek_qy_v'", TextView.class);
    target.rl_activity_release_rent_seek_jy = Utils.findRequiredViewAsType(source, R.id.rl_activity_release_rent_seek_jy, "field 'rl_activity_release_rent_seek_jy'", RelativeLayout.class);
    target.tv_activity_release_rent_seek_jhjy_v = Utils.findRequiredViewAsType(source, R.id.tv_activity_release_rent_seek_jhjy_v, "field 'tv_activity_release_rent_seek_jhjy_v'", TextView.class);
    target.rl_activity_release_rent_seek_lx = Utils.findRequiredViewAsType(source, R.id.rl_activity_release_rent_seek_lx, "field 'rl_activity_release_rent_seek_lx'", RelativeLayout.class);
    target.tv_activity_release_rent_seek_lx_v = Utils.findRequiredViewAsType(source, R.id.tv_activity_release_rent_seek_lx_v, "field 'tv_activity_release_rent_seek_lx_v'", TextView.class);
    // The _1 and _2 inputs are independent EditText fields; nothing in this binding relates or
    // validates the two values.
    target.et_activity_release_rent_seek_mj_1 = Utils.findRequiredViewAsType(source, R.id.et_activity_release_rent_seek_mj_1, "field 'et_activity_release_rent_seek_mj_1'", EditText.class);
    target.et_activity_release_rent_seek_mj_2 = Utils.findRequiredViewAsType(source, R.id.et_activity_release_rent_seek_mj_2, "field 'et_activity_release_rent_seek_mj_2'", EditText.class);
    target.et_activity_release_rent_seek_zj_1 = Utils.findRequiredViewAsType(source, R.id.et_activity_release_rent_seek_zj_1, "field 'et_activity_release_rent_seek_zj_1'", EditText.class);
    target.et_activity_release_rent_seek_zj_2 = Utils.findRequiredViewAsType(source, R.id.et_activity_release_rent_seek_zj_2, "field 'et_activity_release_rent_seek_zj_2'", EditText.class);
    target.et_activity_release_rent_seek_lxr = Utils.findRequiredViewAsType(source, R.id.et_activity_release_rent_seek_lxr, "field 'et_activity_release_rent_seek_lxr'", EditText.class);
    // The commit button must be a Button (or subclass) in the layout, or the type check in the
    // lookup fails.
    target.btn_activity_release_rent_seek_commit = Utils.findRequiredViewAsType(source, R.id.btn_activity_release_rent_seek_commit, "field 'btn_activity_release_rent_seek_commit'", Button.class);
  }

  @Override
  public void unbind() {
    ReleaseRentSeekingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so even a failure while clearing
    // leaves the binding marked as unbound.
    this.target = null;

    // Nulling every field drops the activity's references to views, so a stale view is not reached
    // through the activity after unbinding.
    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.activity_popup = null;
    target.rl_activity_release_rent_seek_qy = null;
    target.tv_activity_release_rent_seek_qy_v = null;
    target.rl_activity_release_rent_seek_jy = null;
    target.tv_activity_release_rent_seek_jhjy_v = null;
    target.rl_activity_release_rent_seek_lx = null;
    target.tv_activity_release_rent_seek_lx_v = null;
    target.et_activity_release_rent_seek_mj_1 = null;
    target.et_activity_release_rent_seek_mj_2 = null;
    target.et_activity_release_rent_seek_zj_1 = null;
    target.et_activity_release_rent_seek_zj_2 = null;
    target.et_activity_release_rent_seek_lxr = null;
    target.btn_activity_release_rent_seek_commit = null;
  }
}

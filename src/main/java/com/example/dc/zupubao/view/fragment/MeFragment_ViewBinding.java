/*
 * Connects MeFragment's layout views to the fragment's fields and later releases them. The
 * constructor looks up each view by id under the source view, checks its type and stores it
 * straight into the matching package-visible field of the fragment. unbind drops the fragment
 * reference and sets those same fields back to null. Binding therefore needs the inflated layout,
 * and unbind can succeed only once per binding.
 */
package com.example.dc.zupubao.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null here means the bindings were already cleared,
   * which the check in unbind relies on.
   */
  private MeFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is missing from
   * the source view or the view has another type; the quoted field name is only used in that error
   * message. A layout without any one of these ids therefore fails here at bind time, not later
   * with a null field.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.tv_fragment_me_user_name = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_user_name, "field 'tv_fragment_me_user_name'", TextView.class);
    target.tv_fragment_me_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_user_phone, "field 'tv_fragment_me_user_phone'", TextView.class);
    target.rl_fragment_me_wddd = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_wddd, "field 'rl_fragment_me_wddd'", RelativeLayout.class);
    target.rl_fragment_me_wdff = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_wdff, "field 'rl_fragment_me_wdff'", RelativeLayout.class);
    target.rl_fragment_me_kpcs = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_kpcs, "field 'rl_fragment_me_kpcs'", RelativeLayout.class);
    target.tv_fragment_me_kpcs_count = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_kpcs_count, "field 'tv_fragment_me_kpcs_count'", TextView.class);
    target.iv_fragment_me_kpcs_go = Utils.findRequiredViewAsType(source, R.id.iv_fragment_me_kpcs_go, "field 'iv_fragment_me_kpcs_go'", ImageView.class);
    target.rl_fragment_me_wdsc = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_wdsc, "field 'rl_fragment_me_wdsc'", RelativeLayout.class);
    target.rl_fragment_me_hyfw = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_hyfw, "field 'rl_fragment_me_hyfw'", RelativeLayout.class);
    target.rl_fragment_me_about = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_about, "field 'rl_fragment_me_about'", RelativeLayout.class);
    target.btn_fragment_me_exit_user = Utils.findRequiredViewAsType(source, R.id.btn_fragment_me_exit_user, "field 'btn_fragment_me_exit_user'", Button.class);
    target.tv_fragment_me_version = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_version, "field 'tv_fragment_me_version'", TextView.class);
    target.tv_fragment_me_version_cache = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_version_cache, "field 'tv_fragment_me_version_cache'", TextView.class);
    target.rl_fragment_me_setting = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_setting, "field 'rl_fragment_me_setting'", RelativeLayout.class);
    target.iv_fragment_me_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_fragment_me_user_photo, "field 'iv_fragment_me_user_photo'", ImageView.class);

      // The layout must declare these two ids as an ImageView and a RelativeLayout respectively,
      // or the cast check above throws.
      target.iv_fragment_me_open_vip = Utils.findRequiredViewAsType(source, R.id.iv_fragment_me_open_vip, "field 'iv_fragment_me_open_vip'", ImageView.class);

      target.rl_fragment_me_yjfx = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_yjfx, "field 'rl_fragment_me_yjfx'", RelativeLayout.class);
    target.rl_fragment_me_jmzpb = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_jmzpb, "field 'rl_fragment_me_jmzpb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and the field cleared before the views are nulled, so a
    // second call finds null and throws IllegalStateException instead of silently running again.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor stops the fragment from keeping views of a
    // destroyed layout alive; a field added to the constructor needs a matching line here.
    target.tv_fragment_me_user_name = null;
    target.tv_fragment_me_user_phone = null;
    target.rl_fragment_me_wddd = null;
    target.rl_fragment_me_wdff = null;
    target.rl_fragment_me_kpcs = null;
    target.tv_fragment_me_kpcs_count = null;
    target.iv_fragment_me_kpcs_go = null;
    target.rl_fragment_me_wdsc = null;
    target.rl_fragment_me_hyfw = null;
    target.rl_fragment_me_about = null;
    target.btn_fragment_me_exit_user = null;
    target.tv_fragment_me_version = null;
    target.tv_fragment_me_version_cache = null;
    target.rl_fragment_me_setting = null;
    target.iv_fragment_me_user_photo = null;
    target.iv_fragment_me_open_vip = null;
    target.rl_fragment_me_yjfx = null;
    target.rl_fragment_me_jmzpb = null;
  }
}

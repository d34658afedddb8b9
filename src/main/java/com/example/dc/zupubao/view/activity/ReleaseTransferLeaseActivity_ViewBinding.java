/*
 * Fills ReleaseTransferLeaseActivity's fields with the views of its listing form: a title bar, an
 * image grid of the custom MyGridView type, a popup container, a hideable LinearLayout section, an
 * area row with its label, several text inputs, a Switch and a commit button. The constructor
 * resolves all fourteen ids in one pass, and unbind nulls the same fourteen fields. Build the
 * binding once the content view is set, and unbind at most once, since the second call finds no
 * target and throws.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.gridview.MyGridView;

/**
 * 发布 转让出租 ViewBinding
 */
public class ReleaseTransferLeaseActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, or null once unbind has run.
   */
  private ReleaseTransferLeaseActivity target;

  public ReleaseTransferLeaseActivity_ViewBinding(ReleaseTransferLeaseActivity target) {
    // Relies on the decor view, so this constructor is usable only after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that contains every listed id, not only the window.
   */
  public ReleaseTransferLeaseActivity_ViewBinding(ReleaseTransferLeaseActivity target, View source) {
    this.target = target;

    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    // The grid must be declared in the layout as MyGridView or a subclass; a plain GridView fails
    // the type check with IllegalStateException.
    target.gv_activity_release_transfer_lease = Utils.findRequiredViewAsType(source, R.id.gv_activity_release_transfer_lease, "field 'gv_activity_release_transfer_lease'", MyGridView.class);
    target.activity_popup = Utils.findRequiredViewAsType(source, R.id.activity_popup, "field 'activity_popup'", RelativeLayout.class);
    // Held as a field so the activity can change this section's visibility at run time.
    target.ll_activity_release_transfer_lease_gone = Utils.findRequiredViewAsType(source, R.id.ll_activity_release_transfer_lease_gone, "field 'll_activity_release_transfer_lease_gone'", LinearLayout.class);
    // This id is also looked up by ReleaseRentSeekingActivity's binding, so both activities'
    // layouts declare a TextView with it.
    target.tv_activity_release_rent_seek_qy_v = Utils.findRequiredViewAsType(source, R.id.tv_activity_release_rent_seek_qy_v, "field 'tv_activity_release_rent_seek_qy_v'", TextView.class);
    target.rl_activity_release_transfer_lease_areas = Utils.findRequiredViewAsType(source, R.id.rl_activity_release_transfer_lease_areas, "field 'rl_activity_release_transfer_lease_areas'", RelativeLayout.class);
    target.et_activity_release_transfer_lease_address = Utils.findRequiredViewAsType(source, R.id.et_activity_release_transfer_lease_address, "field 'et_activity_release_transfer_lease_address'", EditText.class);
    target.et_activity_release_transfer_lease_mj = Utils.findRequiredViewAsType(source, R.id.et_activity_release_transfer_lease_mj, "field 'et_activity_release_transfer_lease_mj'", EditText.class);
    target.et_activity_release_transfer_lease_yzj = Utils.findRequiredViewAsType(source, R.id.et_activity_release_transfer_lease_yzj, "field 'et_activity_release_transfer_lease_yzj'", EditText.class);
    target.et_activity_release_transfer_lease_zrf = Utils.findRequiredViewAsType(source, R.id.et_activity_release_transfer_lease_zrf, "field 'et_activity_release_transfer_lease_zrf'", EditText.class);
    // Bound as the platform Switch type, so the layout must use android.widget.Switch or a
    // subclass here.
    target.witch_my = Utils.findRequiredViewAsType(source, R.id.witch_my, "field 'witch_my'", Switch.class);
    target.et_activity_release_transfer_lease_lxr = Utils.findRequiredViewAsType(source, R.id.et_activity_release_transfer_lease_lxr, "field 'et_activity_release_transfer_lease_lxr'", EditText.class);
    target.btn_activity_release_transfer_lease_commit = Utils.findRequiredViewAsType(source, R.id.btn_activity_release_transfer_lease_commit, "field 'btn_activity_release_transfer_lease_commit'", Button.class);
  }

  @Override
  public void unbind() {
    ReleaseTransferLeaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw rather than null the fields twice.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.gv_activity_release_transfer_lease = null;
    target.activity_popup = null;
    target.ll_activity_release_transfer_lease_gone = null;
    target.tv_activity_release_rent_seek_qy_v = null;
    target.rl_activity_release_transfer_lease_areas = null;
    target.et_activity_release_transfer_lease_address = null;
    target.et_activity_release_transfer_lease_mj = null;
    target.et_activity_release_transfer_lease_yzj = null;
    target.et_activity_release_transfer_lease_zrf = null;
    target.witch_my = null;
    target.et_activity_release_transfer_lease_lxr = null;
    target.btn_activity_release_transfer_lease_commit = null;
  }
}

/*
 * Looks up the boot pager in a root view, which is the activity's decor view by default, and
 * assigns it to the activity; unbind nulls the field and fails if called twice.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class BootPageActivity_ViewBinding implements Unbinder {
  private BootPageActivity target;

  public BootPageActivity_ViewBinding(BootPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BootPageActivity_ViewBinding(BootPageActivity target, View source) {
    this.target = target;

    // Fails when the layout has no view with this id or the view is not a ViewPager.
    target.vp_activity_boot_page = Utils.findRequiredViewAsType(source, R.id.vp_activity_boot_page, "field 'vp_activity_boot_page'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BootPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_activity_boot_page = null;
  }
}

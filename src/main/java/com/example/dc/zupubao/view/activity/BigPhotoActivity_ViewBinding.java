/*
 * Binds the three views BigPhotoActivity uses and clears them again. The constructor looks each id
 * up in the given root view, which is the activity's decor view by default, and stores it in the
 * matching field; unbind nulls those fields.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class BigPhotoActivity_ViewBinding implements Unbinder {
  private BigPhotoActivity target;

  public BigPhotoActivity_ViewBinding(BigPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigPhotoActivity_ViewBinding(BigPhotoActivity target, View source) {
    this.target = target;

    // Fails when the layout has no view with this id or the view is not of the stated type, naming
    // the field in the message.
    target.vp_activity_big_photo = Utils.findRequiredViewAsType(source, R.id.vp_activity_big_photo, "field 'vp_activity_big_photo'", ViewPager.class);
    target.tv_activity_big_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_activity_big_photo_num, "field 'tv_activity_big_photo_num'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BigPhotoActivity target = this.target;
    // A second unbind call fails here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_activity_big_photo = null;
    target.tv_activity_big_photo_num = null;
    target.rl_app_title_return = null;
  }
}

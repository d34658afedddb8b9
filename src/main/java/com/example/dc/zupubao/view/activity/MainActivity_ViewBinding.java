/*
 * Fills MainActivity's view fields from the main layout and later clears them. The one-argument
 * constructor passes the window's decor view to the two-argument one as the lookup root. So the
 * activity's content view must already be set when it runs. The two-argument constructor looks up
 * each id under source and assigns the result to the matching field. unbind may run only once: it
 * drops its own reference to the activity first, then sets every bound field back to null.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.view.diy.viewpager.ViewPagerSlide;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone, and unbind checks this first.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so every id set in the activity's content is
    // reachable from it; calling this before the content is set would leave the ids unfound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class; the quoted text names the field in that error. This view must be the project's
    // ViewPagerSlide class in the layout.
    target.vp_activity_main = Utils.findRequiredViewAsType(source, R.id.vp_activity_main, "field 'vp_activity_main'", ViewPagerSlide.class);
    target.ll_activity_main_bottom_tab_home = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_bottom_tab_home, "field 'll_activity_main_bottom_tab_home'", LinearLayout.class);
    target.ll_activity_main_bottom_tab_pu = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_bottom_tab_pu, "field 'll_activity_main_bottom_tab_pu'", LinearLayout.class);
    target.ll_activity_main_bottom_tab_fb = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_bottom_tab_fb, "field 'll_activity_main_bottom_tab_fb'", LinearLayout.class);
    // Several ids differ only by suffix (fb and fb_max); each must exist as its own view or
    // binding fails at this line.
    target.iv_activity_main_bottom_tab_fb_max = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_bottom_tab_fb_max, "field 'iv_activity_main_bottom_tab_fb_max'", ImageView.class);
    target.ll_activity_main_bottom_tab_msg = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_bottom_tab_msg, "field 'll_activity_main_bottom_tab_msg'", LinearLayout.class);
    target.ll_activity_main_bottom_tab_me = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_bottom_tab_me, "field 'll_activity_main_bottom_tab_me'", LinearLayout.class);
    target.iv_activity_main_bottom_tab_home = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_bottom_tab_home, "field 'iv_activity_main_bottom_tab_home'", ImageView.class);
    target.iv_activity_main_bottom_tab_pu = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_bottom_tab_pu, "field 'iv_activity_main_bottom_tab_pu'", ImageView.class);
    target.iv_activity_main_bottom_tab_fb = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_bottom_tab_fb, "field 'iv_activity_main_bottom_tab_fb'", ImageView.class);
    target.iv_activity_main_bottom_tab_msg = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_bottom_tab_msg, "field 'iv_activity_main_bottom_tab_msg'", ImageView.class);
    target.iv_activity_main_bottom_tab_me = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_bottom_tab_me, "field 'iv_activity_main_bottom_tab_me'", ImageView.class);
    target.tv_activity_main_bottom_tab_home = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_bottom_tab_home, "field 'tv_activity_main_bottom_tab_home'", TextView.class);
    target.tv_activity_main_bottom_tab_pu = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_bottom_tab_pu, "field 'tv_activity_main_bottom_tab_pu'", TextView.class);
    target.tv_activity_main_bottom_tab_fb = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_bottom_tab_fb, "field 'tv_activity_main_bottom_tab_fb'", TextView.class);
    target.tv_activity_main_bottom_tab_msg = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_bottom_tab_msg, "field 'tv_activity_main_bottom_tab_msg'", TextView.class);
    target.tv_activity_main_bottom_tab_me = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_bottom_tab_me, "field 'tv_activity_main_bottom_tab_me'", TextView.class);
    target.iv_activity_main_msg_wd = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_msg_wd, "field 'iv_activity_main_msg_wd'", ImageView.class);
    // callmsgtab is typed as Button, so the layout view with this id must be a Button or one of
    // its subclasses.
    target.callmsgtab = Utils.findRequiredViewAsType(source, R.id.callmsgtab, "field 'callmsgtab'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here instead of doing nothing, so the owner has to call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind hits the guard above, even
    // though the activity's fields are reset afterwards.
    this.target = null;

    // After these assignments every bound field in MainActivity reads as null, so code touching
    // them after unbind gets a NullPointerException.
    target.vp_activity_main = null;
    target.ll_activity_main_bottom_tab_home = null;
    target.ll_activity_main_bottom_tab_pu = null;
    target.ll_activity_main_bottom_tab_fb = null;
    target.iv_activity_main_bottom_tab_fb_max = null;
    target.ll_activity_main_bottom_tab_msg = null;
    target.ll_activity_main_bottom_tab_me = null;
    target.iv_activity_main_bottom_tab_home = null;
    target.iv_activity_main_bottom_tab_pu = null;
    target.iv_activity_main_bottom_tab_fb = null;
    target.iv_activity_main_bottom_tab_msg = null;
    target.iv_activity_main_bottom_tab_me = null;
    target.tv_activity_main_bottom_tab_home = null;
    target.tv_activity_main_bottom_tab_pu = null;
    target.tv_activity_main_bottom_tab_fb = null;
    target.tv_activity_main_bottom_tab_msg = null;
    target.tv_activity_main_bottom_tab_me = null;
    target.iv_activity_main_msg_wd = null;
    target.callmsgtab = null;
  }
}

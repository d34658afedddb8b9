/*
 * Binds the views of the request-details screen onto fields of its QzInfoDetailsActivity, and
 * clears them again on unbind. The constructor looks up each view by id in a source view and
 * stores it in the matching activity field. unbind nulls the same fields and the held target, so
 * the views are no longer referenced from this binding. The one-argument constructor searches the
 * window's decor view, so it only finds views once the activity's content view is in place.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

/**
 * Holds the target between binding and unbind, and a null target doubles as the marker that the
 * bindings are already cleared.
 */
public class QzInfoDetailsActivity_ViewBinding implements Unbinder {
  private QzInfoDetailsActivity target;

  @UiThread
  public QzInfoDetailsActivity_ViewBinding(QzInfoDetailsActivity target) {
    // Delegates with the whole window view tree, so any view id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzInfoDetailsActivity_ViewBinding(QzInfoDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type. A layout edit that drops or retypes one of these views therefore
    // breaks at binding time, not later with a null field.
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.ll_activity_qz_info_details_fx = Utils.findRequiredViewAsType(source, R.id.ll_activity_qz_info_details_fx, "field 'll_activity_qz_info_details_fx'", LinearLayout.class);
    target.ll_activity_qz_info_details_kf = Utils.findRequiredViewAsType(source, R.id.ll_activity_qz_info_details_kf, "field 'll_activity_qz_info_details_kf'", LinearLayout.class);
    target.tv_activity_qz_info_details_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_title, "field 'tv_activity_qz_info_details_title'", TextView.class);
    target.tv_activity_qz_info_details_time_lll = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_time_lll, "field 'tv_activity_qz_info_details_time_lll'", TextView.class);
    target.tv_activity_qz_info_details_qzmj = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_qzmj, "field 'tv_activity_qz_info_details_qzmj'", TextView.class);
    target.tv_activity_qz_info_details_zjys = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_zjys, "field 'tv_activity_qz_info_details_zjys'", TextView.class);
    target.tv_activity_qz_info_details_qwqy = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_qwqy, "field 'tv_activity_qz_info_details_qwqy'", TextView.class);
    target.tv_activity_qz_info_details_jhjy = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_jhjy, "field 'tv_activity_qz_info_details_jhjy'", TextView.class);
    target.tv_activity_qz_info_details_splx = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_splx, "field 'tv_activity_qz_info_details_splx'", TextView.class);
    target.tv_activity_qz_info_details_user_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_user_name, "field 'tv_activity_qz_info_details_user_name'", TextView.class);
    target.tv_activity_qz_info_details_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_user_phone, "field 'tv_activity_qz_info_details_user_phone'", TextView.class);
    target.tv_activity_qz_info_details_kf = Utils.findRequiredViewAsType(source, R.id.tv_activity_qz_info_details_kf, "field 'tv_activity_qz_info_details_kf'", TextView.class);
    target.btn_activity_qz_info_details_get_phone = Utils.findRequiredViewAsType(source, R.id.btn_activity_qz_info_details_get_phone, "field 'btn_activity_qz_info_details_get_phone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QzInfoDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer keeps the activity reachable, even
    // if nulling a field below were to fail.
    this.target = null;

    // Nulls the same set of fields that the constructor binds. A field added to the constructor
    // needs a matching line here, or it keeps its view after unbind.
    target.rl_app_title_return = null;
    target.tv_app_title_title = null;
    target.ll_activity_qz_info_details_fx = null;
    target.ll_activity_qz_info_details_kf = null;
    target.tv_activity_qz_info_details_title = null;
    target.tv_activity_qz_info_details_time_lll = null;
    target.tv_activity_qz_info_details_qzmj = null;
    target.tv_activity_qz_info_details_zjys = null;
    target.tv_activity_qz_info_details_qwqy = null;
    target.tv_activity_qz_info_details_jhjy = null;
    target.tv_activity_qz_info_details_splx = null;
    target.tv_activity_qz_info_details_user_name = null;
    target.tv_activity_qz_info_details_user_phone = null;
    target.tv_activity_qz_info_details_kf = null;
    target.btn_activity_qz_info_details_get_phone = null;
  }
}

/*
 * Binds the list screen's seven views onto QzInfoListActivity fields by id, and nulls them again
 * on unbind. The one-argument constructor searches the activity window's decor view. A missing or
 * wrongly typed view fails the binding with an exception naming the field. After unbind the
 * activity's fields are null, which is why the activity checks some of them, such as the refresh
 * layout, for null before use.
 */
package com.example.dc.zupubao.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dc.zupubao.R;

public class QzInfoListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  private QzInfoListActivity target;

  @UiThread
  public QzInfoListActivity_ViewBinding(QzInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzInfoListActivity_ViewBinding(QzInfoListActivity target, View source) {
    this.target = target;

    target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
    target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
    target.rcv_activity_qz_info_list = Utils.findRequiredViewAsType(source, R.id.rcv_activity_qz_info_list, "field 'rcv_activity_qz_info_list'", RecyclerView.class);
    target.srl_fragment_order = Utils.findRequiredViewAsType(source, R.id.srl_fragment_order, "field 'srl_fragment_order'", SwipeRefreshLayout.class);
    target.cl_app_no_data_all = Utils.findRequiredViewAsType(source, R.id.cl_app_no_data_all, "field 'cl_app_no_data_all'", ConstraintLayout.class);
    target.tv_app_no_data_line1 = Utils.findRequiredViewAsType(source, R.id.tv_app_no_data_line1, "field 'tv_app_no_data_line1'", TextView.class);
    target.btn_activity_qz_info_list_fb = Utils.findRequiredViewAsType(source, R.id.btn_activity_qz_info_list_fb, "field 'btn_activity_qz_info_list_fb'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QzInfoListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list the same fields as the constructor, or an unmatched field keeps its view.
    target.tv_app_title_title = null;
    target.rl_app_title_return = null;
    target.rcv_activity_qz_info_list = null;
    target.srl_fragment_order = null;
    target.cl_app_no_data_all = null;
    target.tv_app_no_data_line1 = null;
    target.btn_activity_qz_info_list_fb = null;
  }
}

/*
 * Connects DelegateShopActivity's view fields to the views in its layout, and clears them again
 * later. A constructor looks up each id under a root view and stores the result in the matching
 * field. unbind nulls those fields and the stored target, so it can succeed only once for each
 * binding.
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

public class DelegateShopActivity_ViewBinding implements Unbinder {
    private DelegateShopActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or every required lookup fails.
     */
    public DelegateShopActivity_ViewBinding(DelegateShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DelegateShopActivity_ViewBinding(DelegateShopActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted text names the field in that error.
        target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
        target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
        target.btn_delegate_shop_now = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_now, "field 'btn_delegate_shop_now'", Button.class);
        target.et_delegate_shop_phone = Utils.findRequiredViewAsType(source, R.id.et_delegate_shop_phone, "field 'et_delegate_shop_phone'", EditText.class);
        target.btn_delegate_shop_commit = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_commit, "field 'btn_delegate_shop_commit'", Button.class);
        target.btn_delegate_shop_money_1 = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_money_1, "field 'btn_delegate_shop_money_1'", Button.class);
        target.btn_delegate_shop_money_2 = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_money_2, "field 'btn_delegate_shop_money_2'", Button.class);
        target.btn_delegate_shop_money_3 = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_money_3, "field 'btn_delegate_shop_money_3'", Button.class);
        target.btn_delegate_shop_money_4 = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_money_4, "field 'btn_delegate_shop_money_4'", Button.class);
        target.btn_delegate_shop_money_5 = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_money_5, "field 'btn_delegate_shop_money_5'", Button.class);
    }

    @Override
    public void unbind() {
        DelegateShopActivity target = this.target;
        // A second unbind finds the target already null and throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, which marks this binding as released.
        this.target = null;

        // Nulling these drops the activity's references to its views. Any later use of them in the
        // activity meets null.
        target.rl_app_title_return = null;
        target.tv_app_title_title = null;
        target.btn_delegate_shop_now = null;
        target.et_delegate_shop_phone = null;
        target.btn_delegate_shop_commit = null;
        target.btn_delegate_shop_money_1 = null;
        target.btn_delegate_shop_money_2 = null;
        target.btn_delegate_shop_money_3 = null;
        target.btn_delegate_shop_money_4 = null;
        target.btn_delegate_shop_money_5 = null;
    }
}

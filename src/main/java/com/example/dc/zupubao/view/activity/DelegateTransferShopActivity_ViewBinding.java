/*
 * Connects DelegateTransferShopActivity's view fields to the views in its layout, and releases
 * them later. A constructor finds each required id under a root view and assigns the matching
 * field. unbind nulls the fields and the stored target, so a binding can be released only once.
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

public class DelegateTransferShopActivity_ViewBinding implements Unbinder {
    private DelegateTransferShopActivity target;

    /**
     * The root is the window's decor view, so the content view must be set before this runs.
     */
    public DelegateTransferShopActivity_ViewBinding(DelegateTransferShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DelegateTransferShopActivity_ViewBinding(DelegateTransferShopActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes findRequiredViewAsType throw, and the
        // quoted field name appears in that error.
        target.rl_app_title_return = Utils.findRequiredViewAsType(source, R.id.rl_app_title_return, "field 'rl_app_title_return'", RelativeLayout.class);
        target.tv_app_title_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title_title, "field 'tv_app_title_title'", TextView.class);
        target.btn_delegate_shop_now = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_now, "field 'btn_delegate_shop_now'", Button.class);
        target.et_delegate_shop_phone = Utils.findRequiredViewAsType(source, R.id.et_delegate_shop_phone, "field 'et_delegate_shop_phone'", EditText.class);
        target.btn_delegate_shop_commit = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_commit, "field 'btn_delegate_shop_commit'", Button.class);
        target.btn_delegate_shop_money_1 = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_money_1, "field 'btn_delegate_shop_money_1'", Button.class);
        target.btn_delegate_shop_money_2 = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_money_2, "field 'btn_delegate_shop_money_2'", Button.class);
        target.btn_delegate_shop_money_3 = Utils.findRequiredViewAsType(source, R.id.btn_delegate_shop_money_3, "field 'btn_delegate_shop_money_3'", Button.class);
    }

    @Override
    public void unbind() {
        DelegateTransferShopActivity target = this.target;
        // Calling unbind again finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields releases the activity's view references, and later access to them
        // in the activity meets null.
        target.rl_app_title_return = null;
        target.tv_app_title_title = null;
        target.btn_delegate_shop_now = null;
        target.et_delegate_shop_phone = null;
        target.btn_delegate_shop_commit = null;
        target.btn_delegate_shop_money_1 = null;
        target.btn_delegate_shop_money_2 = null;
        target.btn_delegate_shop_money_3 = null;
    }
}

/*
 * A screen with no view of its own that hands its intent to the WeChat SDK and closes. Only pay
 * replies are turned into the paid and cancelled flags for payResult. payResult is static and
 * takes the activity to act from, so another payment path can report its outcome in the same way.
 * On success the destination depends on GoPayActivity.getFbtype(), read at the moment of payment.
 */
package com.example.dc.zupubao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.dc.zupubao.view.activity.GoPayActivity;
import com.example.dc.zupubao.view.activity.MyFbActivity;
import com.example.dc.zupubao.view.activity.MyNumberActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信带着 GoPayActivity 所发 PayReq 的 PayResp 打开本页（包名.wxapi.WXPayEntryActivity）。
 * 支付宝的结果（MyALipayUtils）也由 payResult 处理。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Reply types other than pay are ignored; the screen still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Example: ERR_OK gives (true, false); ERR_USER_CANCEL gives (false, true) and the
            // cancel toast; any other code gives (false, false) and the failure toast.
            payResult(this, resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL);
        }
        finish();
    }

    /**
     * 支付成功：回到购买所为的发布页（GoPayActivity.getFbtype()），否则到我的会员；两页的 onResume 关闭购买页和支付页。
     * 未支付：提示，留在支付页。
     */
    public static void payResult(Activity activity, boolean paid, boolean cancelled) {
        if (!paid) {
            Toast.makeText(activity, cancelled ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, MyNumberActivity.class);
        // TextUtils.isEmpty counts both null and an empty string as empty, so either one falls
        // back to MyNumberActivity.
        if (!TextUtils.isEmpty(GoPayActivity.getFbtype())) {
            intent = new Intent(activity, MyFbActivity.class);
            intent.putExtra("tab", GoPayActivity.getFbtype());
        }
        activity.startActivity(intent);
    }
}

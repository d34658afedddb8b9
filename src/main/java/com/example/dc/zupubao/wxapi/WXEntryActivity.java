/*
 * A screen with no view of its own: onCreate hands its launching intent to the WeChat SDK,
 * registered with Constants.APP_ID, which dispatches the parsed request or reply back to onReq or
 * onResp, and then the screen finishes. Requests are ignored, and only a login reply with ERR_OK
 * starts phone binding.
 */
package com.example.dc.zupubao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.view.activity.WxBindPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：授权成功后带 openId 去绑定手机号
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or failed logins and every reply that is not a SendAuth.Resp are
        // dropped without any message to the user.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            startActivity(new Intent(this, WxBindPhoneActivity.class).putExtra("openId", resp.openId));
        }
    }
}

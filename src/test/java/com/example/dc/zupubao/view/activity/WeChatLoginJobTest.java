/*
 * Drives the WeChat sign-in under Robolectric against the server that AppRun.server() provides.
 * The path runs from the login screen's WeChat button, to a built OpenSDK reply routed into
 * WXEntryActivity, to WxBindPhoneActivity, where an SMS code ties a phone number to the WeChat
 * openId. weChatAnswers makes the reply the way the SDK channel would deliver it. Each test then
 * builds the next activity from the intent the previous one started. The SMS steps are borrowed
 * from LoginJobTest.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat sign-in, then binding a phone number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginJobTest {

    @Before
    public void setUp() {
        // The server comes up first, then the Retrofit singleton is dropped so the next call
        // builds a fresh client. The static BaseApplication.list outlives a single test in the
        // same JVM, so it is emptied before every test.
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
        BaseApplication.list.clear();
    }

    /** The intent WeChat sends back through the OpenSDK's own channel after an authorisation. */
    private static Intent weChatAnswers(int errCode, String openId) {
        // The response carries the given errCode and openId plus a fixed auth code, and toBundle
        // flattens it into the extras the entry activity reads back.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.openId = openId;
        resp.code = "auth-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targeting the app's own package makes the send resolve to this app's entry point rather
        // than to any other.
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // Robolectric records the start instead of running it, so getNextStartedActivity returns
        // the intent that send produced.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void weChatSignInBindsThePhoneAndClosesLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_activity_login_fw_all).performClick();
        // The device has no WeChat installed, so the button only shows this toast; the test then
        // builds the reply itself instead of going through WeChat.
        login.findViewById(R.id.ll_activity_login_wx).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        Intent callback = weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-open-1");
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        // On ERR_OK the entry screen finishes at once and hands the openId to the bind screen as
        // the "openId" extra.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        assertTrue(entry.isFinishing());
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(WxBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-open-1", bind.getStringExtra("openId"));

        WxBindPhoneActivity activity = Robolectric.buildActivity(WxBindPhoneActivity.class, bind).setup().get();
        assertEquals("绑定手机号", ((TextView) activity.findViewById(R.id.tv_app_title_title)).getText().toString());
        // A fresh number per run keeps the bind from hitting a phone an earlier test already used.
        String phone = LoginJobTest.freshPhone();
        String code = LoginJobTest.askCode(activity, phone);
        LoginJobTest.submit(activity, code);
        // Binding goes through the server, so the test waits until the screen finishes itself.
        AppRun.waitFor(activity::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful bind saves the user with the chosen phone, sets the message flag to "true"
        // and also closes the login screen.
        assertEquals(phone, Tool.getUser(activity).getPhone());
        assertEquals("true", Tool.getUserMsg(activity).getType());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCancelledAuthorisationBindsNothing() {
        // A cancelled authorisation still closes the entry screen, but nothing is started after
        // it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, "wx-open-2")).setup().get();
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void theBindScreenCannotBeLeftAndRefusesAWrongCode() {
        WxBindPhoneActivity activity = Robolectric.buildActivity(WxBindPhoneActivity.class,
                new Intent().putExtra("openId", "wx-open-3")).setup().get();
        // The title bar's return and the hardware back key are both refused: onKeyDown returns
        // true, so the key counts as consumed, and the screen stays open.
        activity.findViewById(R.id.rl_app_title_return).performClick();
        assertEquals("请绑定手机账号", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        String phone = LoginJobTest.freshPhone();
        String code = LoginJobTest.askCode(activity, phone);
        // The toast history is cleared so that the wait below sees only the reply to the wrong
        // code.
        ShadowToast.reset();
        // This picks a code that surely differs from the real one: if the server sent 000000,
        // 111111 is submitted, otherwise 000000.
        LoginJobTest.submit(activity, code.equals("000000") ? "111111" : "000000");
        AppRun.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused code saves no user.
        assertNull(Tool.getUser(activity));
    }
}

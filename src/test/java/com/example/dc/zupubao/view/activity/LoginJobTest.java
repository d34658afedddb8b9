/*
 * Robolectric tests of LoginActivity against the replacement server: requesting an SMS code,
 * rejecting malformed phones, and requiring the agreement tick and the right code. The issued code
 * is read back from the server with smsCode, so a test can type exactly what the server expects.
 * freshPhone, askCode, submit and logIn are static so LogoutJobTest can log a user in through the
 * real screen. A static counter gives each call a new phone number for the whole JVM run.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.server.ReplacementServer;
import com.example.dc.zupubao.util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with the phone number and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Shared by every test in the run: the first number is "1380011" + "1000" = "13800111000", and
     * each call takes the next one, so no two tests reuse a phone; the result stays 11 digits
     * while next is below 10000.
     */
    private static int next = 1000;
    /**
     * Set in setUp; the static helpers use server() instead.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    static String freshPhone() {
        return "1380011" + (next++);
    }

    /** Types the phone, asks for the code and waits until the server has issued it. */
    static String askCode(android.app.Activity activity, String phone) {
        ((EditText) activity.findViewById(R.id.et_activity_login_phone)).setText(phone);
        // The toast text shows the request succeeded, so the server has issued a code by the time
        // smsCode is read.
        activity.findViewById(R.id.tv_activity_login_verification_code).performClick();
        AppRun.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Returns the code the server issued for this phone.
        return server().smsCode(phone);
    }

    /**
     * Lets the static helpers reach the server without a test instance.
     */
    static ReplacementServer server() {
        return AppRun.server();
    }

    static void submit(android.app.Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_activity_login_pwd)).setText(code);
        // Idling the main looper for a second lets the click's work and any reply handling run
        // before the caller checks the outcome.
        activity.findViewById(R.id.btn_activity_login_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Logs a fresh user in through LoginActivity, as the user would. */
    static void logIn() {
        // Every step the user takes is needed: code, agreement tick, code entry; finishing is
        // taken as the sign of success.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = askCode(activity, freshPhone());
        // This tap ticks the agreement; without it the login is refused (see
        // theAgreementAndTheRightCodeAreNeeded).
        activity.findViewById(R.id.ll_activity_login_fw_all).performClick();
        submit(activity, code);
        AppRun.waitFor(activity::isFinishing);
    }

    @Test
    public void phoneAndSmsCodeLogInAndCloseTheScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = freshPhone();
        String code = askCode(activity, phone);
        // The field reformats the number 3-4-4 with dashes, for example "13800111000" shows as
        // "138-0011-1000".
        assertEquals(phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7),
                ((EditText) activity.findViewById(R.id.et_activity_login_phone)).getText().toString());
        // After a request the code button shows a 60-second countdown label.
        assertEquals("60秒后重新获取", ((TextView) activity.findViewById(R.id.tv_activity_login_verification_code)).getText().toString());

        TextView agreement = activity.findViewById(R.id.tv_login_text);
        Spanned link = (Spanned) agreement.getText();
        // The agreement text's first clickable span opens WebViewActivity with the licence title
        // in its "webTitle" extra.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("软件许可及服务协议", page.getStringExtra("webTitle"));

        activity.findViewById(R.id.ll_activity_login_fw_all).performClick();
        submit(activity, code);
        AppRun.waitFor(activity::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, Tool.getUser(activity).getPhone());
        assertNotNull(Tool.getUser(activity).getToken());
        // The saved user message's type reads "true" once the login has gone through.
        assertEquals("true", Tool.getUserMsg(activity).getType());
        // senderId is written after the screen closes, so it is polled for before being compared
        // with the user's id.
        AppRun.waitFor(() -> SharePreUtil.getString(activity, "senderId", null) != null);
        assertEquals(Tool.getUser(activity).getId(), SharePreUtil.getString(activity, "senderId", null));
    }

    @Test
    public void aMalformedPhoneIsRefusedBeforeAnyCall() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field still empty, the code request is refused.
        activity.findViewById(R.id.tv_activity_login_verification_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // An 11-digit number with "1239" as its prefix, for example "12390111001" from
        // "13800111001".
        String phone = "1239" + freshPhone().substring(4);
        ((EditText) activity.findViewById(R.id.et_activity_login_phone)).setText(phone);
        activity.findViewById(R.id.tv_activity_login_verification_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_activity_login_fw_all).performClick();
        submit(activity, "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A null code proves the request never reached the server: the check happens in the app.
        assertNull(server.smsCode(phone));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAgreementAndTheRightCodeAreNeeded() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = freshPhone();
        String code = askCode(activity, phone);
        // One character short of the issued code, refused before any call.
        submit(activity, code.substring(1));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        submit(activity, code);
        // With the right code but no tick, the agreement toast wins; WeChat login asks for the
        // same tick.
        assertEquals("请勾选《软件许可及服务协议》", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_wx_login).performClick();
        assertEquals("请勾选《软件许可及服务协议》", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_activity_login_fw_all).performClick();
        // A code of the same length that surely differs from the issued one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // Cleared so the wait below sees only the toast from the server's refusal.
        ShadowToast.reset();
        submit(activity, wrong);
        AppRun.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // The loading dialog is closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(Tool.getUser(activity));
        // the refused code is still the one issued: it logs in afterwards
        submit(activity, code);
        AppRun.waitFor(activity::isFinishing);
        assertEquals(phone, Tool.getUser(activity).getPhone());
    }
}

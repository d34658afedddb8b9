/*
 * Tests buying a membership. A WebViewActivity built as the buy page exposes an AndroidBuy
 * JavaScript bridge. The test calls the bridge's showToast with a product id, as the page script
 * would, and the GoPayActivity it starts loads the price. Helpers log a phone in through the
 * server's sendsms and login calls, read the user's orders by status, and advance the main looper.
 * No test completes a real payment: WeChat gets no app answer and Alipay fails. The paid branch is
 * reached only by marking the order paid on the server and handing WXPayEntryActivity a PayResp
 * directly.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a membership from the buy page through the AndroidBuy bridge and GoPayActivity. */
@RunWith(RobolectricTestRunner.class)
public class BuyMembershipJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /** Logs phone in through the server as LoginActivity does (sendsms, login) and saves the user. */
    public static UserTokenInfoEntity login(String phone) {
        // Clearing first keeps a helper from an earlier test out of these calls. Clearing again
        // after saveUser means the next getInstance is built after the user is stored, as the
        // bridge test also does after changing the token.
        RetrofitHelper.clearRetrofitHelper();
        // sendsms must come before login, because the code passed to login is read back from the
        // server for this phone.
        RetrofitHelper.getInstance().getRetrofitService().sendsms(phone, "110100").blockingFirst();
        String reply = RetrofitHelper.getInstance().getRetrofitService()
                .login(phone, AppRun.server().smsCode(phone), "110000", "110100", "test").blockingFirst();
        // The raw login reply is parsed straight into the user entity and stored with
        // Tool.saveUser.
        UserTokenInfoEntity user = JSONObject.parseObject(reply, UserTokenInfoEntity.class);
        Tool.saveUser(RuntimeEnvironment.getApplication(), user);
        RetrofitHelper.clearRetrofitHelper();
        return user;
    }

    /** The logged-in user's orders the server holds in status "0" (unpaid) or "1" (paid). */
    public static JSONArray orders(String status) {
        // Only the reply's data array is returned, so callers count and index orders directly.
        String reply = RetrofitHelper.getInstance().getRetrofitService().getOrder(status, 100, 1).blockingFirst();
        return JSONObject.parseObject(reply).getJSONArray("data");
    }

    /** Runs the main looper's tasks due within ms (the screens post their first loads with a delay). */
    public static void idleFor(long ms) {
        // Advances the paused main looper's clock by ms and runs the tasks that fall due;
        // idleFor(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lays a list out by hand (the tests' screens are not drawn), height pixels tall. */
    public static void layOut(android.view.View list, int height) {
        // Both specs are EXACTLY, so the view takes 720 by height pixels whatever its content;
        // layout then places it at the origin.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, height);
    }

    /**
     * Builds the buy page as a caller would. isVip decides whether the AndroidBuy bridge exists,
     * as the last test shows, and fbtype flows on into the pay flow, where it picks the screen
     * opened after payment.
     */
    static WebViewActivity buyPage(boolean isVip, String fbtype) {
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        buy.putExtra("isShare", false);
        buy.putExtra("isVip", isVip);
        buy.putExtra("webTitle", "开通会员");
        buy.putExtra("fbtype", fbtype);
        buy.putExtra("baseUrl", "https://m.shop-rental.example/buymemberH5?android=3&iphone=1&cityId=110100&move=android");
        return Robolectric.buildActivity(WebViewActivity.class, buy).setup().get();
    }

    /** What the buy page's script does: AndroidBuy.showToast(productId). */
    static void pageBuys(WebViewActivity web, String productId) throws Exception {
        // showToast is found and invoked by reflection on whatever object was registered under
        // AndroidBuy, calling it by name as the page script does.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_activity_web_view)).getJavascriptInterface("AndroidBuy");
        Method showToast = bridge.getClass().getMethod("showToast", String.class);
        showToast.invoke(bridge, productId);
    }

    static GoPayActivity pay(Intent intent) {
        GoPayActivity pay = Robolectric.buildActivity(GoPayActivity.class, intent).setup().get();
        TextView money = pay.findViewById(R.id.tv_go_pay_money);
        // The money field is filled only once the price arrives, so a non-empty field marks the
        // pay screen as ready.
        AppRun.waitFor(() -> money.getText().length() > 0);
        return pay;
    }

    @Test
    public void buyPageOpensPayWithThePriceAndWeChatLeavesTheOrderUnpaid() throws Exception {
        login("13900160001");
        WebViewActivity web = buyPage(true, null);
        pageBuys(web, "1");
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(GoPayActivity.class.getName(), intent.getComponent().getClassName());
        // source marks the pay screen as opened for a product.
        assertEquals("product", intent.getStringExtra("source"));
        GoPayActivity pay = pay(intent);
        assertEquals("99.00", ((TextView) pay.findViewById(R.id.tv_go_pay_money)).getText().toString());
        TextView button = pay.findViewById(R.id.btn_activity_select_pay_pay);
        assertEquals("您需要支付99.00元", button.getText().toString());

        // The first click creates the unpaid order. The looper is then advanced one second, so the
        // second click still falls inside the window noted below.
        button.performClick();
        idleFor(1000);
        button.performClick();  // within 5 s: dropped
        // Exactly one unpaid order shows the second click made no new order. The sleep and
        // idleFor(0) let any late reply arrive and be handled before the count is checked again.
        AppRun.waitFor(() -> orders("0").size() == 1);
        Thread.sleep(300);
        idleFor(0);
        JSONArray unpaid = orders("0");
        assertEquals(1, unpaid.size());
        assertEquals("找铺会员·月卡", unpaid.getJSONObject(0).getString("productName"));
        // Nothing marks this order paid, so the paid list stays empty.
        assertEquals(0, orders("1").size());

        // no WeChat app answers: the Back key and the title's back ask to cancel; 继续支付 stays, 取消 leaves
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(pay.isFinishing());
        dialog.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(pay.isFinishing());
        // The title's back shows the same dialog, and its cancel button is what finishes the pay
        // screen.
        pay.findViewById(R.id.rl_app_title_return).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_shop_details_cancel).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayFindsNoWalletSoPaymentFailsAndTheOrderStaysUnpaid() throws Exception {
        login("13900160002");
        WebViewActivity web = buyPage(true, null);
        pageBuys(web, "3");
        GoPayActivity pay = pay(shadowOf(web).getNextStartedActivity());
        assertEquals("199.00", ((TextView) pay.findViewById(R.id.tv_go_pay_money)).getText().toString());
        // Selecting the Alipay row switches the method before paying. With no wallet to answer,
        // the attempt ends in the failure toast while the created order stays unpaid.
        pay.findViewById(R.id.rl_activity_go_pay_order_zfb).performClick();
        pay.findViewById(R.id.btn_activity_select_pay_pay).performClick();
        AppRun.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("转铺会员·月卡", orders("0").getJSONObject(0).getString("productName"));
        assertEquals(0, orders("1").size());
        assertFalse(pay.isFinishing());
    }

    /** The paid branch: only this test marks the order paid (ReplacementServer.markPaid) and answers as WeChat would. */
    @Test
    public void walletResultPaidOpensWhatWasBoughtForAndClosesTheBuyScreens() throws Exception {
        login("13900160003");
        // fbtype cz is what the paid branch later passes on as MyFbActivity's tab.
        WebViewActivity web = buyPage(true, "cz");
        pageBuys(web, "2");
        GoPayActivity pay = pay(shadowOf(web).getNextStartedActivity());
        pay.findViewById(R.id.btn_activity_select_pay_pay).performClick();
        // Waiting for the unpaid order makes sure its order number exists before markPaid uses it.
        AppRun.waitFor(() -> orders("0").size() == 1);

        // The activity is only created, not fully set up, since the test calls onResp on it
        // directly.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user-cancel response shows the cancel toast and starts nothing.
        wx.onResp(cancelled);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wx).getNextStartedActivity());

        // markPaid must report success for the order just created before the ERR_OK response is
        // delivered.
        assertTrue(AppRun.server().markPaid(orders("0").getJSONObject(0).getString("orderNo")));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(paid);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(wx).getNextStartedActivity();
        assertEquals(MyFbActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cz", next.getStringExtra("tab"));

        pay.setFbtype("");  // bought from the Me tab: no publish tab to go back to
        // With fbtype emptied, the same ERR_OK response opens MyNumberActivity instead of
        // MyFbActivity.
        wx.onResp(paid);
        next = shadowOf(wx).getNextStartedActivity();
        assertEquals(MyNumberActivity.class.getName(), next.getComponent().getClassName());
        // Once MyNumberActivity is set up, both the buy page and the pay screen must be finishing.
        Robolectric.buildActivity(MyNumberActivity.class, next).setup();
        assertTrue(web.isFinishing());
        assertTrue(pay.isFinishing());
        assertEquals("找铺会员·季卡", orders("1").getJSONObject(0).getString("productName"));
    }

    @Test
    public void bridgeNeedsAVipPageAndALoggedInUser() throws Exception {
        // A page built with isVip false has no AndroidBuy bridge registered at all.
        assertNull(shadowOf((android.webkit.WebView) buyPage(false, null).findViewById(R.id.wv_activity_web_view))
                .getJavascriptInterface("AndroidBuy"));
        WebViewActivity web = buyPage(true, null);
        // With no saved user, the bridge shows the login prompt toast and starts LoginActivity
        // instead of the pay screen.
        pageBuys(web, "1");
        assertEquals("请先去登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // A real login whose token is then replaced with one the server does not know. The bridge
        // accepts the saved user, and only the server call behind the pay button rejects it,
        // showing the expired-login toast and starting LoginActivity.
        UserTokenInfoEntity stale = login("13900160004");
        stale.setToken("expired");
        Tool.saveUser(RuntimeEnvironment.getApplication(), stale);
        RetrofitHelper.clearRetrofitHelper();
        pageBuys(web, "1");
        GoPayActivity pay = pay(shadowOf(web).getNextStartedActivity());
        pay.findViewById(R.id.btn_activity_select_pay_pay).performClick();
        AppRun.waitFor(() -> "您的登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}

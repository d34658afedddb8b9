/*
 * Robolectric tests of ShopDetailsActivity and the screens it starts, run against the replacement
 * server that setUp prepares. Several static helpers are shared with other tests: login registers
 * a new number through sendsms and login and saves the user. open builds the details screen and
 * waits for the shop facts. waitForDialog and waitForStarted poll until a dialog message or a
 * started screen appears. The tests then follow address, map and navigation, owner phone and its
 * daily quota, favourite and share. They rely on each login using a new number, so its view
 * counters start unused.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.RetrofitService;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop details and what is started from it: address and map, the owner's phone,
 * favourite, error report and share, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsJobTest {

    /**
     * Seeded from the clock modulo 10^8, so separate runs usually start from different numbers;
     * each login takes the next value.
     */
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /** Logs a fresh user in through the server (sendsms, the code it issued, login) and saves it as login does. */
    public static UserTokenInfoEntity login() {
        // The modulo keeps eight digits and %08d pads them, e.g. counter 42 gives "13500000042".
        String phone = "135" + String.format("%08d", PHONES.incrementAndGet() % 100000000L);
        RetrofitService service = RetrofitHelper.getInstance().getRetrofitService();
        // blockingFirst waits for the SMS request to finish before the code it issued is read from
        // the server.
        service.sendsms(phone, "110100").blockingFirst();
        UserTokenInfoEntity user = JSON.parseObject(service.login(phone, AppRun.server().smsCode(phone), "110000", "110100", "test")
                .blockingFirst(), UserTokenInfoEntity.class);
        // The user is saved in the application context, then RetrofitHelper is cleared, so screens
        // built afterwards create their client only after the user is stored.
        Tool.saveUser(RuntimeEnvironment.getApplication(), user);
        RetrofitHelper.clearRetrofitHelper();
        return user;
    }

    /** Opens a shop's details as the callers do (extra "url" only when withUrl) and waits for its facts. */
    static ShopDetailsActivity open(String shopId, boolean withUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shopId", shopId);
        if (withUrl) {
            // withUrl = false mimics callers that start the details without "url", as the
            // recommendation list does.
            intent.putExtra("url", WebUrl.url);
        }
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        // The shop number is filled only when the details response arrives, so a non-empty text
        // marks the load as done.
        AppRun.waitFor(() -> activity.tv_shop_details_shop_number.getText().length() > 0);
        return activity;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a dialog showing the message (view tv_dialog_shop_details_msg) and returns it. */
    static Dialog waitForDialog(String message) {
        AppRun.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // No dialog, or one not showing, counts as not yet; the message view is looked up only
            // on a showing dialog.
            View msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_dialog_shop_details_msg);
            return msg != null && ((TextView) msg).getText().toString().equals(message);
        });
        return ShadowDialog.getLatestDialog();
    }

    static Intent waitForStarted(android.app.Activity activity, Class<?> screen) {
        // A one-element array lets the lambda pass the matching intent out.
        Intent[] started = new Intent[1];
        AppRun.waitFor(() -> {
            // Each poll consumes one started intent, and intents for other screens are dropped, so
            // later asserts cannot see them.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void detailsShowTheShopAndEveryCallerWithoutUrlStillOpensIt() {
        ShopDetailsActivity activity = open("1", false);

        assertEquals("商铺编号：ZPB00001", activity.tv_shop_details_shop_number.getText().toString());
        assertEquals("国贸临街餐饮旺铺转让", activity.tv_shop_details_shop_name.getText().toString());
        assertEquals("36000", activity.tv_shop_details_1_yzj_v.getText().toString());
        assertEquals("20", activity.tv_shop_details_1_zrf_v.getText().toString());
        assertEquals("建国路 附近", activity.tv_shop_details_1_dz_v.getText().toString());
        assertEquals("王先生", activity.tv_shop_details_dpjs_user_name.getText().toString());
        assertEquals("60个月", activity.tv_shopdetails_zczy.getText().toString());
        assertEquals("36个月", activity.tv_shopdetails_dqzy.getText().toString());
        View bar = activity.findViewById(R.id.dasdsaf);  // the title bar floats over the page's top
        // The title bar shares a parent with the scroll view and sits at top 0.
        assertSame(activity.findViewById(R.id.msv_shop_details).getParent(), bar.getParent());
        assertEquals(0, bar.getTop());
        WebView web = activity.findViewById(R.id.webload);
        // userId and paramPhone are empty because this test logs no one in; cityId 110100 is the
        // default city.
        assertEquals(WebUrl.url + "?shopId=1&app=android&userId=&cityId=110100&paramPhone=", shadowOf(web).getLastLoadedUrl());

        // the recommendation list starts the details without "url", as the message list and My publications do
        ListView recommended = activity.mlv_shop_details_list;
        assertEquals(4, recommended.getAdapter().getCount());
        // The click passes a freshly created row view for position 0.
        recommended.performItemClick(recommended.getAdapter().getView(0, null, recommended), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNull(next.getStringExtra("url"));
        ShopDetailsActivity second = Robolectric.buildActivity(ShopDetailsActivity.class, next).setup().get();
        AppRun.waitFor(() -> second.tv_shop_details_shop_name.getText().length() > 0);
        assertEquals("三里屯酒吧街咖啡馆", second.tv_shop_details_shop_name.getText().toString());

        // the title bar's back button closes the details
        second.findViewById(R.id.rl_app_title_return).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void loggedOutUserIsSentToLoginForTheGatedButtons() {
        ShopDetailsActivity activity = open("1", true);

        // The map is one of the buttons that require login; logged out, it shows a toast and
        // starts LoginActivity.
        activity.findViewById(R.id.iv_shop_details_map).performClick();

        assertEquals("请先去登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void revealAddressCountsAViewAndMapShowsTheShopWhereItIs() throws Exception {
        login();
        ShopDetailsActivity activity = open("1", true);

        activity.btn_shop_details_ckxxdz.performClick();
        AppRun.waitFor(() -> activity.tv_shop_details_1_dz_v.getText().toString().equals("朝阳区建国路88号"));
        // Revealing the address uses one of three daily views: 3 - 1 = 2 left.
        assertEquals("您今日还可以查看2套商铺（共3套/日）", activity.tv_app_shop_details_user_count_all.getText().toString());

        // the map of a shop already viewed costs no second view
        activity.iv_shop_details_map.performClick();
        Intent map = waitForStarted(activity, ShopDetailsMapActivity.class);
        // The count still reads 2 after the map opens, so the shop already viewed is not charged
        // twice.
        AppRun.waitFor(() -> activity.tv_app_shop_details_user_count_all.getText().toString().startsWith("您今日还可以查看2套"));
        ShopDetailsMapActivity mapScreen = Robolectric.buildActivity(ShopDetailsMapActivity.class, map).setup().get();
        MapView mapView = mapScreen.findViewById(R.id.mapv_activity_shop_details_map);
        BaiduMap baiduMap = mapView.getMap();
        // The camera target and the first marker are both at the shop's coordinates, 39.9087,
        // 116.4605.
        assertEquals(39.9087, baiduMap.getTarget().latitude, 1e-9);
        assertEquals(116.4605, baiduMap.getTarget().longitude, 1e-9);
        assertEquals(39.9087, baiduMap.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals("国贸临街餐饮旺铺转让", text(mapView, R.id.tv_shop_details_map_text1));
        assertEquals("朝阳区建国路88号", text(mapView, R.id.tv_shop_details_map_text2));

        // tapping the info window offers navigation; Amap gets Gcj-02 latitude and longitude
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a bare package is what lets the map screen treat that navigation app as
        // present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        mapView.getChildAt(0).performClick();
        // Idling lets the popup window with the app buttons appear before its buttons are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        mapScreen.window.getContentView().findViewById(R.id.gaode_btn).performClick();
        String uri = shadowOf(mapScreen).getNextStartedActivity().getDataString();
        // Only prefixes are compared: the converted values differ in later digits from
        // 39.9087,116.4605, e.g. dlon starts 116.45.
        assertTrue(uri, uri.startsWith("amapuri://route/plan/?dlat=39.90"));
        assertTrue(uri, uri.contains("&dlon=116.45"));

        // Baidu Map is not installed: its market page
        mapView.getChildAt(0).performClick();
        mapScreen.window.getContentView().findViewById(R.id.baidu_btn).performClick();
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(mapScreen).getNextStartedActivity().getDataString());

        // installed, Baidu Map routes to the shop's latitude, then longitude
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        mapView.getChildAt(0).performClick();
        mapScreen.window.getContentView().findViewById(R.id.baidu_btn).performClick();
        // Baidu Map gets the shop's coordinates unchanged, latitude first.
        assertEquals("baidumap://map/direction?destination=39.9087,116.4605&mode=driving",
                shadowOf(mapScreen).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownerPhoneIsDialledWithinTheQuotaAndRefusedWhenUsedUpOrMembersOnly() {
        login();
        ShopDetailsActivity activity = open("3", true);
        activity.btn_shop_details_dhzx.performClick();
        Dialog phone = waitForDialog("13900000003");
        assertEquals("店主电话", text(phone.getWindow().getDecorView(), R.id.tv_dialog_shop_details_title));
        // Confirming the dialog only opens the dialler (ACTION_DIAL) with a tel: URI; nothing is
        // called directly.
        phone.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());

        // type "2" is a hot shop, for members only
        ShopDetailsActivity hot = open("2", true);
        // The hot shop is opened through the phone row, and the members-only message appears
        // instead of a number.
        hot.ll_shop_details_phone.performClick();
        waitForDialog("此商铺为热门商铺 仅限找铺会员查看升级找铺会员独享最新热门铺源同时享有8项专属服务");

        // three free views a day: two more shops use them up, the fourth is refused
        RetrofitService service = RetrofitHelper.getInstance().getRetrofitService();
        // Shop 3 plus shops 4 and 5 make three views; the refused hot shop 2 did not count, so
        // shop 8 is the one turned away.
        service.shopCheckedRecords("1", "4", "110100").blockingFirst();
        service.shopCheckedRecords("1", "5", "110100").blockingFirst();
        ShopDetailsActivity fourth = open("8", true);
        fourth.btn_shop_details_dhzx.performClick();
        waitForDialog("您今日看铺机会已用完，开通会员可继续查看，也可以明天再来哦~");
    }

    @Test
    public void favouriteIsSavedAndCancelled() {
        login();
        ShopDetailsActivity activity = open("7", true);
        // Waits for the saved state to load before clicking, so the click toggles from "收藏".
        AppRun.waitFor(() -> activity.tv_shop_details_sc.getText().toString().equals("收藏"));

        activity.ll_shop_details_sc.performClick();
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消收藏", activity.tv_shop_details_sc.getText().toString());
        // a later visit shows the saved state
        ShopDetailsActivity again = open("7", true);
        // A new screen for the same shop reads the saved favourite back from the server.
        AppRun.waitFor(() -> again.tv_shop_details_sc.getText().toString().equals("取消收藏"));

        again.ll_shop_details_sc.performClick();
        AppRun.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", again.tv_shop_details_sc.getText().toString());
    }

    @Test
    public void shareHandsTheShopPageToTheChooser() {
        // Sharing needs no login; no user is logged in here.
        ShopDetailsActivity activity = open("1", true);

        activity.ll_shop_details_fx.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("国贸临街餐饮旺铺转让", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text ends with the server's share link for shop 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(AppRun.server().baseUrl() + "share/shopDetail?id=1&url=1"));
        // The success toast is shown as soon as the chooser starts.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}

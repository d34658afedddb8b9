/*
 * Robolectric tests of MainActivity: what its start-up saves, the version check and update dialog,
 * the five bottom tabs, EventBus events, the unread dot, the back key, rotation and the city
 * offered from location on the first start. Every activity is built through start or added to
 * started, and tearDown destroys each of them. tearDown also publishes version 401 again and
 * clears the "zupubao.location" property that the location tests set, so no test leaks state into
 * the next. setUp clears ShadowDialog so dialog lookups see only the current test's dialogs.
 */
package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.RetrofitService;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserAddress;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: MainActivity's start-up, the update check, the five tabs, and the city from location on the first start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {
    /**
     * The Robolectric application of the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each controller built is kept here so tearDown can destroy it; a test that destroys one
     * itself removes it first.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
        // getShownDialogs and getLatestDialog otherwise keep dialogs from earlier tests.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("zupubao.location");
        AppRun.server().publishVersion(401, "4.0.1", "1KB", "", false);  // the app's own version again: no test after this one is offered it
        // Pausing, stopping and destroying ends each activity's lifecycle before the next test
        // starts.
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start(Intent intent) {
        // Registered before setup, so tearDown also finds activities a test never touches again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        started.add(controller);
        return controller.setup().get();
    }

    private MainActivity start() {
        return start(new Intent(app, MainActivity.class));
    }

    /** Logs a new user in through the server as LoginActivity does, and saves it. */
    private UserTokenInfoEntity login() {
        // "137" plus eight digits from the clock, for example nanoTime ending in 12345678 gives
        // "13712345678".
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        RetrofitService service = RetrofitHelper.getInstance().getRetrofitService();
        // blockingFirst waits for the reply, so the server has issued the code before smsCode
        // reads it.
        service.sendsms(phone, "110100").blockingFirst();
        String reply = service.login(phone, AppRun.server().smsCode(phone), "110000", "110100", "0").blockingFirst();
        UserTokenInfoEntity user = JSONObject.parseObject(reply, UserTokenInfoEntity.class);
        Tool.saveUser(app, user);
        // Saving comes first, so the RetrofitHelper built after this call is built with the user
        // already saved.
        RetrofitHelper.clearRetrofitHelper();
        return user;
    }

    /** Idles the main looper for a while, for a reply that must not change anything. */
    private static void settle() {
        // Wall-clock time, so the looper keeps being idled for 1.5 s before the checks that
        // nothing changed.
        long end = System.currentTimeMillis() + 1500;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The last dialog shown that still shows and holds the view: others (HomeFragment's loading) come and go. */
    private static Dialog showingWith(int id) {
        // Keeps the last match in shown order, null if none is showing.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    @Test
    public void startUpConnectsTheSavedUsersChatAndSavesBeijing() {
        UserTokenInfoEntity user = login();
        start();
        UserAddress city = Tool.getUserAddress(app);
        // With no saved city, start-up saves Beijing, "110100".
        assertEquals("110100", city.getCityId());
        assertEquals("北京市", city.getCityName());
        // senderId is written asynchronously once start-up has used the saved user.
        AppRun.waitFor(() -> user.getId().equals(SharePreUtil.getString(app, "senderId", "")));
    }

    @Test
    public void aPlainStartKeepsTheSavedCityAndAsksNothing() {
        Tool.saveAddress(app, new UserAddress("310000", "310100", "上海市"));
        MainActivity main = start();
        settle();
        assertEquals("310100", Tool.getUserAddress(app).getCityId());
        // No user is saved, so no senderId is written.
        assertEquals("", SharePreUtil.getString(app, "senderId", ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Without the "firstDialog" extra no permission is requested.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndDownloadsTheServedFile() throws Exception {
        // 402 is newer than the 401 that tearDown restores as the app's own version, so the dialog
        // is offered.
        AppRun.server().publishVersion(402, "4.0.2", "1KB", "新增找铺地图", false);
        start();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 4.0.2", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增找铺地图"));
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Where the downloaded file lands, compared byte by byte with a fresh copy of what the
        // server serves.
        File apk = new File(Environment.getExternalStorageDirectory() + "/zpbUpdate", "com.example.dc.zupubao.apk");
        File served = File.createTempFile("served", ".apk");
        try (InputStream in = new URL(AppRun.server().baseUrl() + "download/zupubao.apk").openStream()) {
            Files.copy(in, served.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aForcedUpdateCannotBeCancelled() {
        // The last argument marks the update as forced.
        AppRun.server().publishVersion(402, "4.0.2", "1KB", "必须更新", true);
        start();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    private static void assertTab(MainActivity main, int index) {
        // Index 2's icon is the large Publish icon, not a small one.
        int[] icons = {R.id.iv_activity_main_bottom_tab_home, R.id.iv_activity_main_bottom_tab_pu,
                R.id.iv_activity_main_bottom_tab_fb_max, R.id.iv_activity_main_bottom_tab_msg, R.id.iv_activity_main_bottom_tab_me};
        int[] texts = {R.id.tv_activity_main_bottom_tab_home, R.id.tv_activity_main_bottom_tab_pu,
                R.id.tv_activity_main_bottom_tab_fb, R.id.tv_activity_main_bottom_tab_msg, R.id.tv_activity_main_bottom_tab_me};
        assertEquals(index, ((ViewPager) main.findViewById(R.id.vp_activity_main)).getCurrentItem());
        for (int i = 0; i < icons.length; i++) {
            assertEquals(i == index, main.findViewById(icons[i]).isSelected());
            // Only the current tab is selected and drawn in 0xFF363636; every other tab uses
            // 0xFF999999.
            assertEquals(i == index ? 0xFF363636 : 0xFF999999, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
        }
    }

    @Test
    public void theTabsSwitchAndMessagesNeedALogin() {
        MainActivity main = start();
        settle();
        assertTab(main, 0);
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        int[] tabs = {R.id.ll_activity_main_bottom_tab_pu, R.id.ll_activity_main_bottom_tab_fb, R.id.ll_activity_main_bottom_tab_me,
                R.id.ll_activity_main_bottom_tab_home};
        // Item i is the page expected after tapping tabs[i], so Publish is 2 and Me is 4.
        int[] expected = {1, 2, 4, 0};
        View home = main.findViewById(R.id.ll_activity_main_bottom_tab_home), content = main.findViewById(android.R.id.content);
        int[] at = new int[2], end = new int[2];
        home.getLocationInWindow(at);
        content.getLocationInWindow(end);
        // Bottom edges match, so the tab row sits at the very bottom of the content.
        assertEquals(end[1] + content.getHeight(), at[1] + home.getHeight());  // the tab row stands at the bottom, one row
        for (int tab : tabs) {
            // Same top and same parent for every tab: one row.
            assertEquals(home.getTop(), main.findViewById(tab).getTop());
            assertSame(home.getParent(), main.findViewById(tab).getParent());
        }
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertTab(main, expected[i]);
        }
        main.findViewById(R.id.iv_activity_main_bottom_tab_fb_max).performClick();
        assertTab(main, 2);
        // Messages needs a login: the page stays on Publish and LoginActivity is started instead.
        main.findViewById(R.id.ll_activity_main_bottom_tab_msg).performClick();
        assertTab(main, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventsOneAndThreeOpenTheShopsAndThePublishTabs() {
        MainActivity main = start();
        // Boxed Integers 1 and 3 posted on the default bus switch to the shops and the Publish
        // tabs.
        EventBus.getDefault().post(1);
        assertTab(main, 1);
        EventBus.getDefault().post(3);
        assertTab(main, 2);
        // After event 3 the rent-seeking row is hidden; tapping the Publish tab shows it again.
        assertEquals(View.GONE, main.findViewById(R.id.rl_fragment_fb_spqz).getVisibility());
        main.findViewById(R.id.ll_activity_main_bottom_tab_fb).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_fragment_fb_spqz).getVisibility());
    }

    @Test
    public void theUnreadDotFollowsTheServerAndEventTwoHidesIt() {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        started.add(controller);
        MainActivity main = controller.setup().get();
        ImageView dot = main.findViewById(R.id.iv_activity_main_msg_wd);
        AppRun.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_activity_main_bottom_tab_msg).performClick();
        assertTab(main, 3);
        // Event 2 hides the dot at once, with no server call.
        EventBus.getDefault().post(2);
        assertEquals(View.GONE, dot.getVisibility());

        // Resuming asks the server again, so the dot comes back while messages are still unread.
        controller.pause();
        controller.resume();
        AppRun.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        // After the server marks the messages read, the next resume hides the dot.
        RetrofitHelper.getInstance().getRetrofitService().updateMsgStatus("110100", "0").blockingFirst();
        controller.pause();
        controller.resume();
        AppRun.waitFor(() -> dot.getVisibility() == View.GONE);
    }

    /** Waits until the home tab's brand strip scrolls: its reply has come and its runnable is posted. */
    private static void stripRunning(MainActivity main) throws InterruptedException {
        // The adapter is set only when the home reply has come; the real sleep plus 100 ms of
        // looper time let the strip's posted runnable run.
        AppRun.waitFor(() -> ((HorizontalListView2) main.findViewById(R.id.hlv_hzpp)).getAdapter() != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = start();
        stripRunning(main);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
        // 2.1 s is past the two-second window, so the next press counts as a first press again.
        Thread.sleep(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // This press is within two seconds of the one before, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // Removed from started before destroying, so tearDown does not destroy it a second time.
        started.remove(0).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void turningThePhoneOnTheHomeTabKeepsTheAppRunning() throws InterruptedException {
        MainActivity main = start();
        stripRunning(main);
        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity; the controller returned holds the new one,
        // whose strip must start again.
        ActivityController<MainActivity> controller = started.get(0).configurationChange(turned);
        stripRunning(controller.get());
        assertFalse(controller.get().isFinishing());
    }

    private static boolean hasText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches every view of the dialog's window for the text.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The first start's permission dialog and request; the user answers it with grant. */
    private MainActivity firstStartAnswering(int grant) {
        // The "firstDialog" extra is what makes MainActivity explain and request the location
        // permission.
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra("firstDialog", "yes");
        MainActivity main = start(intent);
        Dialog explained = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && hasText(dialog, "需要获取定位")) {
                explained = dialog;
            }
        }
        assertTrue(explained != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Every requested permission gets the same answer.
        int[] grants = new int[request.requestedPermissions.length];
        Arrays.fill(grants, grant);
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // The shadow is granted too, so a later permission check agrees with the answer passed
            // below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        // Only a granted answer must close the explanation dialog; after a refusal it is not
        // checked.
        assertFalse(grant == PackageManager.PERMISSION_GRANTED && explained.isShowing());
        return main;
    }

    @Test
    public void theFirstStartOffersToSwitchToTheLocatedCity() {
        // A located city differing from the default Beijing, so an offer to switch is expected.
        System.setProperty("zupubao.location", "31.23,121.47,上海市,上海市,289,黄浦区南京东路1号");
        firstStartAnswering(PackageManager.PERMISSION_GRANTED);
        AppRun.waitFor(() -> showingWith(R.id.tv_dialog_phone_phone) != null);
        Dialog offer = showingWith(R.id.tv_dialog_phone_phone);
        assertEquals("上海市", ((TextView) offer.findViewById(R.id.tv_dialog_phone_phone)).getText().toString());
        // Confirming the offer closes it and saves the located city, "310100".
        offer.findViewById(R.id.tv_dialog_phone_go_phone).performClick();
        assertFalse(offer.isShowing());
        assertEquals("310100", Tool.getUserAddress(app).getCityId());
        assertEquals("上海市", Tool.getUserAddress(app).getCityName());
    }

    @Test
    public void noOfferWhenTheLocatedCityIsTheSavedOne() {
        // The located city is Beijing, the same as the saved default, so nothing is offered.
        System.setProperty("zupubao.location", "39.91,116.40,北京市,北京市,131,东城区东长安街1号");
        firstStartAnswering(PackageManager.PERMISSION_GRANTED);
        settle();
        assertNull(showingWith(R.id.tv_dialog_phone_phone));
        assertEquals("110100", Tool.getUserAddress(app).getCityId());
    }

    @Test
    public void refusedPermissionsPointToTheSettingsAndWarn() {
        System.setProperty("zupubao.location", "31.23,121.47,上海市,上海市,289,黄浦区南京东路1号");
        firstStartAnswering(PackageManager.PERMISSION_DENIED);
        // A refusal leads to a dialog pointing to the settings.
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已禁用权限，请手动授予", shadowOf(settings).getMessage().toString());
        // Declining it ends in a warning toast and still no city offer.
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您没有允许部分权限"));
        settle();
        assertNull(showingWith(R.id.tv_dialog_phone_phone));
    }
}

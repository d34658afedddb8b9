/*
 * Tests the home tab and supplies helpers that other job tests import. startHome launches
 * MainActivity and waits for the home data, closeHome tears it down, home, fragment, adapter and
 * text dig views out of it, and login registers a fresh phone through the server's SMS and login
 * calls. Only the latest controller is kept in the static field shown, so each test that starts a
 * home must call closeHome afterwards, which the @After methods do. The tests check the banner,
 * shop lists, city name, the user's own listings, refresh after a city change, and the hotline
 * dialog.
 */
package com.example.dc.zupubao.view.fragment;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.RetrofitService;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.HomeDataSetEntity;
import com.example.dc.zupubao.model.entity.UserAddress;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen (MainActivity tab 0, HomeFragment) against the replacement server: what showInfo and getUserStatus
 * fill, pull to refresh, the service hotline. Its static helpers start the app's home and log in for the other job tests.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    @After
    public void tearDown() {
        closeHome();
    }

    /**
     * This holds the controller of the latest startHome so closeHome can drive it through pause,
     * stop and destroy; it is null when nothing is open.
     */
    private static ActivityController<MainActivity> shown;

    /** MainActivity started as after the start screen, with the home data shown. */
    public static MainActivity startHome() {
        shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        // The shop list gets its adapter only once the home data has come back from the server, so
        // its presence marks the home as loaded.
        AppRun.waitFor(() -> adapter(home(main), R.id.mlv_shop_list) != null);
        // Every intent the start queued is drained, so a later getNextStartedActivity returns only
        // what the test's own tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start itself opened is not what a test clicks
        }
        return main;
    }

    /** Closes the home a test started, so that its fragments leave the app-wide EventBus (a test's @After). */
    public static void closeHome() {
        // The null check makes a second call, or a test that never started a home, do nothing.
        if (shown != null) {
            shown.pause().stop().destroy();
            shown = null;
        }
    }

    public static View home(MainActivity main) {
        return fragment(main, HomeFragment.class).getView();
    }

    public static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        // The first fragment of the requested type wins; if none is attached, an AssertionError
        // names the missing type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    public static ListAdapter adapter(View root, int id) {
        // The cast is unchecked, and the result is null until the list has been filled.
        return ((AdapterView<ListAdapter>) root.findViewById(id)).getAdapter();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs a fresh phone number in through the server and saves the user as LoginActivity does. */
    public static UserTokenInfoEntity login() {
        // The phone is 159 plus the low eight digits of nanoTime, zero padded: nanoTime
        // 1234567890123 gives 67890123 and the number 15967890123, while a remainder of 4567
        // becomes 00004567.
        String phone = "159" + String.format("%08d", System.nanoTime() % 100000000L);
        RetrofitService service = RetrofitHelper.getInstance().getRetrofitService();
        // The SMS request comes first so the server holds a code for this phone, which smsCode
        // then reads back for the login call.
        service.sendsms(phone, "110100").blockingFirst();
        String reply = service.login(phone, AppRun.server().smsCode(phone), "110000", "110100", "android").blockingFirst();
        UserTokenInfoEntity user = JSONObject.parseObject(reply, UserTokenInfoEntity.class);
        Application app = RuntimeEnvironment.getApplication();
        Tool.saveUser(app, user);
        // The user's id is also stored under senderId in the update library's preferences.
        SharePreUtil.putString(app, "senderId", user.getId());
        return user;
    }

    @Test
    public void homeShowsTheCityDataAndTheUsersOwnShops() {
        login();
        // This lists a transfer shop for the logged-in user through the API directly; the test
        // requires reply code 101 before going on.
        String listed = JSONObject.parseObject(RetrofitHelper.getInstance().getRetrofitService().saveInfoZhr("110100", "1", "",
                "110105", "11010501", "建国路1号", "80", "20000", "10", "1", "王先生").blockingFirst()).getString("code");
        assertEquals("101", listed);
        // The home is started only after the login and the listing, so its first load already
        // includes both.
        View home = home(startHome());

        ViewPager banner = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.xbanner_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(6, adapter(home, R.id.mlv_shop_list).getCount());
        assertEquals("国贸临街餐饮旺铺转让", ((TextView) ((AdapterView<?>) home.findViewById(R.id.mlv_shop_list)).getChildAt(0)
                .findViewById(R.id.tv_item_shop_list_title)).getText().toString());
        assertEquals(2, adapter(home, R.id.hlv_dktj).getCount());
        assertEquals("北京", text(home, R.id.tv_fragment_home_search_city));
        // the user's transfer listing in 我已转铺, with the adviser
        assertEquals(1, adapter(home, R.id.hlv_wyzhp).getCount());
        // One listing fills the transfer row, so its empty placeholder is hidden, while
        // rl_home_wyzp_all_null stays visible.
        assertEquals(View.GONE, home.findViewById(R.id.rl_home_wyzhp_all_null).getVisibility());
        assertEquals("朝阳区-国贸 80㎡转让", text(((AdapterView<?>) home.findViewById(R.id.hlv_wyzhp)).getChildAt(0), R.id.tv_wyzhp_name));
        assertEquals("商铺顾问   张顾问", text(home, R.id.tv_home_wyzhp_user_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_home_wyzp_all_null).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsForTheSavedCity() {
        MainActivity main = startHome();
        View home = home(main);
        // The saved address is changed to 310100 before the refresh, and the refreshed list
        // switches to that city's two shops.
        Tool.saveAddress(main, new UserAddress("310000", "310100", "上海市"));

        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, with no drag gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(home.findViewById(R.id.mSwipeRefreshLayout), "mListener");
        pull.onRefresh();
        AppRun.waitFor(() -> adapter(home, R.id.mlv_shop_list).getCount() == 2);

        assertEquals("上海", text(home, R.id.tv_fragment_home_search_city));
        assertEquals("南京东路小吃店", ((HomeDataSetEntity.DataBean.DjskListBean) adapter(home, R.id.mlv_shop_list).getItem(0)).getShopName());
    }

    @Test
    public void withoutUserTheOwnShopsAreEmptyAndPublishingAsksToLogIn() {
        MainActivity main = startHome();
        View home = home(main);
        // This waits until the own-shops reply has been handled, which shows as either an adapter
        // or the visible empty placeholder.
        AppRun.waitFor(() -> adapter(home, R.id.hlv_wyzhp) != null || home.findViewById(R.id.rl_home_wyzhp_all_null).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_home_wyzhp_all_null).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.hlv_wyzhp).getVisibility());
        home.findViewById(R.id.fbsplag).performClick();
        assertEquals("请先去登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Publishing without a user starts exactly one activity, the login screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void hotlineShowsTheServiceNumberAndDials() {
        MainActivity main = startHome();
        View home = home(main);
        home.findViewById(R.id.rl_fragment_home_search_phone).performClick();

        // The hotline dialog uses a custom view, which the shadow of the latest AlertDialog hands
        // back.
        View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("业务咨询|服务投诉热线", text(dialog, R.id.tv_dialog_shop_details_title));
        assertEquals("400-000-0000", text(dialog, R.id.tv_dialog_shop_details_msg));
        // Confirming starts a dial intent for the shown number and closes the dialog.
        dialog.findViewById(R.id.tv_dialog_shop_details_commit).performClick();

        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        home.findViewById(R.id.rl_fragment_home_search_phone).performClick();
        // Cancel closes the dialog and starts nothing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.tv_dialog_shop_details_cancel).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

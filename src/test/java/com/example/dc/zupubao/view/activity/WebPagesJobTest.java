/*
 * Checks where each web entry on the home screen and on the Me tab leads. A test taps a banner,
 * row or tab, takes the intent MainActivity started, builds the target web activity from it, then
 * reads the title bar, the URL the WebView loaded and the share button. HomeJobTest's helpers
 * start the home, log in and, in tearDown, close the home, so its fragments do not stay registered
 * across tests. The expected URLs show move=android appended to the address a page loads but not
 * to the link it shares.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.view.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.example.dc.zupubao.view.activity.MyMembershipsJobTest.host;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.closeHome;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.home;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.login;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.startHome;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages the home screen opens: banners, deal cases and the city market page (WebViewActivity / WebViewActivity2
 * with their titles and share button), and the platform's find-a-shop / transfer-a-shop service forms; the Me tab's
 * About and Join pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    @After
    public void tearDown() {
        closeHome();
    }

    /** Taps banner page `position` and returns what it started. */
    private static Intent tapBanner(MainActivity main, int position) {
        // The banner view wraps a ViewPager as its first child, so the pager is reached through
        // that child index.
        ViewPager pager = (ViewPager) ((ViewGroup) home(main).findViewById(R.id.xbanner_banner)).getChildAt(0);
        pager.setCurrentItem(position, false);
        // A condition that is already true just lets queued main-looper work run, so the pager
        // lays out the page it was moved to.
        AppRun.waitFor(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also keeps neighbouring pages, and its children are not in page order, so
            // the page is matched on the private position field of its layout params. For example,
            // after moving to 1 the children may be pages 0, 1 and 2, and only the one whose
            // position is 1 is clicked.
            if ((int) ReflectionHelpers.getField(pager.getChildAt(i).getLayoutParams(), "position") == position) {
                pager.getChildAt(i).performClick();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // No laid-out child holds that page, so the test fails here rather than clicking the wrong
        // banner.
        throw new AssertionError("no banner page " + position);
    }

    private static Intent click(MainActivity main, int id) {
        home(main).findViewById(id).performClick();
        // This gives null if the click started nothing, which the gated-entry tests rely on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent tapTab(MainActivity main, int position) {
        AdapterView<?> tabs = home(main).findViewById(R.id.hlv_tab);
        // The position is passed as both the item position and its id.
        tabs.performItemClick(tabs.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The destination is checked before the activity is built, so a wrong target fails on the
        // class name and not later on a cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String loadedUrl(Activity page) {
        // The shadow WebView remembers the last URL the page passed to loadUrl; nothing is
        // fetched.
        return shadowOf((WebView) page.findViewById(R.id.wv_activity_web_view)).getLastLoadedUrl();
    }

    @Test
    public void bannerOpensItsArticleWithTitleAndShare() {
        MainActivity main = startHome();
        WebViewActivity page = open(WebViewActivity.class, tapBanner(main, 1));

        assertEquals("开铺指南", text(page.getWindow().getDecorView(), R.id.tv_app_title_title));
        assertEquals("http://m.shoprent.example/consult?url=2&move=android", loadedUrl(page));
        page.findViewById(R.id.rl_app_title_share).performClick();
        // Sharing starts a chooser, and the actual send intent sits inside it under EXTRA_INTENT.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("开铺指南", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("优铺资讯"));
        // The shared link is the loaded address without its move=android suffix.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://m.shoprent.example/consult?url=2"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersWithTheirOwnPageOrTheShootingJob() {
        MainActivity main = startHome();
        // Banner 2 starts its page with the server's market path as the baseUrl extra, rather than
        // a fixed host.
        assertEquals(AppRun.server().baseUrl() + "h5/market?from=banner&move=android", tapBanner(main, 2).getStringExtra("baseUrl"));
        // Banner 0 is gated: without a user it opens the login screen, and after login the same
        // banner opens ShootingShopsActivity.
        assertEquals(LoginActivity.class.getName(), tapBanner(main, 0).getComponent().getClassName());
        login();
        assertEquals(ShootingShopsActivity.class.getName(), tapBanner(main, 0).getComponent().getClassName());
    }

    @Test
    public void dealCasesAndTheCityMarketPage() {
        MainActivity main = startHome();
        WebViewActivity cases = open(WebViewActivity.class, click(main, R.id.ll_fragment_home_cjal));
        assertEquals("成交案例", text(cases.getWindow().getDecorView(), R.id.tv_app_title_title));
        assertEquals("http://m.shoprent.example/volume?cityId=110100&move=android", loadedUrl(cases));
        // Deal cases hide the share button, unlike the banner article.
        assertEquals(View.GONE, cases.findViewById(R.id.rl_app_title_share).getVisibility());

        WebViewActivity2 market = open(WebViewActivity2.class, click(main, R.id.tv_byzjjj_ckxq));
        TextView title = market.findViewById(R.id.tv_app_title_title);
        assertEquals("北京市商铺行情", title.getText().toString());
        // The market page differs from WebViewActivity in its title, which is the city name plus a
        // suffix drawn in white.
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals("http://m.shoprent.example/echarts?cityId=110100&move=android", loadedUrl(market));
        market.findViewById(R.id.rl_app_title_share).performClick();
        Intent send = shadowOf(market).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://m.shoprent.example/echarts?cityId=110100"));
    }

    @Test
    public void serviceFormsCarryTheUsersAccountAndPayThroughTheBridge() {
        MainActivity main = startHome();
        UserTokenInfoEntity user = login();
        // With a user, the service form URL carries the phone as account, together with the
        // Beijing city and province ids that login used.
        assertEquals("https://m.shoprent.example/zhuanpuserve?account=" + user.getPhone() + "&cityId=110100&provinceId=110000&source=0&move=android",
                click(main, R.id.ll_fragment_home_wtzhrp).getStringExtra("baseUrl"));
        assertEquals("极速转铺", tapTab(main, 1).getStringExtra("webTitle"));
        Intent buy = tapTab(main, 2);
        assertEquals("开通会员", buy.getStringExtra("webTitle"));
        // Only the prefix is pinned, because the rest of the membership URL is not fixed by this
        // test.
        assertTrue(buy.getStringExtra("baseUrl").startsWith("https://m.shoprent.example/buymemberH5?android=1&iphone=" + user.getPhone()));

        WebViewActivity form = open(WebViewActivity.class, click(main, R.id.ll_fragment_home_wtzp));
        assertEquals("委托找铺", text(form.getWindow().getDecorView(), R.id.tv_app_title_title));
        assertEquals("https://m.shoprent.example/seekShop?account=" + user.getPhone() + "&cityId=110100&provinceId=110000&source=0&move=android",
                loadedUrl(form));
        assertEquals(View.GONE, form.findViewById(R.id.rl_app_title_share).getVisibility());
        // the page pays through the AndroidBuy bridge (BuyMembershipJobTest follows it to GoPayActivity)
        assertNotNull(shadowOf((WebView) form.findViewById(R.id.wv_activity_web_view)).getJavascriptInterface("AndroidBuy"));
    }

    @Test
    public void withoutUserTheFormsAskNoAccountAndTheGatedEntriesLogIn() {
        MainActivity main = startHome();
        assertEquals(LoginActivity.class.getName(), tapTab(main, 1).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tapTab(main, 2).getComponent().getClassName());
        WebViewActivity form = open(WebViewActivity.class, click(main, R.id.ll_fragment_home_wtzp));
        // Without a user the same form drops the account parameter, while the city, province and
        // source stay.
        assertEquals("http://m.shoprent.example/seekShop?cityId=110100&provinceId=110000&source=0&move=android", loadedUrl(form));
    }

    /** The Me tab's About and Join pages, for anyone. */
    @Test
    public void meTabOpensTheAboutAndJoinPages() {
        FragmentActivity me = host(new MeFragment());
        // The two arrays run in parallel: pages[i] holds the title prefix and path expected from
        // tapping rows[i].
        String[][] pages = {{"关于", "aboutUP"}, {"加盟", "aboutJoin"}};
        int[] rows = {R.id.rl_fragment_me_about, R.id.rl_fragment_me_jmzpb};
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            WebViewActivity page = open(WebViewActivity.class, shadowOf(me).getNextStartedActivity());
            // Only the title's start is checked, so anything the page adds after it is allowed.
            assertTrue(text(page.getWindow().getDecorView(), R.id.tv_app_title_title).startsWith(pages[i][0]));
            // These two pages load from a different host than the home screen's pages.
            assertEquals("http://m.shop-rental.example/" + pages[i][1] + "?move=android", loadedUrl(page));
            assertEquals(View.GONE, page.findViewById(R.id.rl_app_title_share).getVisibility());
        }
    }
}

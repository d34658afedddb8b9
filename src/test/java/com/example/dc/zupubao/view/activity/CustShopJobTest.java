/*
 * Checks how the home screen reaches CustShopActivity and ShopDetailsActivity for the logged-in
 * user's own shop and demand, using HomeJobTest's helpers to log in and to start and close the
 * home screen. Each page is built from the Intent the home screen queued. Its WebView's last
 * loaded URL is compared with a WebUrl constant plus query parameters, and its AndroidDial bridge
 * is called directly, as the page script would, with numeric codes choosing the action. The
 * adviser chat is checked both through the started conversation Uri and through the JSON kept
 * under the ltbean preference.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.RetrofitService;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.model.entity.WebUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.example.dc.zupubao.view.fragment.HomeJobTest.adapter;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.closeHome;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.home;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.login;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's own shop and demand on the home screen, managed through the adviser's pages (CustShopActivity). */
@RunWith(RobolectricTestRunner.class)
public class CustShopJobTest {

    /**
     * The user logged in by setUp; its id, phone and adviser id are what the page URLs, dial
     * dialog and chat targets must contain.
     */
    private UserTokenInfoEntity user;

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
        user = login();
    }

    @After
    public void tearDown() {
        // Closes the home screen after each test so it is not left open for the next.
        closeHome();
    }

    /**
     * Clicks the button and returns the Intent it queued on main, or null if nothing was started.
     */
    private static Intent started(MainActivity main, View button) {
        button.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void publishingADemandOpensTheAdviserPageWhichChatsAndCloses() throws Exception {
        MainActivity main = startHome();
        View home = home(main);
        // Switching to the demand tab shows the demand block and hides the shop block; the publish
        // button is used after this switch.
        home.findViewById(R.id.rl_home_wyzp_all).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.include_home_wyzp_all).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.include_home_wyzhp_all).getVisibility());

        Intent intent = started(main, home.findViewById(R.id.fblag));
        assertEquals(CustShopActivity.class.getName(), intent.getComponent().getClassName());
        CustShopActivity page = Robolectric.buildActivity(CustShopActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webload);
        assertEquals(WebUrl.fbxq + "?app=android&userId=" + user.getId() + "&cityId=110100&paramPhone=" + user.getPhone() + "&page=index",
                shadowOf(web).getLastLoadedUrl());

        CustShopActivity.JsInterface bridge = (CustShopActivity.JsInterface) shadowOf(web).getJavascriptInterface("AndroidDial");
        // Code 2 asks for the adviser chat. It starts a conversation Uri naming the adviser's id
        // and display title, and saves the adviser into the ltbean preference.
        bridge.showToast("2");
        AppRun.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("conversation", chat.getData().getPathSegments().get(0));
        assertEquals(user.getGuWenId(), chat.getData().getQueryParameter("targetId"));
        assertEquals("张顾问(服务顾问)", chat.getData().getQueryParameter("title"));
        String saved = SharePreUtil.getString(page, "ltbean", "1");
        assertTrue(saved, saved.contains("张顾问(服务顾问)"));
        // A second chat request leaves the saved value unchanged, so the same adviser is not
        // stored twice.
        bridge.showToast("2");
        AppRun.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(saved, SharePreUtil.getString(page, "ltbean", "1"));

        // Code 1 closes the page.
        bridge.showToast("1");
        assertTrue(page.isFinishing());
    }

    @Test
    public void ownListingsOpenTheirEditAndManagePages() {
        RetrofitService service = RetrofitHelper.getInstance().getRetrofitService();
        // Saves one shop listing and one demand for the user before home loads, so both home lists
        // have a first item.
        service.saveInfoZhr("110100", "1", "", "110105", "11010501", "建国路1号", "80", "20000", "10", "1", "王先生").blockingFirst();
        service.saveInfoQz("110100", "2", "1", "101", "50", "100", "1", "2", "110105", "11010501", "1", "王先生").blockingFirst();
        MainActivity main = startHome();
        View home = home(main);
        // Both list adapters exist only after the home data has loaded.
        AppRun.waitFor(() -> adapter(home, R.id.hlv_wyzhp) != null && adapter(home, R.id.hlv_wyzp) != null);
        View shop = ((AdapterView<?>) home.findViewById(R.id.hlv_wyzhp)).getChildAt(0);
        // The shop id is read from the adapter's first item, the same item whose row supplies the
        // buttons below.
        String shopId = String.valueOf(((com.example.dc.zupubao.model.entity.HomeDataSetNewEntity.DataBean.ShopListBean)
                adapter(home, R.id.hlv_wyzhp).getItem(0)).getId());

        Intent edit = started(main, shop.findViewById(R.id.btn_wyzhp_bjsp));
        assertEquals("yes", edit.getStringExtra("bjsp"));
        CustShopActivity page = Robolectric.buildActivity(CustShopActivity.class, edit).setup().get();
        assertEquals(WebUrl.bjsp + "?app=android&userId=" + user.getId() + "&cityId=110100&paramPhone=" + user.getPhone() + "&shopId=" + shopId,
                shadowOf((WebView) page.findViewById(R.id.webload)).getLastLoadedUrl());
        // The second button's page gets WebUrl.fbsp as its url extra.
        assertEquals(WebUrl.fbsp, started(main, shop.findViewById(R.id.btn_wyzhp_zfyg)).getStringExtra("url"));
        Intent manage = started(main, shop.findViewById(R.id.btn_wyzhp_spgl));
        assertEquals(ShopDetailsActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(WebUrl.zhuan, manage.getStringExtra("url"));
        managePageHasTheAdviserAndPhone(manage);

        home.findViewById(R.id.rl_home_wyzp_all).performClick();
        AppRun.waitFor(() -> ((AdapterView<?>) home.findViewById(R.id.hlv_wyzp)).getChildCount() > 0);
        View demand = ((AdapterView<?>) home.findViewById(R.id.hlv_wyzp)).getChildAt(0);
        assertEquals("1-2万/月", ((TextView) demand.findViewById(R.id.tv_wyzp_zj)).getText().toString());
        Intent manageDemand = started(main, demand.findViewById(R.id.btn_wyzp_spgl));
        assertEquals(ShopDetailsActivity.class.getName(), manageDemand.getComponent().getClassName());
        assertEquals(WebUrl.zhao, manageDemand.getStringExtra("url"));
        managePageHasTheAdviserAndPhone(manageDemand);
    }

    /** The manage page of an own listing or request: the page's call button dials the user's phone, its adviser button chats. */
    private void managePageHasTheAdviserAndPhone(Intent manage) {
        ShopDetailsActivity page = Robolectric.buildActivity(ShopDetailsActivity.class, manage).setup().get();
        ShopDetailsActivity.JsInterface bridge = (ShopDetailsActivity.JsInterface) shadowOf((WebView) page.findViewById(R.id.webload))
                .getJavascriptInterface("AndroidDial");
        AppRun.waitFor(() -> true);
        // On the manage page, code 6 shows the call dialog holding the user's own phone. Code 1
        // opens ChatActivity and stores an entry whose id is the adviser id.
        bridge.showToast("6");
        assertEquals(user.getPhone(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.phoned)).getText().toString());
        bridge.showToast("1");
        AppRun.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharePreUtil.getString(page, "ltbean", "1").contains("\"id\":\"" + user.getGuWenId() + "\""));
        // Finishes this page before the caller goes on to the next listing.
        page.finish();
    }
}

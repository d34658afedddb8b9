/*
 * Tests MsgFragment, the Messages tab, hosted alone through MyMembershipsJobTest.host, with users
 * logged in under fixed phone numbers through BuyMembershipJobTest.login. list waits for the
 * adapter, lets both first-page requests settle and lays the RecyclerView out at a given height so
 * that its rows exist as children. row and unread read a row's text view and the server's unread
 * count. The tests cover reading one message, marking all read, paging at the end of the list, and
 * reloading on show only when the saved message flag is set.
 */
package com.example.dc.zupubao.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.MsgTypeEntity;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;
import com.example.dc.zupubao.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.idleFor;
import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.layOut;
import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.login;
import static com.example.dc.zupubao.view.activity.MyMembershipsJobTest.host;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Notification messages on the Messages tab, read one by one or all at once (MainScreenJobTest: the tab's unread dot). */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    static MsgFragment messagesTab() {
        MsgFragment tab = new MsgFragment();
        host(tab);
        return tab;
    }

    static RecyclerView list(MsgFragment tab, int height) {
        // The height passed on decides how many rows get bound: 4000 fits all of them, while 600
        // leaves the last ones unbound so that scrolling has somewhere to go.
        RecyclerView list = tab.getView().findViewById(R.id.rcv_activity_qz_info_list);
        AppRun.waitFor(() -> list.getAdapter() != null);
        try {
            Thread.sleep(300);  // the tab asks for its first page twice (initView and fetchData): let both land
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // After the sleep, any replies that landed are run on the main looper before layout.
        AppRun.waitFor(() -> true);
        layOut(list, height);
        return list;
    }

    static TextView row(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    static int unread() {
        String reply = RetrofitHelper.getInstance().getRetrofitService().getMsgStatus("110100").blockingFirst();
        // fastjson's getIntValue gives 0 when count is missing.
        return JSONObject.parseObject(reply).getIntValue("count");
    }

    @Test
    public void tappingAMessageReadsAndOpensItAndAllReadReadsTheRest() {
        login("13900160401");
        MsgFragment tab = messagesTab();
        RecyclerView list = list(tab, 4000);
        assertEquals(4, list.getAdapter().getItemCount());  // article, shop, welcome, footer
        assertEquals("优铺资讯", row(list, 0, R.id.tv_item_msg_title).getText().toString());
        assertEquals("新铺推荐", row(list, 1, R.id.tv_item_msg_title).getText().toString());
        // An unread message shows the type marker.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_item_msg_type).getVisibility());

        list.getChildAt(1).performClick();
        // Reading is shown at once on the row: the marker turns invisible and the title turns
        // grey.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_item_msg_type).getVisibility());
        assertEquals(tab.getResources().getColor(R.color.color_cccccc), row(list, 1, R.id.tv_item_msg_title).getCurrentTextColor());
        Intent shop = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // A shop message opens its shop by id.
        assertEquals("13", shop.getStringExtra("shopId"));

        list.getChildAt(0).performClick();
        Intent article = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(AppRun.server().baseUrl() + "consult?url=12&move=android", article.getStringExtra("baseUrl"));
        AppRun.waitFor(() -> unread() == 1);  // the welcome is left

        // A reload replaces the adapter, so comparing identity with the old one tells when the
        // all-read reply has been applied.
        RecyclerView.Adapter<?> before = list.getAdapter();
        tab.getView().findViewById(R.id.tv_app_title_right_text).performClick();
        AppRun.waitFor(() -> list.getAdapter() != before);  // reloaded
        assertEquals(0, unread());
        // The new adapter's rows must be laid out again before they can be read.
        list(tab, 4000);
        // Row 2, the welcome message, has lost its marker after all-read.
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.iv_item_msg_type).getVisibility());
    }

    @Test
    public void messagesLoadPageByPageAtTheEndOfTheList() throws Exception {
        login("13900160402");
        for (int shop = 1; shop <= 10; shop++) {  // each accepted correction sends a message
            RetrofitHelper.getInstance().getRetrofitService().submitCorrectionInfo(String.valueOf(shop), "110100", "1", "x").blockingFirst();
        }
        RecyclerView list = list(messagesTab(), 600);
        // The first page holds 10 of the 13 messages, which are the 10 corrections plus the 3
        // already there, so the count is 10 rows plus the footer, 11.
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        // setScrollState is private. Setting DRAGGING and then IDLE fires the scroll-state
        // callbacks the way a finished drag would, which is what sets off loading the next page.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        idleFor(300);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 14);  // 13 messages and the footer
        layOut(list, 600);
        list.scrollBy(0, 100000);
        // The last child is the footer, which shows the no-more text once the final page has come.
        TextView footer = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_msg);
        assertEquals("暂无更多内容喽！", footer.getText().toString());
    }

    @Test
    public void showingTheTabReloadsOnlyWhenNewMessagesWereFlagged() throws Exception {
        login("13900160403");
        MsgFragment tab = messagesTab();
        RecyclerView list = list(tab, 4000);
        assertEquals(4, list.getAdapter().getItemCount());
        // The correction adds a message on the server, but the tab is not told.
        RetrofitHelper.getInstance().getRetrofitService().submitCorrectionInfo("1", "110100", "1", "x").blockingFirst();

        tab.setUserVisibleHint(true);  // no flag: nothing reloads
        Thread.sleep(300);
        AppRun.waitFor(() -> true);
        assertEquals(4, list.getAdapter().getItemCount());
        // Saving the flag as "true" makes the next show reload, and the reload sets the flag back
        // to "false".
        Tool.saveMsg(tab.getContext(), new MsgTypeEntity("true"));
        tab.setUserVisibleHint(true);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("false", Tool.getUserMsg(tab.getContext()).getType());
    }
}

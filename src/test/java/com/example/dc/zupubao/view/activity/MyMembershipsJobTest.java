/*
 * Tests the membership screens reached from the Me tab. host puts a single fragment into a bare
 * FragmentActivity, meTab waits until the Me tab has loaded its quota, and memberService clicks
 * 会员服务 and returns the intent it starts. memberships then builds MyNumberActivity from any intent
 * and waits for either its list or its empty panel before laying the list out. A paid order makes
 * the user a member and the click opens the membership list; otherwise it opens the buy page
 * directly.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.view.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.layOut;
import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.login;
import static com.example.dc.zupubao.view.activity.MyOrdersJobTest.newOrder;
import static com.example.dc.zupubao.view.activity.MyOrdersJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My memberships from the Me tab's 会员服务, and renewing one. */
@RunWith(RobolectricTestRunner.class)
public class MyMembershipsJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /**
     * A main-screen tab hosted alone: MainActivity is not drawn in these tests, since its pager's other tabs do
     * not lay out under Robolectric, and an undrawn ViewPager makes no pages.
     */
    public static FragmentActivity host(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's views can be found as
        // soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** The Me tab, once it has shown today's quota. */
    public static FragmentActivity meTab() {
        FragmentActivity host = host(new MeFragment());
        TextView count = host.findViewById(R.id.tv_fragment_me_kpcs_count);
        // The quota text appears only after the user's data has loaded, so clicks made earlier
        // could act on a tab that does not yet know the user.
        AppRun.waitFor(() -> count.getText().toString().startsWith("今日剩余"));
        return host;
    }

    /** Clicks the Me tab's 会员服务 and returns the screen it opens. */
    static Intent memberService(FragmentActivity me) {
        me.findViewById(R.id.rl_fragment_me_hyfw).performClick();
        // The click may start its screen only after a request, so the helper polls until an intent
        // is waiting.
        AppRun.waitFor(() -> shadowOf(me).peekNextStartedActivity() != null);
        return shadowOf(me).getNextStartedActivity();
    }

    static RecyclerView memberships(Intent intent) {
        MyNumberActivity activity = Robolectric.buildActivity(MyNumberActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_activity_qz_info_list);
        View empty = activity.findViewById(R.id.cl_app_no_data_all);
        // Either outcome counts as loaded, which lets the same helper serve members and
        // non-members.
        AppRun.waitFor(() -> list.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        // The list is laid out so that rows read through getChildAt afterwards are attached.
        layOut(list, 4000);
        return list;
    }

    @Test
    public void memberServiceOpensMyMembershipsAndRenewOpensTheBuyPage() {
        login("13900160201");
        // Paying an order for product 4 makes this user a member, which changes where 会员服务 leads.
        AppRun.server().markPaid(newOrder("4"));
        Intent intent = memberService(meTab());
        assertEquals(MyNumberActivity.class.getName(), intent.getComponent().getClassName());

        RecyclerView list = memberships(intent);
        // One membership plus the footer make two items.
        assertEquals(2, list.getAdapter().getItemCount());  // one membership and the footer
        assertEquals("转铺会员·季卡", text(list, 0, R.id.tv_item_number_title));
        // The quarterly card expires 90 days from today.
        assertEquals("到期时间：" + LocalDate.now().plusDays(90), text(list, 0, R.id.tv_item_number_fee_time));
        assertEquals("您今日还可以查看20套商铺（共20套/日）", text(list, 0, R.id.tv_item_number_user_count));
        assertEquals("会员延期", text(list, 0, R.id.tv_item_number_vip_yq));

        list.getChildAt(0).findViewById(R.id.tv_item_number_vip_yq).performClick();
        Intent renew = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), renew.getComponent().getClassName());
        // Renewal opens the buy page flagged as a member, with android=2 in its URL, where a
        // non-member's page carries android=1.
        assertTrue(renew.getBooleanExtra("isVip", false));
        assertTrue(renew.getStringExtra("baseUrl").contains("buymemberH5?android=2&iphone=13900160201&cityId=110100"));
    }

    @Test
    public void memberServiceOpensTheBuyPageForANonMember() {
        login("13900160202");
        Intent intent = memberService(meTab());
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("baseUrl").contains("buymemberH5?android=1&iphone=13900160202"));

        // Opened directly, the membership screen of a non-member shows the empty panel with the
        // orders' empty text.
        android.app.Activity mine = (android.app.Activity) memberships(new Intent()).getContext();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cl_app_no_data_all).getVisibility());
        assertEquals("暂无订单~", ((TextView) mine.findViewById(R.id.tv_app_no_data_line1)).getText().toString());
    }

    @Test
    public void meTabSendsALoggedOutUserToLogin() {
        FragmentActivity host = host(new MeFragment());
        // Each of the four entries must refuse a logged-out user the same way.
        for (int id : new int[]{R.id.rl_fragment_me_hyfw, R.id.rl_fragment_me_wddd, R.id.rl_fragment_me_kpcs, R.id.iv_fragment_me_open_vip}) {
            host.findViewById(id).performClick();
            assertEquals("请先去登录~", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity consumes the intent, so each pass checks the activity its own
            // click started.
            assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // Resetting the toasts keeps the next pass from passing on this pass's message.
            ShadowToast.reset();
        }
    }
}

/*
 * Robolectric test of the daily shop-view count as the user sees it, with login, the Me tab,
 * layout and idling borrowed from other job tests. One view is recorded through the API, and the
 * Me tab and LookShopCountActivity must then show two left. Sharing from the count screen raises
 * that to four. UserNumberListActivity lists the share rewards and the view spent, in their own
 * colours. The membership button opens WebViewActivity with isVip set.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.idleFor;
import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.layOut;
import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.login;
import static com.example.dc.zupubao.view.activity.MyMembershipsJobTest.meTab;
import static com.example.dc.zupubao.view.activity.MyOrdersJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's remaining shop views, their history, and more views for a share. */
@RunWith(RobolectricTestRunner.class)
public class ShopViewsJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    @Test
    public void meTabCountsViewsLeftAndSharingAddsSome() {
        // A fixed number here, unlike the generated ones in ShopDetailsJobTest.
        login("13900160301");
        RetrofitHelper.getInstance().getRetrofitService().shopCheckedRecords("1", "1", "110100").blockingFirst();  // a shop viewed
        FragmentActivity me = meTab();
        // Three daily views minus the one just recorded: "今日剩余 2 次".
        assertEquals("今日剩余 2 次", ((TextView) me.findViewById(R.id.tv_fragment_me_kpcs_count)).getText().toString());

        me.findViewById(R.id.rl_fragment_me_kpcs).performClick();
        Intent intent = shadowOf(me).getNextStartedActivity();
        LookShopCountActivity count = Robolectric.buildActivity(LookShopCountActivity.class, intent).setup().get();
        TextView value = count.findViewById(R.id.tv_look_shop_count_value);
        // The count loads asynchronously, so the test waits for "2" rather than asserting at once.
        AppRun.waitFor(() -> "2".equals(value.getText().toString()));

        count.findViewById(R.id.tv_activity_look_shop_count_share_go).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(count).getNextStartedActivity().getAction());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> "4".equals(value.getText().toString()));  // each share report earns one view

        count.findViewById(R.id.tv_app_title_right_text).performClick();
        UserNumberListActivity history = Robolectric.buildActivity(UserNumberListActivity.class,
                shadowOf(count).getNextStartedActivity()).setup().get();
        // Idles for 300 before the list is inspected, giving the history screen time to run its
        // loading.
        idleFor(300);
        RecyclerView list = history.findViewById(R.id.rcv_activity_qz_info_list);
        AppRun.waitFor(() -> list.getAdapter() != null);
        // Laying the list out 4000 tall gives every row a child view, which getChildAt(2) below
        // needs.
        layOut(list, 4000);
        // The two share rewards of +1 each explain the rise from 2 to 4.
        assertEquals(4, list.getAdapter().getItemCount());  // two share rewards, one view, the footer
        assertEquals("分享奖励", text(list, 0, R.id.tv_item_user_number_title));
        assertEquals("+1", text(list, 0, R.id.tv_item_user_number_count));
        assertEquals("查看商铺 国贸临街餐饮旺铺转让", text(list, 2, R.id.tv_item_user_number_title));
        // Row 2 is the view spent and row 0 a share reward; spent and earned counts use different
        // colours.
        int spent = ((TextView) list.getChildAt(2).findViewById(R.id.tv_item_user_number_count)).getCurrentTextColor();
        int earned = ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_user_number_count)).getCurrentTextColor();
        assertEquals(history.getResources().getColor(R.color.color_363636), spent);
        assertEquals(history.getResources().getColor(R.color.color_ff7700), earned);

        count.findViewById(R.id.tv_activity_look_shop_count_open_vip).performClick();
        Intent buy = shadowOf(count).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), buy.getComponent().getClassName());
        // The membership button opens the web page with isVip set to true.
        assertTrue(buy.getBooleanExtra("isVip", false));
    }
}

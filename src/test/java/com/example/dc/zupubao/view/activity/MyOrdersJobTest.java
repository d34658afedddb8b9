/*
 * Tests the order screen with its three tabs, for all, pending and paid orders, together with
 * paying a pending order. newOrder asks the server for a pay ID, which leaves an unpaid order, and
 * markPaid moves one to paid. list picks the tab's fragment by class, waits for its first page or
 * its empty panel and lays it out, after which text reads rows by child index. empty climbs from a
 * list to its page to read the empty panel.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.view.fragment.OrderAllFragment;
import com.example.dc.zupubao.view.fragment.OrderDzfFragment;
import com.example.dc.zupubao.view.fragment.OrderYzfFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.idleFor;
import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.layOut;
import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.login;
import static com.example.dc.zupubao.view.activity.BuyMembershipJobTest.orders;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders by state, and paying a pending one. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /** An unpaid order of product, as the buy page's pay button leaves it; its order number. */
    static String newOrder(String productId) {
        // The pay-ID request creates the order, and it stays unpaid until markPaid is called.
        String reply = RetrofitHelper.getInstance().getRetrofitService().appWeChatPayId("110100", productId, "0").blockingFirst();
        return JSONObject.parseObject(reply).getString("orderNo");
    }

    /** The list of the order screen's fragment of class tab, once its first page has arrived. */
    static RecyclerView list(MyOrderActivity activity, Class<? extends Fragment> tab) {
        // The pause lets a tab switch and its fragment transaction settle before the fragments are
        // searched.
        idleFor(300);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The class must match exactly; a subclass of tab is not taken.
            if (f.getClass() == tab) {
                RecyclerView list = f.getView().findViewById(R.id.rcv_activity_qz_info_list);
                View empty = f.getView().findViewById(R.id.cl_app_no_data_all);
                AppRun.waitFor(() -> list.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
                layOut(list, 4000);
                return list;
            }
        }
        // Reached when no fragment of that class has been added yet.
        throw new AssertionError(tab + " not shown");
    }

    static String text(RecyclerView list, int row, int id) {
        // The child index equals the row position only while the list has not scrolled, which
        // holds for lists just built by list.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void ordersShowByStateAndAPendingOneOpensPayment() {
        login("13900160101");
        String paidNo = newOrder("1");
        // The pending order is created second, so it is newer and comes first in the all tab.
        String pendingNo = newOrder("3");
        AppRun.server().markPaid(paidNo);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();

        RecyclerView all = list(activity, OrderAllFragment.class);
        // Two orders plus the footer make three items.
        assertEquals(3, all.getAdapter().getItemCount());  // two orders and the footer
        assertEquals(pendingNo, text(all, 0, R.id.tv_item_order_ddbh_v));
        assertEquals(paidNo, text(all, 1, R.id.tv_item_order_ddbh_v));
        assertEquals("暂无更多内容喽！", text(all, 2, R.id.tv_msg));

        activity.findViewById(R.id.rl_activity_my_order_yzf).performClick();
        RecyclerView paid = list(activity, OrderYzfFragment.class);
        assertEquals(2, paid.getAdapter().getItemCount());
        assertEquals("找铺会员·月卡", text(paid, 0, R.id.tv_item_order_gmcp_v));
        // A paid row hides its pay button but keeps its space, and it shows the payment time.
        assertEquals(View.INVISIBLE, paid.getChildAt(0).findViewById(R.id.btn_item_order_go_pay).getVisibility());
        assertEquals(View.VISIBLE, paid.getChildAt(0).findViewById(R.id.tv_item_order_fksj_v).getVisibility());

        activity.findViewById(R.id.rl_activity_my_order_dzf).performClick();
        RecyclerView pending = list(activity, OrderDzfFragment.class);
        assertEquals(2, pending.getAdapter().getItemCount());
        assertEquals("199.00元", text(pending, 0, R.id.tv_item_order_xfje_v));
        // A pending row has no payment time and removes that view entirely.
        assertEquals(View.GONE, pending.getChildAt(0).findViewById(R.id.tv_item_order_fksj_v).getVisibility());
        pending.getChildAt(0).findViewById(R.id.btn_item_order_go_pay).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("order", intent.getStringExtra("source"));
        // The pay screen gets the order number and source "order", so it pays that existing order
        // rather than creating a new one.
        assertEquals(pendingNo, intent.getStringExtra("orderNo"));

        GoPayActivity pay = Robolectric.buildActivity(GoPayActivity.class, intent).setup().get();
        // Product 3 costs 199.00, shown on the pay button.
        assertEquals("您需要支付199.00元", ((TextView) pay.findViewById(R.id.btn_activity_select_pay_pay)).getText().toString());
        pay.findViewById(R.id.rl_activity_go_pay_order_zfb).performClick();
        pay.findViewById(R.id.btn_activity_select_pay_pay).performClick();
        // Payment fails in this test run, so the test waits for the failure toast.
        AppRun.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(pendingNo, orders("0").getJSONObject(0).getString("orderNo"));
        // After the failure the pending order is still unpaid and only the earlier order is paid.
        assertEquals(1, orders("1").size());
    }

    @Test
    public void noOrdersShowsEachTabsEmptyText() {
        login("13900160102");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Each tab has its own empty text.
        assertEquals("暂无订单~", empty(list(activity, OrderAllFragment.class)));
        assertEquals("暂无待支付订单~", empty(list(activity, OrderDzfFragment.class)));
        assertEquals("暂无已支付订单~", empty(list(activity, OrderYzfFragment.class)));
    }

    static String empty(RecyclerView list) {
        // The empty panel sits beside the list, so it is found through the list's grandparent,
        // which is the tab's page.
        View page = (View) list.getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_app_no_data_all).getVisibility());
        return ((TextView) page.findViewById(R.id.tv_app_no_data_line1)).getText().toString();
    }
}

/*
 * Drives the shops tab of MainActivity under Robolectric against the replacement server that
 * AppRun starts. Each test builds MainActivity through start(), which keeps the controller in main
 * so tearDown can take it down, then reaches PuFragment through shopsTab. Filter picks go through
 * pick, which waits for the reloaded list before rows are read through MyCollectionJobTest.row.
 * Row counts include one footer row after the shops.
 */
package com.example.dc.zupubao.view.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.view.activity.MainActivity;
import com.example.dc.zupubao.view.activity.MyCollectionJobTest;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shops tab: the first page of the city's shops, load-more, the drop-down filters narrowing the
 * list the server returns, and a tap opening the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListJobTest {

    /**
     * Set only by start(); it stays null in a test that never starts the screen, which tearDown
     * checks.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        AppRun.server();
        // Drops any cached Retrofit helper, so the next one is built after AppRun has pointed the
        // server property at the replacement server.
        RetrofitHelper.clearRetrofitHelper();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();  // unregisters the EventBus subscribers
        }
    }

    /** Starts the app's main screen, switches to the shops tab and waits for the first page. */
    public static PuFragment shopsTab(MainActivity activity) {
        // The loop keeps the last PuFragment the manager lists. If none is attached, shops stays
        // null and the wait below fails with a NullPointerException.
        activity.findViewById(R.id.ll_activity_main_bottom_tab_pu).performClick();
        PuFragment pu = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PuFragment) {
                pu = (PuFragment) f;
            }
        }
        // This effectively final copy is needed because the lambda cannot capture pu, which the
        // loop reassigns.
        PuFragment shops = pu;
        AppRun.waitFor(() -> shops.rcv_activity_qz_info_list.getAdapter() != null);
        return shops;
    }

    private PuFragment start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return shopsTab(main.get());
    }

    /** Picks a row of a filter column as a tap does and waits for the list the server returns. */
    private static void pick(PuFragment pu, ListView column, int position, boolean reloads) {
        RecyclerView.Adapter<?> before = pu.rcv_activity_qz_info_list.getAdapter();
        // Passes a freshly built row view rather than null, so the click listener gets a view as a
        // real tap would give it.
        column.performItemClick(column.getAdapter().getView(position, null, column), position, position);
        // Only picks that send a new query wait here. The wait relies on the fragment either
        // setting a new adapter or showing the no-data view when the server returns nothing.
        if (reloads) {
            AppRun.waitFor(() -> pu.rcv_activity_qz_info_list.getAdapter() != before
                    || pu.cl_app_no_data_all.getVisibility() == View.VISIBLE);
            // Lets up to 100 ms of posted main-looper work finish, so rows are laid out before
            // they are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String title(PuFragment pu, int position) {
        return com.example.dc.zupubao.view.activity.ShopDetailsJobTest.text(
                MyCollectionJobTest.row(pu.rcv_activity_qz_info_list, position), R.id.tv_item_shop_list_title);
    }

    @Test
    public void listPagesAndTheFiltersNarrowIt() {
        PuFragment pu = start();
        RecyclerView list = pu.rcv_activity_qz_info_list;
        assertEquals(11, list.getAdapter().getItemCount());  // ten of Beijing's eleven shops and the footer
        MyCollectionJobTest.scrollToEnd(list);
        // Twelve rows means all eleven shops plus the footer, once the second page has arrived.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Nothing is waited on for a first-column pick; the reload comes from the second column's
        // pick.
        pick(pu, pu.lv_qy_1, 1, false);  // 海淀区
        pick(pu, pu.lv_qy_2, 0, true);   // 中关村
        // Three rows: two matching shops and the footer.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("中关村写字楼快餐档口", title(pu, 0));
        assertEquals("知春路写字楼便利店", title(pu, 1));

        pick(pu, pu.lv_yt_1, 1, false);  // 零售百货, keeping the area
        pick(pu, pu.lv_yt_2, 0, true);   // 便利店
        // Two rows: one shop and the footer.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("知春路写字楼便利店", title(pu, 0));

        pick(pu, pu.lv_mj_1, 3, true);   // 200㎡以上
        // No shop in the narrowed set matches this size, so pick's wait ends on the no-data view.
        assertEquals(View.VISIBLE, pu.cl_app_no_data_all.getVisibility());
        assertEquals("暂无数据~", pu.tv_app_no_data_line1.getText().toString());
    }

    @Test
    public void tappedShopOpensItsDetailsAndIsMarkedVisited() {
        PuFragment pu = start();
        MyCollectionJobTest.row(pu.rcv_activity_qz_info_list, 0).performClick();

        Intent details = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("shopId"));
        assertEquals(WebUrl.url, details.getStringExtra("url"));
        // Gives the list time to redraw the tapped row before its title colour is read;
        // color_aaaaaa is the colour the test expects for a visited shop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = MyCollectionJobTest.row(pu.rcv_activity_qz_info_list, 0);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_aaaaaa),
                ((android.widget.TextView) row.findViewById(R.id.tv_item_shop_list_title)).getCurrentTextColor());
    }
}

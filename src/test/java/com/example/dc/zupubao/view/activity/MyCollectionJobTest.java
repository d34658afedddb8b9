/*
 * Checks the collection screen against the server: shops saved through the Retrofit service come
 * back newest first, ten per page with a footer row. A row opens its shop until the title's right
 * text switches to edit mode, where clicks check rows for the delete button instead. The static
 * helpers scrollToEnd, row and title are public or package-level and work on any RecyclerView.
 * setUp clears static adapter state, because edit mode and checked rows live on
 * RvShopListDelAdapter itself and would otherwise carry over from one test to the next.
 */
package com.example.dc.zupubao.view.activity;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.RvShopListDelAdapter;
import com.example.dc.zupubao.api.RetrofitService;
import com.example.dc.zupubao.api.manager.RetrofitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My collection: the collected shops paged, rows deleted in edit mode, a row opening its shop, and the
 * empty list sending the user to the shops tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
        // Edit mode is a static flag on the adapter, so a test that ends in edit mode would start
        // the next one with rows that check instead of open.
        RvShopListDelAdapter.setEdit(false);
        // The checked rows are kept in a static map; clearing it keeps deletions from one test out
        // of the next.
        RvShopListDelAdapter.getMapList().clear();
    }

    /** Scrolls the list to its last row and lets the delayed page request run. */
    public static void scrollToEnd(RecyclerView list) {
        // The last index is the footer row, so this expects an adapter that is already set and not
        // empty; with no items the target would be -1.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling two seconds of looper time lets the scroll and any delayed page request posted on
        // the main thread run before the caller checks the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The row shown at a position of the list. */
    public static View row(RecyclerView list, int position) {
        // Child index and adapter position differ once the list has scrolled, so the attached
        // children are searched by layout position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildLayoutPosition(list.getChildAt(i)) == position) {
                return list.getChildAt(i);
            }
        }
        // Only attached rows can be found, so the caller must scroll the position into view first.
        throw new AssertionError("row " + position + " not shown");
    }

    static String title(RecyclerView list, int position) {
        return ShopDetailsJobTest.text(row(list, position), R.id.tv_item_shop_list_title);
    }

    @Test
    public void collectedShopsArePagedAndTheCheckedOnesDeleted() {
        ShopDetailsJobTest.login();
        RetrofitService service = RetrofitHelper.getInstance().getRetrofitService();
        // Eleven shops give one full page of ten plus a second page of one; blockingFirst waits
        // for each save before the screen is opened.
        for (String shopId : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "12", "13"}) {
            service.saveCollection(shopId).blockingFirst();
        }
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = activity.rcv_activity_qz_info_list;
        AppRun.waitFor(() -> list.getAdapter() != null);
        // The first page holds ten shops plus the footer, so eleven items.
        assertEquals(11, list.getAdapter().getItemCount());  // ten shops and the footer

        scrollToEnd(list);
        // After the second page arrives the count is 11 shops plus the footer, so 12, and the
        // footer sits at index 11.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The footer must be attached before row(list, 11) can find it.
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("暂无更多内容喽！", ShopDetailsJobTest.text(row(list, 11), R.id.tv_msg));

        // outside edit mode a row opens its shop
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Shop 13 was saved last, so it is first in the newest-first order.
        assertTrue(title(list, 0).startsWith("海淀区-中关村"));  // the newest, shop 13
        row(list, 0).findViewById(R.id.rl_item_brand_main).performClick();
        assertEquals("13", shadowOf(activity).getNextStartedActivity().getStringExtra("shopId"));

        // In edit mode the title's right text reads 完成 and the delete button becomes visible.
        activity.tv_app_title_right_text.performClick();
        assertEquals("完成", activity.tv_app_title_right_text.getText().toString());
        assertEquals(View.VISIBLE, activity.btn_activity_my_collection_del.getVisibility());
        // The adapter must rebind its rows for edit mode; without this idle the clicks below would
        // still open shops rather than check rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // the rows are drawn again
        row(list, 0).findViewById(R.id.rl_item_brand_main).performClick();
        row(list, 1).findViewById(R.id.rl_item_brand_main).performClick();
        // Rows 0 and 1 hold shops 13 and 12, so deleting them leaves nine shops.
        activity.btn_activity_my_collection_del.performClick();

        // Nine shops plus the footer make ten items, and shop 9 becomes the newest.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(title(list, 0).startsWith("西城区-金融街"));  // shop 9
        // The server agrees: page 1 of size 10 now returns nine collections.
        assertEquals(9, JSON.parseObject(service.selectCollectionList(10, 1).blockingFirst()).getJSONArray("shopCollections").size());
    }

    @Test
    public void emptyCollectionOffersToCollect() {
        ShopDetailsJobTest.login();
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // With nothing saved, the no-data panel shows instead of the list.
        AppRun.waitFor(() -> activity.cl_app_no_data_all.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据~", activity.tv_app_no_data_line1.getText().toString());
        assertEquals("立即收藏", activity.btn_app_no_data.getText().toString());

        activity.tv_app_title_right_text.performClick();
        // The edit switch refuses to start on an empty list and only shows a toast.
        assertEquals("暂无可以删除的数据~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        activity.btn_app_no_data.performClick();
        // The no-data button closes this screen.
        assertTrue(activity.isFinishing());
    }
}

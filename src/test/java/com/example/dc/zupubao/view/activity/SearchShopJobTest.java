/*
 * Tests for the shop search screen: the search itself, and the history stored through RecordsDao.
 * search types a keyword and presses Enter. A keyword that matches finishes the search screen, and
 * the main screen's shops tab then shows the matches and the keyword. An unmatched keyword shows
 * the no-data view, and an empty one is refused with a toast. The history is shown newest first
 * while RecordsDao.getRecordsList returns it oldest first. Rows can be deleted one at a time or
 * all at once, and clicking a row searches that keyword again.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.util.sqllite.RecordsDao;
import com.example.dc.zupubao.view.fragment.PuFragment;
import com.example.dc.zupubao.view.fragment.ShopListJobTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: a keyword found switches to the shops tab showing what matched; not found, empty, and the
 * history kept newest first, deleted one by one or all.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchShopJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    private static SearchShopActivity startSearch() {
        return Robolectric.buildActivity(SearchShopActivity.class).setup().get();
    }

    /** Types the keyword into the box and presses Enter. */
    private static void search(SearchShopActivity activity, String keyword) {
        activity.et_activity_head_serch.requestFocus();
        shadowOf(activity).setCurrentFocus(activity.et_activity_head_serch);  // Robolectric keeps the focus the activity reports apart
        activity.et_activity_head_serch.setText(keyword);
        // Only the key-down event is sent, and that is enough to start the search.
        activity.et_activity_head_serch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String historyRow(SearchShopActivity activity, int position) {
        ListView list = activity.lv_activity_search_shop_history;
        // getView with no view to reuse builds a fresh row for the given position, so the row can
        // be read without a layout pass.
        return ShopDetailsJobTest.text(list.getAdapter().getView(position, null, list), R.id.tv_item_search_text);
    }

    @Test
    public void foundKeywordShowsTheMatchingShopsOnTheShopsTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The search screen is opened from the shops tab's search text, so the result is checked
        // against that same fragment.
        PuFragment pu = ShopListJobTest.shopsTab(main.get());
        pu.getView().findViewById(R.id.tv_fragment_home_search_text).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        SearchShopActivity activity = Robolectric.buildActivity(SearchShopActivity.class, started).setup().get();

        search(activity, "咖啡");
        // A match finishes the search screen; a miss leaves it open, as the next test shows.
        AppRun.waitFor(activity::isFinishing);
        // The tab is done when its clear button is visible and its list holds 3 items.
        AppRun.waitFor(() -> pu.getView().findViewById(R.id.rl_activity_search_shop_clear_et).getVisibility() == View.VISIBLE
                && ((androidx.recyclerview.widget.RecyclerView) pu.getView().findViewById(R.id.rcv_activity_qz_info_list)).getAdapter().getItemCount() == 3);
        // ViewPager page 1 is the shops tab, which the search switched to.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.get().findViewById(R.id.vp_activity_main)).getCurrentItem());
        assertEquals("咖啡", ShopDetailsJobTest.text(pu.getView(), R.id.tv_fragment_home_search_text));
        assertEquals(Collections.singletonList("咖啡"), new RecordsDao(RuntimeEnvironment.getApplication()).getRecordsList());

        // clearing the search lists the whole city again
        pu.getView().findViewById(R.id.rl_activity_search_shop_clear_et).performClick();
        // Clearing the keyword reloads the city's list, back to 11 items.
        AppRun.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) pu.getView().findViewById(R.id.rcv_activity_qz_info_list)).getAdapter().getItemCount() == 11);
        // The main activity is destroyed by hand because its controller was built here and not
        // through startHome.
        main.pause().stop().destroy();
    }

    @Test
    public void keywordNotFoundAndEmptyKeyword() {
        SearchShopActivity activity = startSearch();
        search(activity, "");
        // An empty keyword is refused with a toast, before any request is made.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        search(activity, "不存在的铺子");
        AppRun.waitFor(() -> activity.cl_app_no_data_all.getVisibility() == View.VISIBLE);
        assertEquals("您搜索的内容不存在~", activity.tv_app_no_data_line1.getText().toString());
        // While the no-data view shows, the history list is hidden.
        assertEquals(View.GONE, activity.lv_activity_search_shop_history.getVisibility());
        assertEquals("不存在的铺子", historyRow(activity, 0));  // the search is in the history at once

        // emptying the box brings the history back
        activity.findViewById(R.id.rl_activity_search_shop_clear_et).performClick();
        // Clearing the box hides the no-data view and shows the history again, with the miss still
        // at the top.
        assertEquals(View.VISIBLE, activity.lv_activity_search_shop_history.getVisibility());
        assertEquals("不存在的铺子", historyRow(activity, 0));
    }

    @Test
    public void historyIsNewestFirstAndDeletedOneByOneOrAll() {
        RecordsDao dao = new RecordsDao(RuntimeEnvironment.getApplication());
        // The rows are added oldest to newest, so the screen shows 西单 at position 0 and 国贸 at
        // position 2.
        dao.addRecords("国贸");
        dao.addRecords("望京");
        dao.addRecords("西单");
        SearchShopActivity activity = startSearch();
        assertEquals("西单", historyRow(activity, 0));
        assertEquals("国贸", historyRow(activity, 2));

        ListView list = activity.lv_activity_search_shop_history;
        // Deleting row 1 removes 望京, leaving the stored order 国贸, 西单 and two rows on screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_item_search_del).performClick();
        assertEquals(Arrays.asList("国贸", "西单"), dao.getRecordsList());
        assertEquals(2, list.getAdapter().getCount());

        // a history row searches again
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_item_search_main).performClick();
        AppRun.waitFor(activity::isFinishing);
        assertEquals(Arrays.asList("西单", "国贸"), dao.getRecordsList());

        SearchShopActivity again = startSearch();
        // A new search screen is opened, and its clear-all button empties the list, hides the
        // history header and deletes every stored record.
        again.findViewById(R.id.rl_activity_search_shop_clear_all).performClick();
        assertEquals(0, again.lv_activity_search_shop_history.getAdapter().getCount());
        assertEquals(View.GONE, again.findViewById(R.id.rl_activity_search_shop_history_text).getVisibility());
        assertTrue(dao.getRecordsList().isEmpty());
    }
}

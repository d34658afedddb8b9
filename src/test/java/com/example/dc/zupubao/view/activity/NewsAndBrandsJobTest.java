/*
 * Robolectric tests that open the industry news list and the partner brand list, and check that
 * each loads its pages and shows an end-of-list footer. Before each test the code calls
 * AppRun.server and clears RetrofitHelper, and after each test it calls closeHome. Each screen is
 * reached from the home fragment started by startHome, or built directly. firstPage waits for the
 * adapter, scrollToEnd waits for the next page and footer reads the last row. The counts always
 * include one footer row: a full first page shows 10 rows plus the footer (11), and a one-row
 * second page brings it to 12.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserAddress;
import com.example.dc.zupubao.util.Tool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.example.dc.zupubao.view.fragment.HomeJobTest.closeHome;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.home;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.startHome;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The industry news list (RealTimeActivity) and the partner brands (BrandListActivity), both paged. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndBrandsJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    @After
    public void tearDown() {
        // Runs after every test, including aShortFirstPageEndsTheList, which builds its activity
        // directly and never calls startHome.
        closeHome();
    }

    /** The list's rows (the footer not counted) once the first page is shown. */
    private static RecyclerView firstPage(android.app.Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // On each check the paused main looper is advanced by 200 ms so posted work can run, and
        // the wait ends once the list has an adapter; the row count is read by the caller only
        // after that.
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getAdapter() != null;
        });
        return list;
    }

    /** Scrolls to the end as a user would, until the next page is appended. */
    private static void scrollToEnd(RecyclerView list, int rowsBefore) {
        // The last adapter position is the footer, so with 11 items this scrolls toward position
        // 10, the same way a user reaching the bottom would trigger the next load.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The + 1 allows for the footer: with rowsBefore 10 the adapter already holds 11, so
            // the wait ends only when a new page makes it 12 or more.
            return list.getAdapter().getItemCount() > rowsBefore + 1;
        });
    }

    private static String footer(RecyclerView list) {
        // findViewByPosition returns only views the layout manager has laid out, so the footer is
        // scrolled into view before it is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> true);
        return text(list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1), R.id.tv_msg);
    }

    @Test
    public void newsListPagesAndOpensAnArticle() {
        MainActivity main = startHome();
        AdapterView<?> tabs = home(main).findViewById(R.id.hlv_tab);
        // Position 4 and id 4 pick the fifth tab child, which the next assertion requires to open
        // RealTimeActivity.
        tabs.performItemClick(tabs.getChildAt(4), 4, 4);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RealTimeActivity.class.getName(), started.getComponent().getClassName());
        RealTimeActivity news = Robolectric.buildActivity(RealTimeActivity.class, started).setup().get();

        RecyclerView list = firstPage(news, R.id.rcv_activity_user_balance_yemx);
        assertEquals("资讯列表", text(news.getWindow().getDecorView(), R.id.tv_app_title_title));
        // Ten news rows plus the footer.
        assertEquals(11, list.getAdapter().getItemCount());
        scrollToEnd(list, 10);
        // The second page adds exactly one row, which is fewer than a full page of 10, so the
        // footer switches to its no-more-content text.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("暂无更多内容喽！", footer(list));

        // Row 0 must be laid out again after the scroll to the end, or findViewByPosition(0) would
        // return null.
        list.scrollToPosition(0);
        AppRun.waitFor(() -> true);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("临街商铺如何选址", text(first, R.id.tv_title));
        first.performClick();
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("临街商铺如何选址", article.getStringExtra("webTitle"));
        // The article's address and title travel to WebViewActivity as the webTitle and baseUrl
        // extras.
        assertEquals("http://m.shoplisting.example/consult?url=1&move=android", article.getStringExtra("baseUrl"));
    }

    @Test
    public void aShortFirstPageEndsTheList() {
        // Saving a Shanghai address before the screen is built changes the city of the request,
        // and that first page holds one row: one row plus the footer gives 2, and the list ends
        // without any scroll.
        Tool.saveAddress(RuntimeEnvironment.getApplication(), new UserAddress("310000", "310100", "上海市"));
        RealTimeActivity news = Robolectric.buildActivity(RealTimeActivity.class).setup().get();
        RecyclerView list = firstPage(news, R.id.rcv_activity_user_balance_yemx);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("暂无更多内容喽！", footer(list));
    }

    @Test
    public void brandListPages() {
        MainActivity main = startHome();
        home(main).findViewById(R.id.tv_hzpp_ckxq).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandListActivity.class.getName(), started.getComponent().getClassName());
        BrandListActivity brands = Robolectric.buildActivity(BrandListActivity.class, started).setup().get();

        RecyclerView list = firstPage(brands, R.id.rcv_activity_brand);
        assertEquals("合作品牌", text(brands.getWindow().getDecorView(), R.id.tv_app_title_title));
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 0 of the first brand page is checked by its title before paging.
        assertEquals("味香小馆", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_item_brand_title_value));
        // As in the news test, 10 rows plus the footer become 12 once the one-row second page
        // arrives.
        scrollToEnd(list, 10);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("暂无更多内容喽！", footer(list));
    }
}

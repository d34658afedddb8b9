/*
 * Robolectric tests that pick a city from two entry points, the city label on the home screen and
 * the same label in the shop-list fragment, using screens opened through HomeJobTest's helpers.
 * Each tap starts SelectCityListActivity, which pick() builds from the captured intent. pick()
 * checks which cell is highlighted, taps the wanted city and delivers the picker's result back to
 * MainActivity with receiveResult. The tests then check what that result changed: the saved
 * address ids, the user flag, both city labels and the reloaded shop lists.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.fragment.PuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.example.dc.zupubao.view.fragment.HomeJobTest.adapter;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.fragment;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.closeHome;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.home;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.startHome;
import static com.example.dc.zupubao.view.fragment.HomeJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the working city from the home screen and from the shop list (SelectCityListActivity). */
@RunWith(RobolectricTestRunner.class)
public class SelectCityJobTest {

    @Before
    public void setUp() {
        // Touches the test server before any screen is built, then clears RetrofitHelper so the
        // activities under test obtain their Retrofit service afresh.
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    @After
    public void tearDown() {
        // Runs after every test to close the home screen that startHome opened.
        closeHome();
    }

    /** Opens the picker the click started, marks what it shows, taps the city and hands the result back. */
    private static void pick(MainActivity main, String cityName) {
        // getNextStartedActivity consumes the intent the click recorded, so pick must be called
        // once per click.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCityListActivity.class.getName(), request.getComponent().getClassName());
        // Built from the very request intent, so the picker sees the caller's extras and the same
        // intent can be passed to receiveResult below.
        SelectCityListActivity picker = Robolectric.buildActivity(SelectCityListActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.gv_open_city);
        // The server's open-city list has two entries; waiting for both cells means the loop below
        // sees every city.
        AppRun.waitFor(() -> grid.getChildCount() == 2);
        assertEquals("选择城市", text(picker.getWindow().getDecorView(), R.id.tv_app_title_title));
        int position = -1;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView city = grid.getChildAt(i).findViewById(R.id.tv_item_select_city_list_text);
            // Exactly the cell whose text equals the saved city name must use the highlight
            // colour, and every other cell must not.
            boolean current = city.getText().toString().equals(Tool.getUserAddress(picker).getCityName());
            assertEquals(current, city.getCurrentTextColor() == picker.getResources().getColor(R.color.color_64abff));
            // Keeps the index of the last cell showing cityName; it stays -1 when no cell matches.
            position = city.getText().toString().equals(cityName) ? i : position;
        }
        grid.performItemClick(grid.getChildAt(position), position, position);

        // The picker finishes itself with result code 1; that code and its result intent are
        // handed to main as onActivityResult would get them.
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(request, 1, shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickingACityOnHomeSavesItAndReloadsHome() {
        MainActivity main = startHome();
        View home = home(main);
        home.findViewById(R.id.tv_fragment_home_search_city).performClick();
        pick(main, "上海市");

        assertEquals("310100", Tool.getUserAddress(main).getCityId());
        assertEquals("310000", Tool.getUserAddress(main).getProvinceId());
        assertEquals("true", Tool.getUserMsg(main).getType());
        // Home shows the short name "上海" while the shop list below shows the full "上海市" for the
        // same pick.
        assertEquals("上海", text(home, R.id.tv_fragment_home_search_city));
        AppRun.waitFor(() -> adapter(home, R.id.mlv_shop_list).getCount() == 2);
    }

    @Test
    public void pickingACityOnTheShopListReloadsTheListAndHome() {
        MainActivity main = startHome();
        // The shop-list fragment has its own view with the id tv_fragment_home_search_city,
        // separate from home's.
        View shops = fragment(main, PuFragment.class).getView();
        shops.findViewById(R.id.tv_fragment_home_search_city).performClick();
        pick(main, "上海市");

        assertEquals("上海市", text(shops, R.id.tv_fragment_home_search_city));
        RecyclerView list = shops.findViewById(R.id.rcv_activity_qz_info_list);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);  // Shanghai's two shops and the footer
        // A pick made on the shop list must also refresh the home tab's label and its two shops.
        View home = home(main);
        assertEquals("上海", text(home, R.id.tv_fragment_home_search_city));
        AppRun.waitFor(() -> adapter(home, R.id.mlv_shop_list).getCount() == 2);
    }
}

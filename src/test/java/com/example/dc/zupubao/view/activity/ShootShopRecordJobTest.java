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
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.example.dc.zupubao.view.activity.QzInfoJobTest.login;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: my shop-photo submissions by review state. */
@RunWith(RobolectricTestRunner.class)
public class ShootShopRecordJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    private static String submit(UserTokenInfoEntity user, String phone) throws Exception {
        post(user.getToken(), "savePhotoInfo", "phone", phone, "cityId", "110100", "imgs", "{base}img/a.png,{base}img/b.png",
                "address", "北京市东城区", "lngLat", "116.4,39.9");
        JSONObject latest = post(user.getToken(), "getPhotoList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "1")
                .getJSONArray("data").getJSONObject(0);
        return latest.getString("id");
    }

    private static View firstRow(ShootShopRecordActivity record, int tab, int header) {
        record.findViewById(header).performClick();
        Fragment f = record.fragmentList.get(tab);
        RecyclerView rv = f.getView().findViewById(R.id.rcv_activity_qz_info_list);
        AppRun.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 1);
        assertEquals(2, rv.getAdapter().getItemCount());
        return rv.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mySubmissionsAreListedByReviewState() throws Exception {
        UserTokenInfoEntity user = login();
        String stamp = String.format("%08d", System.nanoTime() % 100000000L);
        submit(user, "137" + stamp);
        assertTrue(AppRun.server().review("photo", submit(user, "136" + stamp), true, ""));
        assertTrue(AppRun.server().review("photo", submit(user, "135" + stamp), false, "照片模糊"));

        ShootShopRecordActivity record = Robolectric.buildActivity(ShootShopRecordActivity.class,
                new Intent().putExtra("release", "yes")).setup().get();
        assertEquals("拍店记录", QzInfoJobTest.text(record, R.id.tv_app_title_title));
        View pending = firstRow(record, 0, R.id.rl_activity_me_fb_zhr);
        assertEquals("审核中", text(pending, R.id.tv_item_shoot_shop_record_type));
        assertEquals("店主电话：137" + stamp, text(pending, R.id.tv_item_shoot_shop_record_phone));
        View passed = firstRow(record, 1, R.id.rl_activity_me_fb_cz);
        assertEquals("已通过", text(passed, R.id.tv_item_shoot_shop_record_type));
        assertEquals("奖励佣金：+10元", text(passed, R.id.tv_item_shoot_shop_record_money));
        View refused = firstRow(record, 2, R.id.rl_activity_me_fb_qz);
        assertEquals("驳回原因：照片模糊", text(refused, R.id.tv_item_shoot_shop_record_type));
        assertEquals("店主电话：135" + stamp, text(refused, R.id.tv_item_shoot_shop_record_phone));

        // after a submission, back returns to the photographing screen
        record.findViewById(R.id.rl_app_title_return).performClick();
        assertEquals(ShootingShopsActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        assertTrue(record.isFinishing());
    }
}

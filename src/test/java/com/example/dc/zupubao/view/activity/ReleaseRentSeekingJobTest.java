package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.dc.zupubao.view.activity.PublishShopJobTest.fromPublishTab;
import static com.example.dc.zupubao.view.activity.PublishShopJobTest.pickInPopup;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.login;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.post;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: a rent-seeking request published from the Publish tab. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseRentSeekingJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void type(ReleaseRentSeekingActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String submit(ReleaseRentSeekingActivity form) {
        form.findViewById(R.id.btn_activity_release_rent_seek_commit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aRentSeekingRequestIsPublishedAndListed() throws Exception {
        UserTokenInfoEntity user = login();
        Intent intent = fromPublishTab(R.id.rl_fragment_fb_spqz);
        assertEquals(ReleaseRentSeekingActivity.class.getName(), intent.getComponent().getClassName());
        ReleaseRentSeekingActivity form = Robolectric.buildActivity(ReleaseRentSeekingActivity.class, intent).setup().get();
        AppRun.waitFor(() -> form.window_lx != null);

        assertEquals("请选择计划经营", submit(form));
        form.findViewById(R.id.rl_activity_release_rent_seek_jy).performClick();
        pickInPopup(1, 0);
        type(form, R.id.et_activity_release_rent_seek_mj_1, "100");
        type(form, R.id.et_activity_release_rent_seek_mj_2, "50");
        assertEquals("最小面积不能大于最大面积", submit(form));
        type(form, R.id.et_activity_release_rent_seek_mj_2, "120");
        type(form, R.id.et_activity_release_rent_seek_zj_1, "9000");
        type(form, R.id.et_activity_release_rent_seek_zj_2, "7000");
        assertEquals("最少租金不能大于最多租金", submit(form));
        type(form, R.id.et_activity_release_rent_seek_zj_2, "15000");
        assertEquals("请选择区域", submit(form));
        form.findViewById(R.id.rl_activity_release_rent_seek_qy).performClick();
        pickInPopup(0, 0);
        assertEquals("请选择商铺类型", submit(form));
        form.findViewById(R.id.rl_activity_release_rent_seek_lx).performClick();
        ListView types = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_item_double_list_1);
        types.performItemClick(null, 2, 2);
        assertEquals("社区底商", text(form, R.id.tv_activity_release_rent_seek_lx_v));
        int picked = ((TextView) types.getAdapter().getView(2, null, types).findViewById(R.id.text)).getCurrentTextColor();
        assertEquals(form.getResources().getColor(R.color.color_ff64abff), picked);
        assertEquals("请填写联系人", submit(form));
        type(form, R.id.et_activity_release_rent_seek_lxr, "冯先生");
        submit(form);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_close_yes_2_open) != null);

        JSONObject mine = post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "2")
                .getJSONArray("publishList").getJSONObject(0);
        assertEquals("100-120", mine.getString("acreage"));
        assertEquals("9000", mine.getString("monthlyRentLower"));
        assertEquals("社区底商", mine.getString("type"));
        String seekers = post(null, "selectSolicit", "pageSize", "10", "pageNum", "1", "cityId", "110100").getString("shopList");
        assertTrue(seekers.contains("100-120㎡"));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_close_yes_2_open).performClick();
        Intent vip = shadowOf(form).getNextStartedActivity();
        assertEquals(MyFbActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("qz", vip.getStringExtra("tab"));
        assertEquals("qz", vip.getStringExtra("vip"));
    }
}

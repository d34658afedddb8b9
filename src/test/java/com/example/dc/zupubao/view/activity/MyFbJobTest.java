package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.dc.zupubao.view.activity.QzInfoJobTest.login;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: my listings by kind with their review state, the failure reason, delete and the promotion link. */
@RunWith(RobolectricTestRunner.class)
public class MyFbJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    private static String publish(UserTokenInfoEntity user, String kind, String address) throws Exception {
        post(user.getToken(), "1".equals(kind) ? "saveInfoZhr" : "saveInfoCz", "cityId", "110100", "type", kind, "imgs", "",
                "areaId", "110105", "circleId", "11010501", "address", address, "acreage", "66", "monthlyRent", "7000",
                "transferFee", "3", "transfeeFlag", "1", "linkman", "陈");
        return post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", kind)
                .getJSONArray("publishList").getJSONObject(0).getString("id");
    }

    /** The first row of a tab's list once its first page has come. */
    private static View firstRow(Fragment tab) {
        RecyclerView rv = tab.getView().findViewById(R.id.rcv_activity_qz_info_list);
        AppRun.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 1);
        return rv.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Dialog click(View row, int id) {
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void myListingsShowTheirReviewStateAndARefusedOneIsExplainedAndDeleted() throws Exception {
        UserTokenInfoEntity user = login();
        publish(user, "1", "东直门外大街9号");
        String refused = publish(user, "0", "东直门外大街10号");
        assertTrue(AppRun.server().review("0", refused, false, "照片与地址不符"));

        MyFbActivity fb = Robolectric.buildActivity(MyFbActivity.class).setup().get();
        assertEquals("我的发布", QzInfoJobTest.text(fb, R.id.tv_app_title_title));
        View transfer = firstRow(fb.fragmentList.get(0));
        assertTrue(text(transfer, R.id.tv_item_me_fb_zhr_cz_title).endsWith("66㎡转让"));
        assertEquals("审核中", text(transfer, R.id.tv_item_me_fb_zhr_cz_type));
        assertEquals("开通会员", text(transfer, R.id.btn_item_me_fb_zhr_cz_vip));
        transfer.findViewById(R.id.btn_item_me_fb_zhr_cz_vip).performClick();
        Intent promote = shadowOf(fb).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), promote.getComponent().getClassName());
        assertEquals("zhr", promote.getStringExtra("fbtype"));
        assertTrue(promote.getStringExtra("baseUrl").contains("turnShopMember?cityId=110100"));

        fb.findViewById(R.id.rl_activity_me_fb_cz).performClick();
        View lease = firstRow(fb.fragmentList.get(1));
        assertEquals("审核失败", text(lease, R.id.tv_item_me_fb_zhr_cz_type));
        Dialog reason = click(lease, R.id.btn_item_me_fb_zhr_cz_sbyy);
        assertEquals("失败原因", QzInfoJobTest.text(reason, R.id.tv_dialog_shop_details_title));
        assertEquals("照片与地址不符", QzInfoJobTest.text(reason, R.id.tv_dialog_shop_details_msg));
        reason.findViewById(R.id.tv_dialog_shop_details_yes).performClick();

        Dialog confirm = click(lease, R.id.btn_item_me_fb_zhr_cz_del);
        assertEquals("确定要删除吗？", QzInfoJobTest.text(confirm, R.id.tv_dialog_shop_details_msg));
        confirm.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        View empty = fb.fragmentList.get(1).getView().findViewById(R.id.cl_app_no_data_all);
        AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "0")
                .getJSONArray("publishList").size());

        // with the lease deleted, the publish button on this tab opens the lease form again
        fb.findViewById(R.id.btn_activity_me_fb_commit).performClick();
        AppRun.waitFor(() -> shadowOf(fb).peekNextStartedActivity() != null);
        Intent form = shadowOf(fb).getNextStartedActivity();
        assertEquals(ReleaseTransferLeaseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("cz", form.getStringExtra("type"));
    }

    @Test
    public void anApprovedListingOffersTheStaffPhoneToChangeIt() throws Exception {
        UserTokenInfoEntity user = login();
        assertTrue(AppRun.server().review("1", publish(user, "1", "鼓楼大街3号"), true, ""));
        MyFbActivity fb = Robolectric.buildActivity(MyFbActivity.class, new Intent().putExtra("tab", "zhr")).setup().get();
        View row = firstRow(fb.fragmentList.get(0));
        assertEquals("审核通过", text(row, R.id.tv_item_me_fb_zhr_cz_type));
        Dialog call = click(row, R.id.btn_item_me_fb_zhr_cz_bj);
        String tel = QzInfoJobTest.text(call, R.id.tv_dialog_shop_details_msg);
        assertEquals(post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "1")
                .getString("serviceTel"), tel);
        call.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        assertEquals("tel:" + tel, shadowOf(fb).getNextStartedActivity().getDataString());
    }

    @Test
    public void myRentSeekingRequestsAreListedAndDeleted() throws Exception {
        UserTokenInfoEntity user = login();
        post(user.getToken(), "saveInfoQz", "cityId", "110100", "type", "2", "businessTypeId", "1", "businessSubTypeId", "101",
                "acreageLower", "70", "acreageUpper", "90", "monthlyRentLower", "1", "monthlyRentUpper", "2", "areaId", "110105",
                "circleId", "11010501", "shopTypeId", "1", "linkman", "褚");
        MyFbActivity fb = Robolectric.buildActivity(MyFbActivity.class, new Intent().putExtra("tab", "qz")).setup().get();
        View row = firstRow(fb.fragmentList.get(2));
        assertEquals("70-90㎡", text(row, R.id.tv_item_me_fb_qz_mj_v));
        assertEquals("街边商铺", text(row, R.id.tv_item_me_fb_qz_lx_v));
        row.findViewById(R.id.btn_item_me_fb_zhr_cz_vip).performClick();
        assertEquals("qz", shadowOf(fb).getNextStartedActivity().getStringExtra("fbtype"));
        click(row, R.id.btn_item_me_fb_zhr_cz_del).findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        View empty = fb.fragmentList.get(2).getView().findViewById(R.id.cl_app_no_data_all);
        AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        JSONArray left = post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "2")
                .getJSONArray("publishList");
        assertEquals(0, left.size());
    }
}

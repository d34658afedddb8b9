/*
 * Exercises the publish-history screen, whose pager keeps one fragment per kind: index 0 for kind
 * "1" transfers, 1 for kind "0" leases and 2 for kind "2" rent-seeking requests. Listings are
 * created and reviewed on the server through the JobSteps helpers, then the tests read the rows of
 * the matching fragment and click their buttons. Row buttons open dialogs, which click returns, or
 * start activities, read from the shadow activity. Each deletion is confirmed on screen by the
 * empty panel and on the server by mine returning no entries of that kind.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My listings by kind with their review state, the failure reason, delete and the promotion link. */
@RunWith(RobolectricTestRunner.class)
public class MyFbJobTest extends JobSteps {

    private static MyFbActivity open(String tab) {
        // The tests pass the tab extra that matches the fragment they read afterwards.
        return Robolectric.buildActivity(MyFbActivity.class, new Intent().putExtra("tab", tab)).setup().get();
    }

    private static View tab(MyFbActivity fb, int index) {
        // Reads by index into fragmentList regardless of which tab is selected, so the fragment's
        // view must already exist.
        return fb.fragmentList.get(index).getView();
    }

    private static Dialog click(View row, int id) {
        row.findViewById(id).performClick();
        // Returns whatever dialog was shown last, so it is only meaningful when the click itself
        // opens one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void myListingsShowTheirReviewStateAndARefusedOneIsExplainedAndDeleted() throws Exception {
        UserTokenInfoEntity user = login();
        listing(user, "1");
        listing(user, "0");
        // The lease is refused with a reason while the transfer is left unreviewed, giving one 审核中
        // row and one 审核失败 row.
        assertTrue(AppRun.server().review("0", mine(user, "0").getJSONObject(0).getString("id"), false, "照片与地址不符"));

        MyFbActivity fb = Robolectric.buildActivity(MyFbActivity.class).setup().get();
        View transfer = firstRow(tab(fb, 0));
        assertTrue(text(transfer, R.id.tv_item_me_fb_zhr_cz_title).endsWith("66㎡转让"));
        assertEquals("审核中", text(transfer, R.id.tv_item_me_fb_zhr_cz_type));
        // An unreviewed row still offers the membership button, which opens the promotion page for
        // its kind.
        assertEquals("开通会员", text(transfer, R.id.btn_item_me_fb_zhr_cz_vip));
        transfer.findViewById(R.id.btn_item_me_fb_zhr_cz_vip).performClick();
        Intent promote = shadowOf(fb).getNextStartedActivity();
        assertEquals("zhr", promote.getStringExtra("fbtype"));
        // The promotion URL carries the city used by the listing helpers, 110100.
        assertTrue(promote.getStringExtra("baseUrl").contains("turnShopMember?cityId=110100"));

        // Switching to the lease tab lets its fragment show the refused row.
        fb.findViewById(R.id.rl_activity_me_fb_cz).performClick();
        View lease = firstRow(tab(fb, 1));
        assertEquals("审核失败", text(lease, R.id.tv_item_me_fb_zhr_cz_type));
        Dialog reason = click(lease, R.id.btn_item_me_fb_zhr_cz_sbyy);
        assertEquals("失败原因", text(reason, R.id.tv_dialog_shop_details_title));
        assertEquals("照片与地址不符", text(reason, R.id.tv_dialog_shop_details_msg));
        // The reason dialog must be dismissed before the delete click, or click would read it back
        // instead of the confirmation.
        reason.findViewById(R.id.tv_dialog_shop_details_yes).performClick();
        Dialog confirm = click(lease, R.id.btn_item_me_fb_zhr_cz_del);
        assertEquals("确定要删除吗？", text(confirm, R.id.tv_dialog_shop_details_msg));
        confirm.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        View empty = tab(fb, 1).findViewById(R.id.cl_app_no_data_all);
        // Deletion goes through the server, so the test waits until the tab shows its empty panel.
        AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server now holds no kind "0" listings for this user.
        assertEquals(0, mine(user, "0").size());

        // with the lease deleted, the publish button on this tab opens the lease form again
        fb.findViewById(R.id.btn_activity_me_fb_commit).performClick();
        // The form may be started after an asynchronous check, so the test polls for it.
        AppRun.waitFor(() -> shadowOf(fb).peekNextStartedActivity() != null);
        assertEquals("cz", shadowOf(fb).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void anApprovedListingOffersTheStaffPhoneToChangeIt() throws Exception {
        UserTokenInfoEntity user = login();
        listing(user, "1");
        // Approving the transfer turns its row to 审核通过 and shows the edit button bj.
        assertTrue(AppRun.server().review("1", mine(user, "1").getJSONObject(0).getString("id"), true, ""));
        MyFbActivity fb = open("zhr");
        View row = firstRow(tab(fb, 0));
        assertEquals("审核通过", text(row, R.id.tv_item_me_fb_zhr_cz_type));
        Dialog call = click(row, R.id.btn_item_me_fb_zhr_cz_bj);
        String tel = text(call, R.id.tv_dialog_shop_details_msg);
        // The phone in the dialog is the serviceTel that the getPublishList reply carries for type
        // "1".
        assertEquals(post(user.getToken(), "getPublishList", "type", "1").getString("serviceTel"), tel);
        call.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        // Confirming dials through a tel: URI built from that number.
        assertEquals("tel:" + tel, shadowOf(fb).getNextStartedActivity().getDataString());
    }

    @Test
    public void myRentSeekingRequestsAreListedAndDeleted() throws Exception {
        UserTokenInfoEntity user = login();
        // Area 70 to 90 and rent 2 to 3 are saved as bounds; the row joins them as "70-90㎡" and
        // "2万~3万", and shopTypeId 1 is shown as 街边商铺.
        post(user.getToken(), "saveInfoQz", "cityId", "110100", "type", "2", "businessTypeId", "1", "businessSubTypeId", "101",
                "acreageLower", "70", "acreageUpper", "90", "monthlyRentLower", "2", "monthlyRentUpper", "3", "shopTypeId", "1");
        MyFbActivity fb = open("qz");
        View row = firstRow(tab(fb, 2));
        assertEquals("70-90㎡", text(row, R.id.tv_item_me_fb_qz_mj_v));
        assertEquals("2万~3万", text(row, R.id.tv_item_me_fb_qz_yz_v));
        assertEquals("街边商铺", text(row, R.id.tv_item_me_fb_qz_lx_v));
        row.findViewById(R.id.btn_item_me_fb_zhr_cz_vip).performClick();
        assertEquals("qz", shadowOf(fb).getNextStartedActivity().getStringExtra("fbtype"));
        // The delete dialog is confirmed at once, so the row is removed without a separate text
        // check.
        click(row, R.id.btn_item_me_fb_zhr_cz_del).findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        View empty = tab(fb, 2).findViewById(R.id.cl_app_no_data_all);
        AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, mine(user, "2").size());
    }
}

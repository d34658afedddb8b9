/*
 * Walks one error report for shop 9 starting from the shop details screen. The report button
 * starts ErrorCorrectionActivity with the shop id; that screen loads the shop's name and area and
 * refuses to submit without a reason. After a reason and text are submitted, the confirm dialog
 * shows the reward line, its commit button finishes the screen, and the server's pvCount for the
 * shop becomes four. Reporting the same shop again shows the refusal dialog. Login, opening
 * details and the waits come from ShopDetailsJobTest.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Error report from the shop details: the report screen, its required reason, the reward, and a
 * second report of the same shop refused while the first is pending.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorCorrectionJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    @Test
    public void reportNeedsAReasonEarnsAViewAndBlocksASecondReport() {
        ShopDetailsJobTest.login();
        ShopDetailsActivity details = ShopDetailsJobTest.open("9", true);
        details.findViewById(R.id.iv_shop_details_jc).performClick();
        Intent report = ShopDetailsJobTest.waitForStarted(details, ErrorCorrectionActivity.class);
        assertEquals("9", report.getStringExtra("shopId"));

        ErrorCorrectionActivity activity = Robolectric.buildActivity(ErrorCorrectionActivity.class, report).setup().get();
        // The shop fields are filled after a load, so the title is checked only once the name has
        // arrived.
        AppRun.waitFor(() -> activity.tv_item_shop_list_msg.getText().toString().equals("金融街商务简餐"));
        assertEquals("西城区-金融街 110㎡", activity.tv_item_shop_list_title.getText().toString());

        // Submitting before any reason is chosen only shows the prompt toast.
        activity.btn_activity_error_correction.performClick();
        assertEquals("请选择纠错理由~", ShadowToast.getTextOfLatestToast());

        activity.btn_error_3.performClick();
        activity.et_activity_error_content.setText("已经转租了");
        activity.btn_activity_error_correction.performClick();
        // The wait needs both a dialog and its second message view, since an earlier dialog could
        // still be the latest.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_shop_details_msg2) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(" 您将获得看铺次数奖励", ShopDetailsJobTest.text(done.getWindow().getDecorView(), R.id.tv_dialog_shop_details_msg2));
        done.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        assertTrue(activity.isFinishing());
        // the reward: four views today instead of three
        assertEquals(4, JSON.parseObject(RetrofitHelper.getInstance().getRetrofitService()
                .shopCheckedRecords("0", "9", "110100").blockingFirst()).getIntValue("pvCount"));

        // The first report is still pending, so the same button now ends in the refusal dialog.
        details.findViewById(R.id.iv_shop_details_jc).performClick();
        ShopDetailsJobTest.waitForDialog("已有提交纠错信息且在审核中，不能重复提交！");
    }
}

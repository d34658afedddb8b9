/*
 * Tests for the three publish forms reached from the Publish tab, using the JobSteps helpers to
 * log in, open a form, pick photos and popup entries, type fields and submit. submit returns the
 * message the form refuses with, so each required field is tested by submitting with it still
 * missing and then filling it. A successful publish ends in a dialog whose button opens another
 * screen. The saved record is then read back with mine(user, type): type "0" is a shop for rent
 * (cz), "1" a transfer (zhr) and "2" a rent-seeking request (qz). listing and member set up an
 * earlier listing and a membership for the refusal and retry cases.
 */
package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop for rent, a shop transfer (with photos) and a rent-seeking request published from the Publish tab. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest extends JobSteps {

    @Before
    public void grantAll() {
        // All five permissions are granted before each test, so the location, photo and camera
        // steps start with them already held.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static ReleaseTransferLeaseActivity openForm(Intent intent) {
        ReleaseTransferLeaseActivity form = Robolectric.buildActivity(ReleaseTransferLeaseActivity.class, intent).setup().get();
        // Returns only after the form has set its window field, so no step acts on a form that has
        // not finished setting up.
        AppRun.waitFor(() -> form.window != null);
        return form;
    }

    /**
     * Types four fields in the order address, area, rent and contact; passing "" leaves a field
     * empty so its own check can be hit.
     */
    private static void fill(ReleaseTransferLeaseActivity form, String address, String area, String rent, String contact) {
        type(form, R.id.et_activity_release_transfer_lease_address, address);
        type(form, R.id.et_activity_release_transfer_lease_mj, area);
        type(form, R.id.et_activity_release_transfer_lease_yzj, rent);
        type(form, R.id.et_activity_release_transfer_lease_lxr, contact);
    }

    private static final int COMMIT = R.id.btn_activity_release_transfer_lease_commit;

    @Test
    public void aShopForRentIsPublishedWithItsPhotoUploaded() throws Exception {
        UserTokenInfoEntity user = login();
        // fromPublishTab returns the intent started by clicking a row of the Publish tab; its type
        // extra is what makes the same form act as rent or transfer.
        Intent intent = fromPublishTab(R.id.rl_fragment_fb_spcz);
        assertEquals("cz", intent.getStringExtra("type"));
        ReleaseTransferLeaseActivity form = openForm(intent);
        File photo = photo("front.jpg");
        pickPhoto(form, form.findViewById(R.id.gv_activity_release_transfer_lease), photo);
        form.findViewById(R.id.rl_activity_release_transfer_lease_areas).performClick();
        // 0, 0 takes the first entry at both levels of the area popup, the choice the area check
        // needs.
        pickInPopup(0, 0);
        fill(form, "建国路88号一层", "85", "16000", "周先生");
        submit(form, COMMIT);
        // The look button of the success dialog leads to the user's own listings, which is checked
        // below through the intent it starts.
        dialogWith(R.id.btn_fb_close_yes_2_look).findViewById(R.id.btn_fb_close_yes_2_look).performClick();

        // Entry 0 of the user's type "0" listings is the one just published.
        JSONObject saved = mine(user, "0").getJSONObject(0);
        // The title ends with the typed area, 85, followed by ㎡出租.
        assertTrue(saved.getString("title").endsWith("85㎡出租"));
        // The served image must be the uploaded front.jpg.
        assertServed(photo, saved.getString("img"));
        Intent look = shadowOf(form).getNextStartedActivity();
        assertEquals(MyFbActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("cz", look.getStringExtra("tab"));
    }

    @Test
    public void theFormRefusesMissingFieldsAndARetryAfterARefusalSavesOnlyItsOwnPhoto() throws Exception {
        UserTokenInfoEntity user = login();
        // An earlier rent listing already exists, so the Publish tab refuses: no intent is
        // started, fromPublishTab returns null, and a toast explains the one-listing limit.
        listing(user, "0");
        assertNull(fromPublishTab(R.id.rl_fragment_fb_spcz));
        assertEquals("您已有一条发布，开通会员可发布更多", ShadowToast.getTextOfLatestToast());

        // the form opened all the same: its own checks, then the server's refusal, then a retry once allowed
        ReleaseTransferLeaseActivity form = openForm(new Intent().putExtra("type", "cz"));
        // The form checks in a fixed order: photo, then area, then address length, then contact;
        // each submit below fixes one field and hits the next check.
        assertEquals("请最少上传一张图片", submit(form, COMMIT));
        File photo = photo("corner.jpg");
        pickPhoto(form, form.findViewById(R.id.gv_activity_release_transfer_lease), photo);
        assertEquals("请选择区域", submit(form, COMMIT));
        form.findViewById(R.id.rl_activity_release_transfer_lease_areas).performClick();
        pickInPopup(0, 1);
        fill(form, "朝阳路", "30", "5000", "");
        // "朝阳路" has three characters, fewer than the five required; "朝阳路201号" on the next fill has
        // seven.
        assertEquals("请输入不少于五个字的详细地址", submit(form, COMMIT));
        type(form, R.id.et_activity_release_transfer_lease_address, "朝阳路201号");
        assertEquals("请填写联系人", submit(form, COMMIT));
        type(form, R.id.et_activity_release_transfer_lease_lxr, "郑");
        // Clearing old toasts lets the wait below end only on the server's reply to this submit,
        // which refuses because the earlier listing still counts.
        ShadowToast.reset();
        submit(form, COMMIT);
        AppRun.waitFor(() -> ShadowToast.shownToastCount() > 0);

        // Type "3" membership lifts the limit, and the same form submits again without reopening.
        member(user, "3");
        submit(form, COMMIT);
        dialogWith(R.id.btn_fb_close_yes_2_look);
        // Only corner.jpg was picked in this form, and the served image must match it.
        assertServed(photo, mine(user, "0").getJSONObject(0).getString("img"));
    }

    @Test
    public void aShopTransferNeedsItsFeeAndIsPublished() throws Exception {
        UserTokenInfoEntity user = login();
        Intent intent = fromPublishTab(R.id.rl_fragment_fb_spzr);
        assertEquals("zhr", intent.getStringExtra("type"));
        ReleaseTransferLeaseActivity form = openForm(intent);
        assertEquals("转让信息", text(form, R.id.tv_app_title_title));
        // The transfer layout shows a section that the rent form keeps hidden; it holds the
        // transfer fee field.
        assertTrue(form.findViewById(R.id.ll_activity_release_transfer_lease_gone).isShown());
        GridView grid = form.findViewById(R.id.gv_activity_release_transfer_lease);
        File inside = photo("inside.jpg");
        pickPhoto(form, grid, inside);
        pickPhoto(form, grid, photo("street.jpg"));
        // Two picked photos plus the cell used to add more give a count of 3.
        assertEquals(3, grid.getCount());
        form.findViewById(R.id.rl_activity_release_transfer_lease_areas).performClick();
        pickInPopup(1, 0);
        fill(form, "中关村大街1号", "40", "8000", "吴女士");
        // All other fields pass, so the only refusal left is the missing transfer fee.
        assertEquals("请填写转让费", submit(form, COMMIT));
        type(form, R.id.et_activity_release_transfer_lease_zrf, "12");
        // This switch is set before submitting; the open button below then starts a screen with
        // vip set to "yes".
        form.findViewById(R.id.witch_my).performClick();
        submit(form, COMMIT);
        dialogWith(R.id.btn_fb_close_yes_2_open).findViewById(R.id.btn_fb_close_yes_2_open).performClick();

        // The transfer is read back as type "1", and its title ends with the area 40 followed by
        // ㎡转让.
        JSONObject saved = mine(user, "1").getJSONObject(0);
        assertTrue(saved.getString("title").endsWith("40㎡转让"));
        // Only the first photo, inside.jpg, is compared with the served image.
        assertServed(inside, saved.getString("img"));
        Intent vip = shadowOf(form).getNextStartedActivity();
        assertEquals("zhr", vip.getStringExtra("tab"));
        assertEquals("yes", vip.getStringExtra("vip"));
    }

    @Test
    public void aRentSeekingRequestIsCheckedPublishedAndListed() throws Exception {
        UserTokenInfoEntity user = login();
        Intent intent = fromPublishTab(R.id.rl_fragment_fb_spqz);
        assertEquals(ReleaseRentSeekingActivity.class.getName(), intent.getComponent().getClassName());
        ReleaseRentSeekingActivity form = Robolectric.buildActivity(ReleaseRentSeekingActivity.class, intent).setup().get();
        // The form is used only after window_lx is set, which the shop type popup needs.
        AppRun.waitFor(() -> form.window_lx != null);
        int commit = R.id.btn_activity_release_rent_seek_commit;

        // the back key asks before leaving, and the form stays open until the user says so
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(form.isFinishing());
        // Cancelling the dialog keeps the form open for the checks that follow.
        dialogWith(R.id.tv_dialog_shop_details_cancel).findViewById(R.id.tv_dialog_shop_details_cancel).performClick();

        assertEquals("请选择计划经营", submit(form, commit));
        form.findViewById(R.id.rl_activity_release_rent_seek_jy).performClick();
        pickInPopup(1, 0);
        type(form, R.id.et_activity_release_rent_seek_mj_1, "100");
        type(form, R.id.et_activity_release_rent_seek_mj_2, "50");
        // A minimum area of 100 above a maximum of 50 is refused; the maximum is then raised to
        // 120.
        assertEquals("最小面积不能大于最大面积", submit(form, commit));
        type(form, R.id.et_activity_release_rent_seek_mj_2, "120");
        // The hint shows that rent is entered in units of 10,000 (万), so 3 and 5 below mean
        // 3-5万/月.
        assertEquals("最低（万）", ((TextView) form.findViewById(R.id.et_activity_release_rent_seek_zj_1)).getHint().toString());
        type(form, R.id.et_activity_release_rent_seek_zj_1, "3");
        type(form, R.id.et_activity_release_rent_seek_zj_2, "2");
        // 3 above 2 is refused, and the maximum is then set to 5.
        assertEquals("最少租金不能大于最多租金", submit(form, commit));
        type(form, R.id.et_activity_release_rent_seek_zj_2, "5");
        assertEquals("请选择区域", submit(form, commit));
        form.findViewById(R.id.rl_activity_release_rent_seek_qy).performClick();
        pickInPopup(0, 0);
        assertEquals("请选择商铺类型", submit(form, commit));
        form.findViewById(R.id.rl_activity_release_rent_seek_lx).performClick();
        // A second index of -1 is passed for the shop type popup, and its ListView is returned so
        // the chosen row can be checked.
        ListView types = pickInPopup(2, -1);
        assertEquals("社区底商", text(form, R.id.tv_activity_release_rent_seek_lx_v));
        TextView picked = types.getAdapter().getView(2, null, types).findViewById(R.id.text);
        // The chosen row, index 2, is drawn in the highlight colour.
        assertEquals(form.getResources().getColor(R.color.color_ff64abff), picked.getCurrentTextColor());
        assertEquals("请填写联系人", submit(form, commit));
        type(form, R.id.et_activity_release_rent_seek_lxr, "冯先生");
        submit(form, commit);
        dialogWith(R.id.btn_fb_close_yes_2_open).findViewById(R.id.btn_fb_close_yes_2_open).performClick();

        JSONObject saved = mine(user, "2").getJSONObject(0);
        // The two area fields are saved joined with a hyphen, giving "100-120".
        assertEquals("100-120", saved.getString("acreage"));
        assertEquals("社区底商", saved.getString("type"));
        // The public rent-seeking list for city 110100 must already show the new request with its
        // area and its rent range in 万/月.
        assertTrue(post(null, "selectSolicit", "pageSize", "10", "pageNum", "1", "cityId", "110100").getString("shopList")
                .contains("100-120㎡\",\"rent\":\"3-5万/月"));
        Intent vip = shadowOf(form).getNextStartedActivity();
        // For a rent-seeking request both the tab and vip extras are "qz".
        assertEquals("qz", vip.getStringExtra("tab"));
        assertEquals("qz", vip.getStringExtra("vip"));
    }
}

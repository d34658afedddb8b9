/*
 * Robolectric tests of photographing a shop for a reward, built on helpers inherited from
 * JobSteps. locate() sets a fixed location string whose coordinates and address the tests then
 * expect on screen and in saved data, and tearDown clears it. open() grants the screen's
 * permissions, builds ShootingShopsActivity and waits until the coordinates show. The tests drive
 * the screen: typing the owner's phone, picking photos, submitting, refusing permissions. They
 * read back what the server stored through submissions(), which posts getPhotoList for one review
 * state. The last test seeds submissions through the API, reviews them on the server and checks
 * the three tabs of ShootShopRecordActivity.
 */
package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop photographed for a reward, its owner's phone checked; my submissions by review state. */
@RunWith(RobolectricTestRunner.class)
public class ShootShopJobTest extends JobSteps {
    /**
     * The order matters to the refusal test, whose grant-result array denies index 1,
     * READ_PHONE_STATE.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA};
    /**
     * One grid per photo slot; GROUPS[i] receives files[i], so slot order becomes the order of the
     * saved image URLs.
     */
    private static final int[] GROUPS = {R.id.gv_activity_shoot_shop_img_1, R.id.gv_activity_shoot_shop_img_2,
            R.id.gv_activity_shoot_shop_img_3, R.id.gv_activity_shoot_shop_img_4, R.id.gv_activity_shoot_shop_img_5};

    @Before
    public void locate() {
        // Comma-separated location fields; latitude 39.9087 and longitude 116.3975 come back on
        // screen and, reversed, as lngLat. The street address comes back prefixed with the city
        // name.
        System.setProperty("zupubao.location", "39.9087,116.3975,北京市,北京市,131,东城区东长安街1号");
    }

    @After
    public void tearDown() {
        System.clearProperty("zupubao.location");
    }

    private static ShootingShopsActivity open() {
        // Granting before the activity is built keeps the permission dialog away; the refusal test
        // builds without granting and does see dialog1.
        grant(PERMISSIONS);
        ShootingShopsActivity shoot = Robolectric.buildActivity(ShootingShopsActivity.class).setup().get();
        AppRun.waitFor(() -> text(shoot, R.id.tv_fragment_me_jwd).equals("经纬度：39.9087,116.3975"));
        return shoot;
    }

    private static JSONObject[] submissions(UserTokenInfoEntity user, String state) throws Exception {
        // Asks for the user's submissions in city 110100, first page of ten, filtered by review
        // state. The data array is returned as JSONObjects.
        return post(user.getToken(), "getPhotoList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", state)
                .getJSONArray("data").toArray(new JSONObject[0]);
    }

    @Test
    public void aPhotographedShopIsSubmittedWithItsPhotosAndLocation() throws Exception {
        UserTokenInfoEntity user = login();
        ShootingShopsActivity shoot = open();
        assertEquals("东城区东长安街1号", text(shoot, R.id.tv_fragment_me_address));
        String phone = freePhone();
        type(shoot, R.id.et_activity_shoot_shop_phone, phone);
        View submit = shoot.findViewById(R.id.btn_activity_shoot_shop_commit);
        // Submit becomes clickable only after the typed phone passes its check.
        AppRun.waitFor(submit::isClickable);
        submit.performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Submitting without photos is refused with a toast asking for the first four images.
        assertEquals("请上传前4张图片", ShadowToast.getTextOfLatestToast());

        File[] files = new File[5];
        shoot.findViewById(R.id.tv_shoot_shop_add_group).performClick();
        for (int i = 0; i < 5; i++) {
            files[i] = photo("side" + i + ".jpg");
            pickPhoto(shoot, shoot.findViewById(GROUPS[i]), files[i]);
            AppRun.waitFor(() -> !shoot.dialog.isShowing());  // each photo is uploaded at once
        }
        submit.performClick();
        // The success dialog is found by the id of its close button, and its title must read
        // "提交成功".
        assertEquals("提交成功", text(dialogWith(R.id.btn_fb_close_yes_2_open), R.id.tv_dialog_shop_details_title));

        // A fresh submission is listed under review state "1".
        JSONObject sent = submissions(user, "1")[0];
        assertEquals(phone, sent.getString("phone"));
        // Stored longitude first, the reverse of the location property's order.
        assertEquals("116.3975,39.9087", sent.getString("lngLat"));
        assertEquals("北京市东城区东长安街1号", sent.getString("address"));
        // The images are saved as one comma-joined string of five URLs in slot order. Each URL
        // must serve back exactly the bytes of the matching photo file.
        String[] urls = sent.getString("imgs").split(",");
        assertEquals(5, urls.length);
        for (int i = 0; i < 5; i++) {
            assertTrue(urls[i].contains("/app/zpb_pd"));
            assertServed(files[i], urls[i]);
        }
        // Closing the success dialog opens the record screen with extra release set to "yes".
        dialogWith(R.id.btn_fb_close_yes_2_open).findViewById(R.id.btn_fb_close_yes_2_open).performClick();
        Intent record = shadowOf(shoot).getNextStartedActivity();
        assertEquals(ShootShopRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("yes", record.getStringExtra("release"));
    }

    @Test
    public void aPhoneAlreadyKnownIsRefusedWhileTypingAndOnSubmit() throws Exception {
        UserTokenInfoEntity user = login();
        ShootingShopsActivity shoot = open();
        View warning = shoot.findViewById(R.id.rl_activity_shoot_shop_phone_error);
        View submit = shoot.findViewById(R.id.btn_activity_shoot_shop_commit);
        type(shoot, R.id.et_activity_shoot_shop_phone, "13900000001");  // a shop the server already has
        AppRun.waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals("已有该商铺，请重新填写信息", ((TextView) ((ViewGroup) warning).getChildAt(0)).getText().toString());
        // While the duplicate warning shows, submit stays unclickable.
        assertFalse(submit.isClickable());
        // A number starting with 2 fails the format check and is reported by toast instead of the
        // warning row.
        type(shoot, R.id.et_activity_shoot_shop_phone, "23900000001");
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());

        String phone = freePhone();
        type(shoot, R.id.et_activity_shoot_shop_phone, phone);
        // A free number hides the warning as INVISIBLE, not GONE, and re-enables submit.
        AppRun.waitFor(() -> submit.isClickable() && warning.getVisibility() == View.INVISIBLE);
        // another user submits the same shop first
        post(login().getToken(), "savePhotoInfo", "phone", phone, "cityId", "110100", "imgs", "x");
        // Submit checks the phone again, so a number taken after typing is still refused. The
        // warning returns and nothing is stored for this user.
        submit.performClick();
        AppRun.waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals("已有该商铺，请重新填写信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, submissions(user, "1").length);
    }

    @Test
    public void refusingThePermissionsClosesTheScreen() {
        // Built without granting permissions, so the screen shows its own permission dialog.
        ShootingShopsActivity shoot = Robolectric.buildActivity(ShootingShopsActivity.class).setup().get();
        assertTrue(shoot.dialog1.isShowing());
        // Request code 100 with the second permission denied; 0 is PERMISSION_GRANTED.
        shoot.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the negative button posted, so the toast and finish
        // have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用请允许权限", ShadowToast.getTextOfLatestToast());
        assertTrue(shoot.isFinishing());
    }

    @Test
    public void mySubmissionsAreListedByReviewState() throws Exception {
        UserTokenInfoEntity user = login();
        String[] phones = {freePhone(), freePhone(), freePhone()};
        for (String phone : phones) {
            // Three submissions are saved straight through the API, skipping the screen.
            post(user.getToken(), "savePhotoInfo", "phone", phone, "cityId", "110100", "imgs", "{base}img/a.png");
        }
        JSONObject[] sent = submissions(user, "1");
        // The review pass approves sent[1] and rejects sent[0] with a reason, leaving sent[2]
        // pending.
        assertTrue(AppRun.server().review("photo", sent[1].getString("id"), true, ""));
        assertTrue(AppRun.server().review("photo", sent[0].getString("id"), false, "照片模糊"));

        ShootShopRecordActivity record = Robolectric.buildActivity(ShootShopRecordActivity.class,
                new Intent().putExtra("release", "yes")).setup().get();
        // fragmentList holds the pending, passed and refused tabs at indexes 0, 1 and 2; each tab
        // is clicked before its first row is read.
        View pending = firstRow(record.fragmentList.get(0).getView());
        assertEquals("审核中", text(pending, R.id.tv_item_shoot_shop_record_type));
        record.findViewById(R.id.rl_activity_me_fb_cz).performClick();
        View passed = firstRow(record.fragmentList.get(1).getView());
        // An approved photo shows a reward of 10.
        assertEquals("奖励佣金：+10元", text(passed, R.id.tv_item_shoot_shop_record_money));
        record.findViewById(R.id.rl_activity_me_fb_qz).performClick();
        View refused = firstRow(record.fragmentList.get(2).getView());
        assertEquals("驳回原因：照片模糊", text(refused, R.id.tv_item_shoot_shop_record_type));
        // The refused row is sent[0] yet carries phones[2], the last number saved, so the list is
        // ordered newest first.
        assertEquals("店主电话：" + phones[2], text(refused, R.id.tv_item_shoot_shop_record_phone));

        // after a submission, back returns to the photographing screen
        record.findViewById(R.id.rl_app_title_return).performClick();
        // Opened with release "yes", the record screen's back button starts ShootingShopsActivity.
        assertEquals(ShootingShopsActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
    }
}

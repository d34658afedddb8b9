package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.example.dc.zupubao.view.activity.PublishShopJobTest.forgetFileRoots;
import static com.example.dc.zupubao.view.activity.PublishShopJobTest.photo;
import static com.example.dc.zupubao.view.activity.PublishShopJobTest.pickPhoto;
import static com.example.dc.zupubao.view.activity.PublishShopJobTest.served;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.login;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.post;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: a shop photographed, its owner's phone checked, and submitted for a reward. */
@RunWith(RobolectricTestRunner.class)
public class ShootingShopsJobTest {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA};
    private static final int[] GROUPS = {R.id.gv_activity_shoot_shop_img_1, R.id.gv_activity_shoot_shop_img_2,
            R.id.gv_activity_shoot_shop_img_3, R.id.gv_activity_shoot_shop_img_4, R.id.gv_activity_shoot_shop_img_5};

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
        forgetFileRoots();
        System.setProperty("zupubao.location", "39.9087,116.3975,北京市,北京市,131,东城区东长安街1号");
    }

    @After
    public void tearDown() {
        System.clearProperty("zupubao.location");
    }

    private static ShootingShopsActivity open() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ShootingShopsActivity shoot = Robolectric.buildActivity(ShootingShopsActivity.class).setup().get();
        AppRun.waitFor(() -> text(shoot, R.id.tv_fragment_me_jwd).startsWith("经纬度："));
        return shoot;
    }

    /** Picks a photo into a group and waits until its upload has finished. */
    private static void shoot(ShootingShopsActivity shoot, int group, File file) {
        pickPhoto(shoot, shoot.findViewById(GROUPS[group]), file);
        AppRun.waitFor(() -> !shoot.dialog.isShowing());
    }

    private static void typePhone(ShootingShopsActivity shoot, String phone) {
        ((EditText) shoot.findViewById(R.id.et_activity_shoot_shop_phone)).setText(phone);
    }

    private static String freePhone() {
        return String.format("138%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void aPhotographedShopIsSubmittedWithItsPhotosAndLocation() throws Exception {
        UserTokenInfoEntity user = login();
        ShootingShopsActivity shoot = open();
        assertEquals("经纬度：39.9087,116.3975", text(shoot, R.id.tv_fragment_me_jwd));
        assertEquals("东城区东长安街1号", text(shoot, R.id.tv_fragment_me_address));
        shoot.findViewById(R.id.rl_activity_shoot_shop_re).performClick();
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
        String phone = freePhone();
        typePhone(shoot, phone);
        AppRun.waitFor(() -> shoot.findViewById(R.id.btn_activity_shoot_shop_commit).isClickable());

        shoot.findViewById(R.id.btn_activity_shoot_shop_commit).performClick();
        AppRun.waitFor(() -> !"已刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请上传前4张图片", ShadowToast.getTextOfLatestToast());

        File[] files = new File[5];
        for (int i = 0; i < 4; i++) {
            files[i] = photo("side" + i + ".jpg", "side " + i + " of the shop");
            shoot(shoot, i, files[i]);
        }
        shoot.findViewById(R.id.tv_shoot_shop_add_group).performClick();
        assertEquals(View.VISIBLE, shoot.findViewById(R.id.ll_activity_shoot_shop_add1).getVisibility());
        files[4] = photo("sign.jpg", "the shop sign");
        shoot(shoot, 4, files[4]);

        shoot.findViewById(R.id.btn_activity_shoot_shop_commit).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_close_yes_2_open) != null);
        assertEquals("提交成功", QzInfoJobTest.text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_shop_details_title));

        JSONObject sent = post(user.getToken(), "getPhotoList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "1")
                .getJSONArray("data").getJSONObject(0);
        assertEquals(phone, sent.getString("phone"));
        assertEquals("116.3975,39.9087", sent.getString("lngLat"));
        assertEquals("北京市东城区东长安街1号", sent.getString("address"));
        String[] urls = sent.getString("imgs").split(",");
        assertEquals(5, urls.length);
        for (int i = 0; i < 5; i++) {
            assertTrue(urls[i].contains("/app/zpb_pd"));
            assertArrayEquals(Files.readAllBytes(files[i].toPath()), served(urls[i]));
        }

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_close_yes_2_open).performClick();
        Intent record = shadowOf(shoot).getNextStartedActivity();
        assertEquals(ShootShopRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("yes", record.getStringExtra("release"));
        assertTrue(shoot.isFinishing());
    }

    @Test
    public void aPhoneAlreadyKnownIsRefusedWhileTypingAndOnSubmit() throws Exception {
        UserTokenInfoEntity user = login();
        ShootingShopsActivity shoot = open();
        View warning = shoot.findViewById(R.id.rl_activity_shoot_shop_phone_error);
        View submit = shoot.findViewById(R.id.btn_activity_shoot_shop_commit);
        typePhone(shoot, "13900000001");  // a shop the server already has
        AppRun.waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertFalse(submit.isClickable());
        typePhone(shoot, "1390000000");
        assertEquals(View.INVISIBLE, warning.getVisibility());
        typePhone(shoot, "23900000001");
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());

        String phone = freePhone();
        typePhone(shoot, phone);
        AppRun.waitFor(() -> submit.isClickable() && warning.getVisibility() == View.INVISIBLE);
        // another user submits the same shop before this one does
        UserTokenInfoEntity other = login();
        post(other.getToken(), "savePhotoInfo", "phone", phone, "cityId", "110100", "imgs", "x", "address", "a", "lngLat", "1,2");
        submit.performClick();
        AppRun.waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals("已有该商铺，请重新填写信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post(user.getToken(), "getPhotoList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "1")
                .getJSONArray("data").size());
    }

    @Test
    public void refusingThePermissionsClosesTheScreen() {
        ShootingShopsActivity shoot = Robolectric.buildActivity(ShootingShopsActivity.class).setup().get();
        assertTrue(shoot.dialog1.isShowing());
        shoot.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        settings.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用请允许权限", ShadowToast.getTextOfLatestToast());
        assertFalse(shoot.dialog1.isShowing());
        assertTrue(shoot.isFinishing());
    }
}

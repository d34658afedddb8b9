package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.view.fragment.FbFragment;
import com.lidong.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import static com.example.dc.zupubao.view.activity.QzInfoJobTest.login;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.post;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.read;
import static com.example.dc.zupubao.view.activity.QzInfoJobTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33, J34: a shop for rent and a shop transfer published with photos from the Publish tab. */
@RunWith(RobolectricTestRunner.class)
public class PublishShopJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        forgetFileRoots();
    }

    /** FileProvider keeps the first test's (temporary) file roots in a static cache: each test starts without them. */
    static void forgetFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From a row of the Publish tab (FbFragment, hosted alone: MainActivity's start-up is another issue's job);
     * returns the screen it starts.
     */
    static Intent fromPublishTab(int row) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FbFragment()).commitNow();
        host.findViewById(row).performClick();
        AppRun.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Picks a two-level item (the left list's position, then the right list's) in the popup now shown. */
    static void pickInPopup(int left, int right) {
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView one = popup.getContentView().findViewById(R.id.lv_item_double_list_1);
        ListView two = popup.getContentView().findViewById(R.id.lv_item_double_list_2);
        one.performItemClick(null, left, left);
        two.performItemClick(null, right, right);
    }

    /** Taps the add tile and picks the file in Android's picker behind the photo picker replacement. */
    static void pickPhoto(Activity form, GridView grid, File file) {
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent toPicker = shadowOf(form).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static File photo(String name, String content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    /** What the replacement server serves under the path of a public photo URL the app built. */
    static byte[] served(String publicUrl) throws Exception {
        return read(new URL(AppRun.server().baseUrl() + new URL(publicUrl).getPath().substring(1)).openStream());
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void submit(Activity form) {
        form.findViewById(R.id.btn_activity_release_transfer_lease_commit).performClick();
    }

    private ReleaseTransferLeaseActivity openForm(Intent intent) {
        ReleaseTransferLeaseActivity form = Robolectric.buildActivity(ReleaseTransferLeaseActivity.class, intent).setup().get();
        AppRun.waitFor(() -> form.window != null);
        return form;
    }

    @Test
    public void aShopForRentIsPublishedWithItsPhotosUploaded() throws Exception {
        UserTokenInfoEntity user = login();
        Intent intent = fromPublishTab(R.id.rl_fragment_fb_spcz);
        assertEquals(ReleaseTransferLeaseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cz", intent.getStringExtra("type"));
        ReleaseTransferLeaseActivity form = openForm(intent);
        assertEquals("出租信息", text(form, R.id.tv_app_title_title));

        File photo = photo("shop-front.jpg", "front of the shop");
        pickPhoto(form, form.findViewById(R.id.gv_activity_release_transfer_lease), photo);
        form.findViewById(R.id.rl_activity_release_transfer_lease_areas).performClick();
        pickInPopup(0, 0);
        String area = text(form, R.id.tv_activity_release_rent_seek_qy_v);
        assertTrue(area, area.contains("-"));
        type(form, R.id.et_activity_release_transfer_lease_address, "建国路88号一层");
        type(form, R.id.et_activity_release_transfer_lease_mj, "85");
        type(form, R.id.et_activity_release_transfer_lease_yzj, "16000");
        type(form, R.id.et_activity_release_transfer_lease_lxr, "周先生");
        submit(form);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_close_yes_2_look) != null);

        JSONArray mine = post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "0")
                .getJSONArray("publishList");
        assertEquals(1, mine.size());
        assertTrue(mine.getJSONObject(0).getString("title").contains("85㎡出租"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(mine.getJSONObject(0).getString("img")));

        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_fb_close_yes_2_look).performClick();
        Intent look = shadowOf(form).getNextStartedActivity();
        assertEquals(MyFbActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("cz", look.getStringExtra("tab"));
    }

    @Test
    public void theFormRefusesMissingFieldsAndARetryAfterARefusalSavesOnlyItsOwnPhotos() throws Exception {
        UserTokenInfoEntity user = login();
        post(user.getToken(), "saveInfoCz", "cityId", "110100", "type", "0", "imgs", "", "areaId", "110105", "circleId",
                "11010501", "address", "朝阳路200号", "acreage", "30", "monthlyRent", "5000", "linkman", "郑");
        assertNull(fromPublishTab(R.id.rl_fragment_fb_spcz));
        assertEquals("您已有一条发布，开通会员可发布更多", ShadowToast.getTextOfLatestToast());

        // the form opened all the same (as MyFbActivity's publish button may): the checks, then the server's refusal
        ReleaseTransferLeaseActivity form = openForm(new Intent().putExtra("type", "cz"));
        submit(form);
        assertEquals("请最少上传一张图片", ShadowToast.getTextOfLatestToast());
        File photo = photo("corner.jpg", "corner shop");
        pickPhoto(form, form.findViewById(R.id.gv_activity_release_transfer_lease), photo);
        submit(form);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.rl_activity_release_transfer_lease_areas).performClick();
        pickInPopup(0, 1);
        type(form, R.id.et_activity_release_transfer_lease_address, "朝阳路");
        submit(form);
        assertEquals("请输入不少于五个字的详细地址", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_activity_release_transfer_lease_address, "朝阳路201号");
        type(form, R.id.et_activity_release_transfer_lease_mj, "30");
        type(form, R.id.et_activity_release_transfer_lease_yzj, "5000");
        submit(form);
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_activity_release_transfer_lease_lxr, "郑");
        ShadowToast.reset();
        submit(form);
        AppRun.waitFor(() -> ShadowToast.shownToastCount() > 0);

        assertTrue(AppRun.server().markPaid(post(user.getToken(), "appWeChatPayId", "cityId", "110100", "productId", "3",
                "orderSource", "0").getString("orderNo")));
        submit(form);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_close_yes_2_look) != null);
        String img = post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "0")
                .getJSONArray("publishList").getJSONObject(0).getString("img");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(img));
    }

    @Test
    public void aShopTransferNeedsItsFeeAndIsPublished() throws Exception {
        UserTokenInfoEntity user = login();
        Intent intent = fromPublishTab(R.id.rl_fragment_fb_spzr);
        assertEquals("zhr", intent.getStringExtra("type"));
        ReleaseTransferLeaseActivity form = openForm(intent);
        assertEquals("转让信息", text(form, R.id.tv_app_title_title));
        assertTrue(form.findViewById(R.id.ll_activity_release_transfer_lease_gone).isShown());

        GridView grid = form.findViewById(R.id.gv_activity_release_transfer_lease);
        File one = photo("inside.jpg", "inside");
        File two = photo("street.jpg", "street view");
        pickPhoto(form, grid, one);
        pickPhoto(form, grid, two);
        assertEquals(3, grid.getCount());
        form.findViewById(R.id.rl_activity_release_transfer_lease_areas).performClick();
        pickInPopup(1, 0);
        type(form, R.id.et_activity_release_transfer_lease_address, "中关村大街1号");
        type(form, R.id.et_activity_release_transfer_lease_mj, "40");
        type(form, R.id.et_activity_release_transfer_lease_yzj, "8000");
        type(form, R.id.et_activity_release_transfer_lease_lxr, "吴女士");
        submit(form);
        assertEquals("请填写转让费", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_activity_release_transfer_lease_zrf, "12");
        form.findViewById(R.id.witch_my).performClick();
        submit(form);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_close_yes_2_open) != null);

        JSONObject listing = post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", "1")
                .getJSONArray("publishList").getJSONObject(0);
        assertTrue(listing.getString("title").endsWith("40㎡转让"));
        assertArrayEquals(Files.readAllBytes(one.toPath()), served(listing.getString("img")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb_close_yes_2_open).performClick();
        Intent vip = shadowOf(form).getNextStartedActivity();
        assertEquals("zhr", vip.getStringExtra("tab"));
        assertEquals("yes", vip.getStringExtra("vip"));
    }
}

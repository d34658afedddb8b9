package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.fragment.FbFragment;
import com.lidong.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the listing, rent-seeking and shop-photo job tests share (no tests of its own): the replacement server
 * and a logged-in user, calls to the server as another client would make them, the Publish tab, popups, the photo
 * picker, and what the user sees.
 */
abstract class JobSteps {
    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 100000000L);

    @Before
    public void startServer() throws ReflectiveOperationException {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
        forgetFileRoots();
    }

    static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** POSTs a service call to the replacement server (as another client would) and returns its reply. */
    static JSONObject post(String token, String method, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + method).openConnection();
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JSONObject.parseObject(new String(read(c.getInputStream()), StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static String freePhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** Logs a new user in through the server's SMS code and saves it as the login screen does. */
    static UserTokenInfoEntity login() throws Exception {
        String phone = freePhone();
        post(null, "sendsms", "phone", phone);
        JSONObject reply = post(null, "login", "phone", phone, "code", AppRun.server().smsCode(phone), "cityId", "110100");
        UserTokenInfoEntity user = reply.toJavaObject(UserTokenInfoEntity.class);
        Tool.saveUser(BaseApplication.getContext(), user);
        RetrofitHelper.clearRetrofitHelper();
        return user;
    }

    /** The user publishes a transfer ("1") or a lease ("0") as another client would. */
    static void listing(UserTokenInfoEntity user, String kind) throws Exception {
        post(user.getToken(), "1".equals(kind) ? "saveInfoZhr" : "saveInfoCz", "cityId", "110100", "type", kind, "imgs", "",
                "areaId", "110105", "circleId", "11010501", "address", "东直门外大街9号", "acreage", "66", "monthlyRent", "7000",
                "transferFee", "3", "transfeeFlag", "1", "linkman", "陈");
    }

    /** The user's listings of a kind as the server holds them. */
    static JSONArray mine(UserTokenInfoEntity user, String kind) throws Exception {
        return post(user.getToken(), "getPublishList", "cityId", "110100", "pageSize", "10", "pageNum", "1", "type", kind)
                .getJSONArray("publishList");
    }

    /** The user buys a membership (product 3, 4: transfer) and the test marks it paid. */
    static void member(UserTokenInfoEntity user, String productId) throws Exception {
        assertTrue(AppRun.server().markPaid(post(user.getToken(), "appWeChatPayId", "cityId", "110100", "productId", productId,
                "orderSource", "0").getString("orderNo")));
    }

    /** Waits for the latest dialog to be one holding the view id. */
    static Dialog dialogWith(int id) {
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The first row of a list once its first page has come. */
    static View firstRow(View root) {
        RecyclerView rv = root.findViewById(R.id.rcv_activity_qz_info_list);
        AppRun.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 1);
        return rv.getChildAt(0);
    }

    /** FileProvider keeps the first test's (temporary) file roots in a static cache: each test starts without them. */
    private static void forgetFileRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A row of the Publish tab (FbFragment, hosted alone: MainActivity's start-up is another issue's); the screen it starts. */
    static Intent fromPublishTab(int row) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FbFragment()).commitNow();
        host.findViewById(row).performClick();
        AppRun.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Picks in the popup now shown: the left list's position, then (unless negative) the right list's; the left list. */
    static ListView pickInPopup(int left, int right) {
        View popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView one = popup.findViewById(R.id.lv_item_double_list_1);
        one.performItemClick(null, left, left);
        if (right >= 0) {
            ((ListView) popup.findViewById(R.id.lv_item_double_list_2)).performItemClick(null, right, right);
        }
        return one;
    }

    static String submit(Activity form, int button) {
        form.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the add tile and picks the file in Android's picker behind the photo picker replacement. */
    static void pickPhoto(Activity form, GridView grid, File file) {
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent toPicker = shadowOf(form).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), ("photo " + name).getBytes("UTF-8"));
        return f;
    }

    /** Asserts that the replacement server serves the file under the path of the public URL the app built. */
    static void assertServed(File file, String publicUrl) throws Exception {
        URL served = new URL(AppRun.server().baseUrl() + new URL(publicUrl).getPath().substring(1));
        assertArrayEquals(Files.readAllBytes(file.toPath()), read(served.openStream()));
    }
}

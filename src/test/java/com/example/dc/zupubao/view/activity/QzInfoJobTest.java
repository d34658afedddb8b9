package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the rent-seeking requests and their details, and who may see a seeker's phone (helpers of the other job tests too). */
@RunWith(RobolectricTestRunner.class)
public class QzInfoJobTest {
    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 100000000L);

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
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

    static byte[] read(InputStream in) throws Exception {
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

    private QzInfoDetailsActivity openFirstRequest() {
        QzInfoListActivity list = Robolectric.buildActivity(QzInfoListActivity.class).setup().get();
        View row = firstRow(list.getWindow().getDecorView());
        assertTrue(text(row, R.id.tv_item_qz_info_title).startsWith("求租"));
        row.findViewById(R.id.main).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        QzInfoDetailsActivity details = Robolectric.buildActivity(QzInfoDetailsActivity.class, next).setup().get();
        AppRun.waitFor(() -> text(details, R.id.tv_activity_qz_info_details_time_lll).endsWith("次浏览"));
        return details;
    }

    private Dialog getPhone(QzInfoDetailsActivity details) {
        Dialog before = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.btn_activity_qz_info_details_get_phone).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before || ShadowToast.getTextOfLatestToast() != null);
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTransferMemberWhoPublishedSeesTheSeekersPhoneAndDialsIt() throws Exception {
        UserTokenInfoEntity user = login();
        listing(user, "1");
        member(user, "3");
        QzInfoDetailsActivity details = openFirstRequest();
        assertTrue(text(details, R.id.tv_activity_qz_info_details_title).startsWith("求租"));
        assertTrue(text(details, R.id.tv_activity_qz_info_details_user_phone).contains("****"));
        Dialog dial = getPhone(details);
        assertEquals("求租人电话", text(dial, R.id.tv_dialog_shop_details_title));
        String phone = text(dial, R.id.tv_dialog_shop_details_msg);
        assertTrue(phone.matches("1\\d{10}"));
        dial.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    @Test
    public void aSeekerCannotBeContactedBeforePublishingATransferNorWithoutMembership() throws Exception {
        UserTokenInfoEntity user = login();
        QzInfoDetailsActivity details = openFirstRequest();
        Dialog d = getPhone(details);
        assertEquals("只有转铺店主才可直接联系求租人", text(d, R.id.tv_dialog_shop_details_msg));
        d.findViewById(R.id.tv_dialog_shop_details_commit).performClick();
        Intent fb = shadowOf(details).getNextStartedActivity();
        assertEquals(MyFbActivity.class.getName(), fb.getComponent().getClassName());
        assertEquals("zhr", fb.getStringExtra("tab"));

        listing(user, "1");
        d = getPhone(details);
        assertEquals("只有转铺会员才可直接联系求租人", text(d, R.id.tv_dialog_shop_details_msg));
        assertEquals("购买会员", text(d, R.id.tv_dialog_shop_details_commit));
    }

    @Test
    public void thirtyPhonesADayThenRefused() throws Exception {
        UserTokenInfoEntity user = login();
        listing(user, "1");
        member(user, "4");
        for (int i = 0; i < 30; i++) {
            assertEquals("101", post(user.getToken(), "selectPhone", "id", "q1", "type", "1").getString("code"));
        }
        assertNull(getPhone(openFirstRequest()));
        assertEquals("当日拨打手机号次数已达到30次,请您明日拨打~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishingARequestFromTheListNeedsALoginAndTheServersYes() throws Exception {
        QzInfoListActivity list = Robolectric.buildActivity(QzInfoListActivity.class).setup().get();
        View publish = list.findViewById(R.id.btn_activity_qz_info_list_fb);
        publish.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        UserTokenInfoEntity user = login();
        publish.performClick();
        AppRun.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(ReleaseRentSeekingActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        post(user.getToken(), "saveInfoQz", "cityId", "110100", "type", "2", "businessTypeId", "1", "shopTypeId", "1");
        publish.performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已有一条发布，开通会员可发布更多", ShadowToast.getTextOfLatestToast());
    }
}

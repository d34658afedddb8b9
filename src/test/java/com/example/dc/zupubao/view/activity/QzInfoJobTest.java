package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** J32: the rent-seeking requests and their details, and who may see a seeker's phone. */
@RunWith(RobolectricTestRunner.class)
public class QzInfoJobTest {
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /** POSTs a service call to the replacement server (as another client would) and returns its reply. */
    static JSONObject post(String token, String method, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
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

    /** Logs a new user in through the server's SMS code and saves it as the login screen does. */
    static UserTokenInfoEntity login() throws Exception {
        String phone = String.format("139%08d", PHONES.incrementAndGet() % 100000000L);
        post(null, "sendsms", "phone", phone);
        JSONObject reply = post(null, "login", "phone", phone, "code", AppRun.server().smsCode(phone), "cityId", "110100");
        UserTokenInfoEntity user = reply.toJavaObject(UserTokenInfoEntity.class);
        Tool.saveUser(BaseApplication.getContext(), user);
        RetrofitHelper.clearRetrofitHelper();
        return user;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private QzInfoDetailsActivity openFirstRequest() {
        QzInfoListActivity list = Robolectric.buildActivity(QzInfoListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rcv_activity_qz_info_list);
        AppRun.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 1);
        View row = rv.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_item_qz_info_title)).getText().toString().startsWith("求租"));
        row.findViewById(R.id.main).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(QzInfoDetailsActivity.class.getName(), next.getComponent().getClassName());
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
        post(user.getToken(), "saveInfoZhr", "cityId", "110100", "type", "1", "imgs", "", "areaId", "110105", "circleId",
                "11010501", "address", "朝阳路100号", "acreage", "60", "monthlyRent", "9000", "transferFee", "5",
                "transfeeFlag", "0", "linkman", "赵");
        String orderNo = post(user.getToken(), "appWeChatPayId", "cityId", "110100", "productId", "3", "orderSource", "0")
                .getString("orderNo");
        assertTrue(AppRun.server().markPaid(orderNo));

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

        post(user.getToken(), "saveInfoZhr", "cityId", "110100", "type", "1", "imgs", "", "areaId", "110105", "circleId",
                "11010501", "address", "朝阳路101号", "acreage", "60", "monthlyRent", "9000", "transferFee", "5",
                "transfeeFlag", "0", "linkman", "钱");
        d = getPhone(details);
        assertEquals("只有转铺会员才可直接联系求租人", text(d, R.id.tv_dialog_shop_details_msg));
        assertEquals("购买会员", text(d, R.id.tv_dialog_shop_details_commit));
    }

    @Test
    public void thirtyPhonesADayThenRefused() throws Exception {
        UserTokenInfoEntity user = login();
        post(user.getToken(), "saveInfoZhr", "cityId", "110100", "type", "1", "imgs", "", "areaId", "110105", "circleId",
                "11010501", "address", "朝阳路102号", "acreage", "60", "monthlyRent", "9000", "transferFee", "5",
                "transfeeFlag", "0", "linkman", "孙");
        assertTrue(AppRun.server().markPaid(post(user.getToken(), "appWeChatPayId", "cityId", "110100", "productId", "4",
                "orderSource", "0").getString("orderNo")));
        for (int i = 0; i < 30; i++) {
            assertEquals("101", post(user.getToken(), "selectPhone", "id", "q1", "type", "1").getString("code"));
        }
        QzInfoDetailsActivity details = openFirstRequest();
        assertNull(getPhone(details));
        assertEquals("当日拨打手机号次数已达到30次,请您明日拨打~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishingARequestFromTheListAsksTheServerFirst() throws Exception {
        QzInfoListActivity list = Robolectric.buildActivity(QzInfoListActivity.class).setup().get();
        list.findViewById(R.id.btn_activity_qz_info_list_fb).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        UserTokenInfoEntity user = login();
        list.findViewById(R.id.btn_activity_qz_info_list_fb).performClick();
        AppRun.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(ReleaseRentSeekingActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        post(user.getToken(), "saveInfoQz", "cityId", "110100", "type", "2", "businessTypeId", "1", "businessSubTypeId", "101",
                "acreageLower", "10", "acreageUpper", "20", "monthlyRentLower", "1", "monthlyRentUpper", "2", "areaId", "110105",
                "circleId", "11010501", "shopTypeId", "1", "linkman", "李");
        list.findViewById(R.id.btn_activity_qz_info_list_fb).performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已有一条发布，开通会员可发布更多", ShadowToast.getTextOfLatestToast());
    }
}

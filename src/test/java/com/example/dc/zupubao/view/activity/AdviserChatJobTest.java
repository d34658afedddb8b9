package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28-J31: chat with the adviser, its cards and the adviser's tools, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AdviserChatJobTest {
    private static int phones = 0;

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /** Logs in as login does (sendsms, login, Tool.saveUser) and returns the user. */
    static UserTokenInfoEntity login(String phone) throws Exception {
        post("sendsms", "phone", phone);
        String reply = post("login", "phone", phone, "code", AppRun.server().smsCode(phone), "cityId", "110100");
        UserTokenInfoEntity user = JSON.parseObject(reply, UserTokenInfoEntity.class);
        Tool.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    static String post(String method, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + method).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                bytes.write(b, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    static TextView text(View root, String text) {
        for (TextView t : texts(root, new ArrayList<>())) {
            if (t.getText().toString().contains(text)) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void chatWithMyAdviserFromHome() throws Exception {
        UserTokenInfoEntity user = login("1390014" + String.format("%04d", ++phones));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor(() -> user.getId().equals(RongIMClient.getInstance().getCurrentUserId()));
        main.findViewById(R.id.msfzxd).performClick();
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        assertEquals("张顾问(服务顾问)", ((TextView) chat.findViewById(R.id.tv_app_title_title)).getText().toString());

        View root = chat.findViewById(R.id.container);
        EditText input = (EditText) texts(root, new ArrayList<>()).stream().filter(t -> t instanceof EditText).findFirst().get();
        input.setText("你好，想找个铺子");
        ((Button) text(root, "发送")).performClick();
        AppRun.waitFor(() -> text(root, "你好，想找个铺子") != null && !(text(root, "你好，想找个铺子") instanceof EditText));
        String held = post("rong/messages", "token", user.getRcToken(), "targetId", "9001");
        assertTrue(held, held.contains("你好，想找个铺子"));

        chat.findViewById(R.id.callphone).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13700009001", ((TextView) dialog.findViewById(R.id.phoned)).getText().toString());
        dialog.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals("tel:13700009001", dial.getData().toString());

        chat.findViewById(R.id.copyphone).performClick();
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        AppRun.waitFor(() -> clip.getPrimaryClip() != null);
        assertEquals("13700009001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

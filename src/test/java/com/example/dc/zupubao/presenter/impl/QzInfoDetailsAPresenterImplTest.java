package com.example.dc.zupubao.presenter.impl;

import android.os.Looper;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.inter.IQzInfoDetailsAView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The presenter through the real RetrofitHelper against a local HTTP server that answers "202"
 * unless the request carries the saved user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class QzInfoDetailsAPresenterImplTest {
    private HttpServer server;
    private volatile String reply;
    private volatile String lastRequest;
    private final List<Object[]> responses = new ArrayList<>();
    private QzInfoDetailsAPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        AppRun.server();  // the settings the app reads once (the OSS endpoint) are set before any test loads them
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            lastRequest = exchange.getRequestURI().getPath() + "?" + body.toString("UTF-8");
            String text = "t1".equals(exchange.getRequestHeaders().getFirst("token")) ? reply : "{\"code\":\"202\"}";
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("zupubao.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        RetrofitHelper.clearRetrofitHelper();
        UserTokenInfoEntity user = new UserTokenInfoEntity();
        user.setToken("t1");
        Tool.saveUser(BaseApplication.getContext(), user);
        presenter = new QzInfoDetailsAPresenterImpl(new IQzInfoDetailsAView() {
            @Override
            public <T> void response(T data, int flag) {
                responses.add(new Object[]{data, flag});
            }

            @Override
            public <T> T request(int flag) {
                return null;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        RetrofitHelper.clearRetrofitHelper();
        System.setProperty("zupubao.server", AppRun.server().baseUrl());
    }

    private Object[] next() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (responses.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return responses.remove(0);
    }

    @Test
    public void detailNeedsTheSavedUsersToken() throws Exception {
        reply = "{\"code\":\"101\",\"detail\":{\"title\":\"求租 50㎡\"}}";
        presenter.selectSolicitDetail("7");
        Object[] r = next();
        assertEquals(1, r[1]);
        assertEquals(reply, r[0]);
        assertEquals("/selectSolicitDetail?id=7", lastRequest);

        Tool.deleteUser(BaseApplication.getContext());
        RetrofitHelper.clearRetrofitHelper();
        presenter.selectSolicitDetail("7");
        r = next();
        assertEquals(202, r[1]);
        assertEquals("您的登录已过期，请重新登录", r[0]);
    }

    @Test
    public void phoneRepliesMapToTheFlagsTheScreenReads() throws Exception {
        reply = "{\"code\":\"101\",\"flag\":\"true\"}";
        presenter.isZhrVip("7", "110100");
        assertEquals(2, next()[1]);
        assertEquals("/isZhrVip?id=7&cityId=110100", lastRequest);
        reply = "{\"code\":\"101\",\"flag\":\"false\",\"reason\":\"member\"}";
        presenter.isZhrVip("7", "110100");
        assertEquals(4, next()[1]);
        reply = "{\"code\":\"101\",\"flag\":\"false\",\"reason\":\"publish\"}";
        presenter.isZhrVip("7", "110100");
        assertEquals(5, next()[1]);

        reply = "{\"code\":\"101\",\"phone\":\"13912345678\"}";
        presenter.selectPhone("7", "1");
        Object[] r = next();
        assertEquals(6, r[1]);
        assertEquals("13912345678", r[0]);
        reply = "{\"code\":\"103\"}";
        presenter.selectPhone("7", "1");
        assertEquals(3, next()[1]);
        reply = "{\"code\":\"500\"}";
        presenter.selectPhone("7", "1");
        r = next();
        assertEquals(102, r[1]);
        assertEquals("", r[0]);
    }
}

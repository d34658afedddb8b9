package com.example.dc.zupubao;

import android.os.Looper;

import com.example.dc.zupubao.server.ReplacementServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests and StartApp share: the replacement server in this JVM, the settings that point the app
 * at it, and waiting for results that arrive on other threads.
 */
public final class AppRun {

    private static ReplacementServer server;

    private AppRun() {
    }

    public static synchronized ReplacementServer server() {
        if (server == null) {
            // The app's calls run on the test's own thread, their replies still come through the main looper: no
            // test leaves a request in flight whose reply reaches the next test's screens.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            server = ReplacementServer.start(0);
            System.setProperty("zupubao.server", server.baseUrl());
            System.setProperty("zupubao.oss.endpoint", server.baseUrl().replace("http://", "").replace("/", ""));
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

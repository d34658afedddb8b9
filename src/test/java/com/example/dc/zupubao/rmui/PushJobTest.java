/*
 * Checks the push wiring against the in-JVM server. For each of the two push actions exactly one
 * manifest receiver must match, and it must be CustomPushMessageReceiver. Then MainActivity is
 * built, and the test polls the broadcasts sent so far until one carries
 * MainActivity.UPDATE_STATUS_ACTION, failing after ten seconds.
 */
package com.example.dc.zupubao.rmui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push. The chat SDK's push broadcasts reach the app's receiver; Umeng registration fails here. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Before
    public void setUp() {
        // Starts the in-JVM server and points the app at it before MainActivity is built.
        AppRun.server();
    }

    @Test
    public void chatPushReachesTheReceiverAndUmengRegistrationFails() {
        Application app = RuntimeEnvironment.getApplication();
        for (String action : new String[]{"io.rong.push.intent.MESSAGE_ARRIVED", "io.rong.push.intent.MESSAGE_CLICKED"}) {
            List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(action));
            // The action is used as the assertion message, so a failure names the action whose
            // receiver was missing.
            assertEquals(action, 1, receivers.size());
            assertTrue(receivers.get(0) instanceof CustomPushMessageReceiver);
        }

        Robolectric.buildActivity(MainActivity.class).setup();
        // the failure branch of initUpush's register callback
        AppRun.waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> MainActivity.UPDATE_STATUS_ACTION.equals(i.getAction())));
    }
}

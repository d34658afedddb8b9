/*
 * Robolectric tests of SettingActivity, opened from the Me tab: logging out, asking for the
 * account to be cancelled, and the screen without a user. The two user tests log in first through
 * LoginJobTest.logIn, so a real user, token and senderId are saved before SettingActivity starts.
 * Logging out is checked both in what is cleared and in how MainActivity then sends the user to
 * LoginActivity.
 */
package com.example.dc.zupubao.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log out, or ask for the account to be cancelled (SettingActivity, from the Me tab). */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    @Test
    public void logOutFromTheSettingsOfTheMeTab() {
        // Logs in before MainActivity starts, so it starts with a saved user.
        LoginJobTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.iv_activity_main_msg_wd);
        // The unread dot showing is taken as the sign that the logged-in start-up has finished.
        AppRun.waitFor(() -> dot.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.ll_activity_main_bottom_tab_me).performClick();
        // The Me fragment's views exist only once the tab has loaded it, hence the wait.
        AppRun.waitFor(() -> main.findViewById(R.id.rl_fragment_me_setting) != null);
        main.findViewById(R.id.rl_fragment_me_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_activity_setting_zx).getVisibility());
        // senderId is set before logout so the later null check shows logout removed it.
        assertNotNull(SharePreUtil.getString(activity, "senderId", null));

        activity.findViewById(R.id.btn_fragment_me_exit_user).performClick();
        assertEquals("退出成功~", ShadowToast.getTextOfLatestToast());
        assertNull(Tool.getUser(activity));
        assertNull(SharePreUtil.getString(activity, "senderId", null));
        // The dot on the still-running MainActivity hides once it notices the logout.
        AppRun.waitFor(() -> dot.getVisibility() == View.GONE);

        // With no user, the orders row and the Messages tab both send the user to LoginActivity.
        main.findViewById(R.id.rl_fragment_me_wddd).performClick();
        assertEquals("请先去登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_activity_main_bottom_tab_msg).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheAccountAsksFirstThenLogsOut() {
        LoginJobTest.logIn();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_activity_setting_zx).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the confirmation and keeps the user.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.waitFor(() -> !dialog.isShowing());
        assertNotNull(Tool.getUser(activity));

        activity.findViewById(R.id.rl_activity_setting_zx).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button submits the request; it then clears the saved user like a
        // logout.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> !confirm.isShowing());
        assertEquals("您的账号已经申请注销，3-5个工作日内完成", ShadowToast.getTextOfLatestToast());
        assertNull(Tool.getUser(activity));
        // After cancelling, the exit button is INVISIBLE, while a screen that never had a user
        // leaves it GONE (see the test below).
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_fragment_me_exit_user).getVisibility());
    }

    @Test
    public void withoutAUserThereIsNothingToLeave() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_activity_setting_zx).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_fragment_me_exit_user).getVisibility());
    }
}

/*
 * Robolectric tests of the first launch: LogoActivity shows a privacy dialog that cannot be
 * cancelled. Accepting writes two flags to the "check" preferences and leads through
 * BootPageActivity's three pages to MainActivity. Refusing exits the process and writes no flags,
 * and a later launch with both flags false skips the dialog. Several next screens are read from
 * the application shadow's started-activity queue only after polling for them, because
 * LogoActivity starts them from a Timer task rather than at once.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the privacy dialog at first launch, its links, accept and refuse; the intro pages. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartJobTest {

    /**
     * Runs before every test so the replacement server exists and RetrofitHelper holds no cached
     * state before any activity starts.
     */
    @Before
    public void setUp() {
        // The returned server is not kept here; only the call matters.
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /**
     * LogoActivity's flags "fristloadone" and "fristload" live in this file; the tests read them
     * with default true, so a false result proves the key was written.
     */
    private static SharedPreferences check() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("check", Context.MODE_PRIVATE);
    }

    /** The activity the app starts next, once a Timer task has started it. */
    private static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // peek leaves the intent queued so the poll can repeat; get then removes it, so a second
        // call waits for the following start.
        AppRun.waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no dialog was ever shown, getLatestDialog gives null and the test fails here.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Swipes to the third intro page: the one page whose start button shows. */
    private static View lastPage(ViewPager pager) {
        // smoothScroll false jumps straight to index 2, which is the last page because the adapter
        // holds three (checked in the accept test); the always-true wait only lets AppRun.waitFor
        // run pending main-looper work so the new page is laid out.
        pager.setCurrentItem(2, false);
        AppRun.waitFor(() -> true);
        View last = null;
        // ViewPager keeps only the pages near the current one as children, and child order need
        // not match page order, so every child is checked; assertNull makes a second visible
        // button fail, and a page with none makes the result null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.btn_activity_boot_page).getVisibility() == View.VISIBLE) {
                assertNull(last);
                last = pager.getChildAt(i);
            }
        }
        return last;
    }

    /**
     * One test covers the whole accept path, because each screen's intent is what builds the next
     * activity.
     */
    @Test
    public void acceptGoesThroughTheIntroPagesToTheMainScreenWithItsFiveTabs() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Dialog dialog = privacyDialog();
        // Not cancelable, so the back key cannot dismiss the dialog without an answer.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_dialog_first_know).performClick();
        assertFalse(dialog.isShowing());
        // The accept click writes "fristloadone" at once; "fristload" is checked only after the
        // Timer has started BootPageActivity.
        assertFalse(check().getBoolean("fristloadone", true));
        Intent toBoot = nextStarted();
        assertEquals(BootPageActivity.class.getName(), toBoot.getComponent().getClassName());
        assertFalse(check().getBoolean("fristload", true));
        AppRun.waitFor(logo::isFinishing);

        // Built from the captured intent so BootPageActivity sees what LogoActivity sent.
        BootPageActivity boot = Robolectric.buildActivity(BootPageActivity.class, toBoot).setup().get();
        ViewPager pager = boot.findViewById(R.id.vp_activity_boot_page);
        assertEquals(3, pager.getAdapter().getCount());
        View start = lastPage(pager).findViewById(R.id.btn_activity_boot_page);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent toMain = shadowOf(boot).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // This extra is what makes MainActivity run its first-start permission dialog, as
        // MainScreenJobTest's firstStartAnswering shows.
        assertEquals("yes", toMain.getStringExtra("firstDialog"));
        assertTrue(boot.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // tabs and labels are parallel arrays: label i belongs to tab i.
        int[] tabs = {R.id.tv_activity_main_bottom_tab_home, R.id.tv_activity_main_bottom_tab_pu,
                R.id.tv_activity_main_bottom_tab_fb, R.id.tv_activity_main_bottom_tab_msg, R.id.tv_activity_main_bottom_tab_me};
        String[] labels = {"首页", "找铺", "发布", "消息", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = main.findViewById(tabs[i]);
            assertTrue(tab.isShown());
            assertEquals(labels[i], tab.getText().toString());
        }
    }

    @Test
    public void aLaterLaunchGoesStraightToTheMainScreen() {
        // commit is synchronous, so both flags are stored before LogoActivity reads them.
        check().edit().putBoolean("fristloadone", false).putBoolean("fristload", false).commit();
        // Clears dialogs from earlier tests so the null check below sees only this launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(LogoActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        Intent toMain = nextStarted();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("codeUpdate", toMain.getStringExtra("id"));

        // Logged out, the main screen stays on home: no login screen, no toast.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // Lets MainActivity handle its start-up replies before the checks that nothing happened.
        AppRun.waitFor(() -> true);
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.vp_activity_main)).getCurrentItem());
        // No started activity means no login screen was opened for the logged-out user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Takes MainActivity through the rest of its lifecycle before the test ends.
        main.pause().stop().destroy();
    }

    @Test
    public void theTwoLinksOpenThePolicyPages() {
        Robolectric.buildActivity(LogoActivity.class).setup();
        TextView text = privacyDialog().findViewById(R.id.tv_dialog_first_ys_text_1);
        Spanned spanned = (Spanned) text.getText();
        // Each row: the bracketed title as it appears in the dialog text, the WebViewActivity
        // title expected, and a fragment the "baseUrl" extra must contain.
        String[][] pages = {{"《隐私政策》", "隐私政策", "privacyAgree"}, {"《软件许可及服务协议》", "软件许可及服务协议", "registerAgree"}};
        for (String[] page : pages) {
            int at = spanned.toString().indexOf(page[0]);
            // The span covering the title's first character is the link for that title; exactly
            // one must be there.
            ClickableSpan[] links = spanned.getSpans(at, at + 1, ClickableSpan.class);
            assertEquals(1, links.length);
            links[0].onClick(text);
            Intent web = nextStarted();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // The page is built from the intent so the title check sees what WebViewActivity
            // shows.
            Activity shown = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            assertEquals(page[1], ((TextView) shown.findViewById(R.id.tv_app_title_title)).getText().toString());
            assertTrue(web.getStringExtra("baseUrl").contains(page[2]));
        }
        // Following both links leaves the privacy dialog up, so the user still has to answer it.
        assertTrue(privacyDialog().isShowing());
    }

    @Test
    public void refuseEndsTheAppAndWritesNoFlag() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        View refuse = privacyDialog().findViewById(R.id.btn_dialog_first_jj);
        // System.exit must not end the test JVM: a security manager turns it into an exception for this click only.
        SecurityManager before = System.getSecurityManager();
        // Every other permission check is allowed, so only System.exit is changed, and finally
        // restores the earlier manager whatever happens.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exception leaves System.exit and performClick, so the code after the exit
                // call never runs and the catch below receives the status.
                throw new ExitCalled(status);
            }
        });
        try {
            refuse.performClick();
            // Reached only if the click returns normally, meaning no exit was requested.
            fail("refusing must end the app");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(logo.isFinishing());
        // getAll being empty means no key at all was written to "check", not just the two flags.
        assertTrue(check().getAll().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * checkExit can only throw an unchecked exception, and SecurityException is the type it is
     * declared to throw; this subclass also carries the exit status.
     */
    private static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /**
     * Unlike the accept test, the page view itself is tapped, not its start button.
     */
    @Test
    public void tappingTheLastIntroPageOpensTheMainScreen() {
        BootPageActivity boot = Robolectric.buildActivity(BootPageActivity.class).setup().get();
        ViewPager pager = boot.findViewById(R.id.vp_activity_boot_page);
        // Child 0 is taken as the first page while the pager sits on page 0; its start button is
        // hidden.
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.btn_activity_boot_page).getVisibility());
        lastPage(pager).performClick();
        Intent toMain = shadowOf(boot).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("yes", toMain.getStringExtra("firstDialog"));
        assertTrue(boot.isFinishing());
    }
}

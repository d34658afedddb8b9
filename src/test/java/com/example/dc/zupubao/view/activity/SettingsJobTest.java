/*
 * Robolectric test of clearing the cache from the Me tab and from SettingActivity, then opening
 * the privacy and licence pages. cached() writes zero-filled files into the app cache directory.
 * The test checks that each clear deletes those files, resets the size label and keeps the
 * directory itself. page() builds the WebViewActivity that each agreement row starts and checks
 * its title and the URL its WebView loaded.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cache size shown and cleared, the version, the privacy and licence pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Before
    public void setUp() {
        AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /**
     * Writes the given number of zero bytes under the cache dir and returns the file so the test
     * can later check it was deleted.
     */
    private static File cached(MainActivity main, String name, int bytes) throws IOException {
        File file = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cacheVersionAndAgreementsFromTheMeTab() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_activity_main_bottom_tab_me).performClick();
        // The settings row exists only once the Me fragment's view is attached, so the test waits
        // for it before using the tab.
        AppRun.waitFor(() -> main.findViewById(R.id.rl_fragment_me_setting) != null);
        File first = cached(main, "a.bin", 3 * 1024);
        // Tapping the cache label on the Me tab clears the cache at once; the label then reads
        // "0K".
        main.findViewById(R.id.tv_fragment_me_version_cache).performClick();
        assertFalse(first.exists());
        assertEquals("0K", text(main, R.id.tv_fragment_me_version_cache));
        assertEquals("v4.0.1", text(main, R.id.tv_fragment_me_version));

        File second = cached(main, "b.bin", 3 * 1024);
        main.findViewById(R.id.rl_fragment_me_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The second file of 3 * 1024 = 3072 bytes is reported as "3.00KB", a different format
        // from the Me tab's "0K".
        assertEquals("3.00KB", text(settings, R.id.tv_fragment_me_cache_clear));
        assertEquals("v4.0.1", text(settings, R.id.tv_fragment_me_version));
        settings.findViewById(R.id.rl_activity_setting_cache_clear).performClick();
        assertEquals("清理完成~", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(settings, R.id.tv_fragment_me_cache_clear));
        assertFalse(second.exists());
        // Clearing removes the files inside the cache directory but must leave the directory in
        // place.
        assertTrue(main.getCacheDir().exists());

        settings.findViewById(R.id.rl_activity_setting_ys).performClick();
        // Each row click must be followed by its own page() call, because page consumes the next
        // started intent.
        page(settings, "隐私协议", "http://m.shop-portal.example/privacyAgree?move=android");
        settings.findViewById(R.id.rl_activity_setting_fw).performClick();
        page(settings, "软件许可及服务协议", "http://m.shop-portal.example/registerAgree?move=android");
    }

    private static void page(SettingActivity settings, String title, String url) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(title, text(page, R.id.tv_app_title_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_activity_web_view)).getLastLoadedUrl());
    }
}

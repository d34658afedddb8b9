/*
 * Drives the avatar change end to end under Robolectric against the shared ReplacementServer. The
 * Me tab opens UserInfoActivity, the avatar row's bottom menu starts the album picker, and the
 * test answers that picker with a result. The upload test copies the server's upload paths before
 * the pick and compares them afterwards to find the new object, then reads it back over HTTP to
 * compare its bytes. The other two tests check that an unreadable file ends in the failure toast,
 * and that a cancelled pick adds no upload.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.example.dc.zupubao.AppRun;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.server.ReplacementServer;
import com.example.dc.zupubao.util.BottomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the avatar from the Me tab (UserInfoActivity): pick a photo, upload it to OSS. */
@RunWith(RobolectricTestRunner.class)
public class AvatarJobTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        // Keeps the server so each test can compare its upload list before and after a pick;
        // RetrofitHelper is cleared so this test does not reuse a helper an earlier test set up.
        server = AppRun.server();
        RetrofitHelper.clearRetrofitHelper();
    }

    /** Opens the photo picker from the avatar row and answers it with data (null: cancelled). */
    private static UserInfoActivity pick(Intent start, Intent data) {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, start).setup().get();
        activity.findViewById(R.id.rl_activity_user_info_photo).performClick();
        // The avatar row click must show a BottomDialog; the cast fails the test if the latest
        // dialog is of another type.
        BottomDialog menu = (BottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.pick_photo_album).performClick();
        // The album item starts the picker; its Intent is taken off the started-activity queue so
        // the result can be delivered against it.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // A null data stands for the user backing out: RESULT_CANCELED with no data. Otherwise
        // RESULT_OK carries the chosen file's Uri.
        shadowOf(activity).receiveResult(picker, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return activity;
    }

    @Test
    public void thePickedPhotoIsUploaded() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_activity_main_bottom_tab_me).performClick();
        // The Me fragment's views exist only once the tab has loaded, so the photo view is looked
        // up after the wait.
        AppRun.waitFor(() -> main.findViewById(R.id.iv_fragment_me_user_photo) != null);
        main.findViewById(R.id.iv_fragment_me_user_photo).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), start.getComponent().getClassName());

        File photo = File.createTempFile("avatar", ".png");
        // Eight bytes, written to a temp .png so that the read-back can be compared byte for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(photo.toPath(), bytes);
        // A copy of the paths already uploaded, so earlier uploads cannot match the key search
        // below.
        Set<String> before = new HashSet<>(server.uploads());
        pick(start, new Intent().setData(Uri.fromFile(photo)));
        // Right after the pick, the latest dialog is the loading dialog shown while the upload
        // runs; it must be closed once the success toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        AppRun.waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!loading.isShowing());

        Set<String> added = new HashSet<>(server.uploads());
        added.removeAll(before);
        // The new key must sit under /zupubao/app/ and be named zpb_pd plus 32 lowercase hex
        // characters and .png; get() fails the test if no added path matches.
        String key = added.stream().filter(p -> p.matches("/zupubao/app/zpb_pd[0-9a-f]{32}\\.png")).findFirst().get();
        // substring(1) drops the key's leading slash before it is appended to baseUrl. Reading
        // exactly bytes.length bytes and then getting -1 shows the stored object has the same
        // content and nothing extra.
        try (InputStream in = new URL(server.baseUrl() + key.substring(1)).openStream()) {
            byte[] got = new byte[bytes.length];
            new DataInputStream(in).readFully(got);
            assertArrayEquals(bytes, got);
            assertEquals(-1, in.read());
        }
    }

    @Test
    public void aFailedUploadClosesTheDialogAndSaysSo() {
        // A file that does not exist makes the upload fail; the loading dialog must still close
        // when the failure toast shows.
        pick(new Intent(), new Intent().setData(Uri.fromFile(new File("/nonexistent/avatar.png"))));
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!loading.isShowing());
    }

    @Test
    public void aCancelledPickUploadsNothing() {
        Set<String> before = new HashSet<>(server.uploads());
        // With no data returned, no dialog is left showing and the server's upload set is
        // unchanged.
        pick(new Intent(), null);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, new HashSet<>(server.uploads()));
    }
}

/*
 * Boots the app through its launcher intent under Robolectric, with native graphics and a fixed
 * phone-sized screen, then records what is on screen. The activity class comes from the package
 * manager, so the test follows whichever activity the manifest marks as the launcher. After one
 * pass of the main looper it prints the visible view tree, then the tree of the latest dialog if
 * one is showing, and it paints both into one PNG.
 */
package com.example.dc.zupubao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would: `mvn test -Dtest=StartApp`. The replacement server runs in this JVM; the
 * launcher activity's view tree (and a dialog it shows) is printed with its texts, and target/start-app.png is
 * written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Calling server() first starts the server and sets the system properties that point the
        // app at it, before any activity is built.
        System.out.println("replacement server: " + AppRun.server().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives the activity through create, start, resume and visible, so the first
        // screen is laid out before it is printed.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // A condition that is already true still idles the main looper once, which runs the work
        // the activity posted before anything is printed.
        AppRun.waitFor(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            root = dialog.getWindow().getDecorView();
            print(root, "");
        }
        // 720x1280 px is w360dp-h640dp at xhdpi, which is 2x.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Gray fills every part that the windows leave transparent.
        bitmap.eraseColor(0xFF888888);
        Canvas canvas = new Canvas(bitmap);
        activity.getWindow().getDecorView().draw(canvas);
        // root differs from the decor view only when a showing dialog was found; it is then drawn
        // centred, so a 600x400 dialog starts at (60, 440).
        if (root != activity.getWindow().getDecorView()) {
            canvas.translate((720 - root.getWidth()) / 2f, (1280 - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/start-app.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Ids of 0 or below print nothing; an id with no resource entry throws and is left
            // blank.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException notAResource) {
            // an id made in code
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Requests Android runtime permissions through one shared instance and reports the outcome to an
 * IPermissionsResult. chekPermissions stores the listener and skips permissions already granted.
 * It then either reports success at once or asks the system for the rest under its own request
 * code. The activity must forward its onRequestPermissionsResult to this class so the stored
 * listener hears the answer. A single refusal is enough to fail: the class either shows a dialog
 * leading to the app's settings page or, when showSystemSetting is false, calls forbitPermissons
 * directly.
 */
package com.example.dc.zupubao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionsUtils {

    /**
     * Lets onRequestPermissionsResult ignore answers to other permission requests made by the same
     * activity.
     */
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;
    /**
     * 权限被拒绝时是否弹出跳转到系统设置页的提示
     */
    public static boolean showSystemSetting = true;

    /**
     * Only the latest listener is kept. A second chekPermissions before the first answer arrives
     * replaces it.
     */
    private IPermissionsResult permissionsResult;

    private PermissionsUtils() {
    }

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * 只申请还没有得到的权限；全都有了直接回调 passPermissons
     */
    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult result) {
        permissionsResult = result;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // When nothing is missing, no system request is made and no later result arrives for
            // this call.
            result.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // An empty result array, as happens when the request is cancelled, counts as a refusal.
        if (grantResults.length == 0) {
            permissionsResult.forbitPermissons();
            return;
        }
        // Example: grants {GRANTED, DENIED} fail on the second entry. The dialog, or
        // forbitPermissons, runs once, and the method returns.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                if (showSystemSetting) {
                    showSystemPermissionsSettingDialog(context);
                } else {
                    permissionsResult.forbitPermissons();
                }
                return;
            }
        }
        permissionsResult.passPermissons();
    }

    private void showSystemPermissionsSettingDialog(final Activity context) {
        // Copied locally so the buttons report to the listener that was current when the dialog
        // opened, even if a new check replaces the field later.
        final IPermissionsResult result = permissionsResult;
        new AlertDialog.Builder(context)
                .setMessage("已禁用权限，请手动授予")
                .setCancelable(false)
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                    // Opening settings still reports a refusal. Any permission granted there is
                    // only noticed by a later check.
                    result.forbitPermissons();
                })
                .setNegativeButton("取消", (dialog, which) -> result.forbitPermissons())
                .show();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}

package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

/**
 * Stand-in for RongCloud's io.rong.imkit.plugin.IPluginModule (RongCloud IM replacement in stubs/sdk):
 * a button of RongExtension's plugin row. onActivityResult gets the result of an activity the plugin
 * started with RongExtension.startActivityForPluginResult.
 */
public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

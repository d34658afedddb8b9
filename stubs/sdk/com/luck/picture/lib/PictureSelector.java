/*
 * Replacement for PictureSelector's entry point (PictureSelector; UserInfoActivity's avatar): opens
 * Android's own image picker and turns its result (one URI or several) into LocalMedia with local
 * file paths, copying content URIs into the app's cache directory.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.lidong.photopicker.PickedFiles;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofImage(), the only kind picked here. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The picked files, or an empty list when the picker was cancelled. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        for (String path : PickedFiles.paths(appContext, data)) {
            result.add(new LocalMedia(path));
        }
        return result;
    }
}

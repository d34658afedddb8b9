/*
 * Replacement for the lidong photopicker's picker screen: hands on to Android's own picker
 * (ACTION_GET_CONTENT for images, several in MULTI mode) with the camera (ACTION_IMAGE_CAPTURE into the
 * file ImageCaptureManager names) offered beside it, and returns the chosen local paths under
 * "select_result": in MULTI mode the already selected files first, all within the maximum count.
 */
package com.lidong.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_select_count";
    public static final String EXTRA_SELECTED = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    private static final String STATE_PHOTO = "photo_path";
    private static final int REQUEST_PICK = 1;
    private ImageCaptureManager captureManager;
    private boolean multi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captureManager = new ImageCaptureManager(this);
        multi = getIntent().getSerializableExtra(EXTRA_SELECT_MODE) == SelectModel.MULTI;
        if (savedInstanceState != null) {
            captureManager.setCurrentPhotoPath(savedInstanceState.getString(STATE_PHOTO));
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi);
        Intent chooser = Intent.createChooser(pick, "选择照片");
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            try {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureManager.dispatchTakePictureIntent()});
            } catch (IOException e) {
                // no place for the camera's file: the gallery alone is offered
            }
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO, captureManager.getCurrentPhotoPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<String> picked = PickedFiles.paths(this, data);
        String photo = captureManager.getCurrentPhotoPath();
        if (picked.isEmpty() && photo != null && new File(photo).length() > 0) {
            picked.add(photo);
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_TOTAL, Integer.MAX_VALUE);
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (multi && selected != null) {
            for (String path : selected) {
                if (new File(path).isFile() && !result.contains(path)) {
                    result.add(path);
                }
            }
        }
        for (String path : picked) {
            if (result.size() < max) {
                result.add(path);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}

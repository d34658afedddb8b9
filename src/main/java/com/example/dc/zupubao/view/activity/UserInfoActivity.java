/*
 * Shows the user info screen and lets the user upload a new avatar. Tapping the photo row opens a
 * bottom dialog whose album and camera items start the same image picker, which returns one
 * square-cropped, compressed image. onActivityResult picks the best local path from the result,
 * opens a loading dialog and passes the path to imageUpload, which uploads the file through
 * OssService under a random name. The upload's progress and failure callbacks switch to the UI
 * thread to report the outcome and close the loading dialog.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.util.BottomDialog;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.OssService;
import com.example.dc.zupubao.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.UUID;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, BottomDialog.OnBottomMenuItemClickListener {

    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_activity_user_info_photo)
    RelativeLayout rl_activity_user_info_photo;
    private BottomDialog bottomDialog;
    /**
     * Links the picker launch in setAvatarAlbum to its result in onActivityResult.
     */
    private static final int REQUEST_AVATAR_CODE = 4;
    /**
     * Loading dialog for the current upload, replaced on each new selection.
     */
    Dialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initEvent() {
        //标题
        tv_app_title_title.setText("个人信息");
        //返回按钮
        rl_app_title_return.setOnClickListener(this);

        rl_activity_user_info_photo.setOnClickListener(this);
        //头像弹出
        bottomDialog = new BottomDialog(this , R.layout.dialog_bottom_layout,
                new int[]{R.id.pick_photo_album, R.id.pick_photo_camera, R.id.pick_photo_cancel});
        // The item IDs passed above are the ones reported to onBottomMenuItemClick; the cancel
        // item has no case there.
        bottomDialog.setOnBottomMenuItemClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_title_return://返回键
                finish();
                break;
            case R.id.rl_activity_user_info_photo://头像
                bottomDialog.show();
                break;
        }
    }
    String onePath ="";
    /**
     * Created in setAvatarAlbum, or in imageUpload if still null, so an upload always has a
     * client.
     */
    OssService ossService;
    @Override
    public void onBottomMenuItemClick(BottomDialog dialog, View view) {
        // Album and camera run the same picker; a camera entry is offered inside the picker
        // because isCamera is true.
        switch (view.getId()) {
            case R.id.pick_photo_album://相册
                setAvatarAlbum();
                break;
            case R.id.pick_photo_camera://相机
                setAvatarAlbum();
                break;
        }
    }

    /**
     * Rebuilds and initialises the OSS client on every pick, then opens the picker, whose result
     * arrives in onActivityResult under REQUEST_AVATAR_CODE.
     */
    private void setAvatarAlbum() {

        //上传图片阿里云配置
        ossService = new OssService(UserInfoActivity.this, Constants.AliOSS_ACCESSKEYID, Constants.AliOSS_ACCESSKEYSECRET, Constants.AliOSS_ENDPOINT, Constants.AliOSS_BUCKETNAME);
        //设置ossService服务
        ossService.initOSSClient();

        // Images only, three per row, single selection, 1:1 crop, compression and no GIFs.
        PictureSelector.create(UserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(true)
                .isSend(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(300, 300)
                .withAspectRatio(1, 1)
                .isGif(false)
                .minimumCompressSize(200)
                .forResult(REQUEST_AVATAR_CODE);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_AVATAR_CODE:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used; its path is the first non-null of the cropped,
                // compressed and original paths.
                if (selectList.size() >= 1) {
                    String path;
                    if (selectList.get(0).getCutPath() != null) {//裁剪后的图
                        path = selectList.get(0).getCutPath(); //裁剪
                    } else {
                        if (selectList.get(0).getCompressPath() != null) {//压缩后的图
                            path = selectList.get(0).getCompressPath();//压缩
                        } else {
                            path = selectList.get(0).getPath();//原图
                        }
                    }
                    // The dialog is created before the upload starts and is closed only from the
                    // upload's callback, on success or failure.
                    dialog = DialogUtil.createLoadingDialog(mContext, "头像上传中...");
                    imageUpload(path);
                }
                break;
        }
    }

    private void imageUpload(String path){

        // Name is a fixed prefix, a UUID with its hyphens removed (32 hex characters) and .png, so
        // each upload gets a new object name.
        String UUID1 = "zpb_pd"+ UUID.randomUUID().toString().replaceAll("-","")+".png";
        String bucketName = Constants.AliOSS_BUCKETNAME;
        String endpoint = Constants.AliOSS_ENDPOINT;
        String ossFolder =Constants.AliOSS_FOLDER;
        String ossFolderName = Constants.AliOSS_FOLDER ;
        if (ossService == null) {
            ossService = new OssService(UserInfoActivity.this, Constants.AliOSS_ACCESSKEYID, Constants.AliOSS_ACCESSKEYSECRET, Constants.AliOSS_ENDPOINT, Constants.AliOSS_BUCKETNAME);
            ossService.initOSSClient();
        }
        // The storage key is the folder constant followed directly by the generated name.
        ossService.beginupload(UserInfoActivity.this, Constants.AliOSS_FOLDER+UUID1,path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback( final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is taken to be progress equal to exactly 100; any other value
                        // leaves the loading dialog open.
                        if (progress == 100) {
                            ToastUtils.showShort(UserInfoActivity.this,"图片上传成功");
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                // A failure also closes the loading dialog, so it never stays open after an upload
                // ends.
                runOnUiThread(() -> {
                    ToastUtils.showShort(UserInfoActivity.this, "图片上传失败");
                    dialog.dismiss();
                });
            }
        });



    }
}

/*
 * Collects a shop's photos, location and owner phone number, and submits them together as one
 * record. Eight single-column grids each hold one picked photo followed by an add tile. Picking a
 * photo rebuilds that grid through loadAdpaterAll, and imageUpload sends the file to Alibaba Cloud
 * OSS and stores its public URL in the matching field from onePath to eightPath. A Baidu
 * LocationClient starts only after the permission check passes, and it keeps lat, lng and address
 * current. The phone field and the commit button call the presenter, and response reacts by status
 * code: case 3 checks the location and the first four URLs, joins all URLs and calls
 * savePhotoInfo, and case 2 shows the success dialog.
 */
package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.GridFiveFiveAfterAdapter;
import com.example.dc.zupubao.adapter.GridFiveFiveFrontAdapter;
import com.example.dc.zupubao.adapter.GridFiveFiveLeftAdapter;
import com.example.dc.zupubao.adapter.GridFiveFiveOtherAdapter;
import com.example.dc.zupubao.adapter.GridFiveFiveRightAdapter;
import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.presenter.impl.ShootingShopsAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IShootingShopsAPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.OssService;
import com.example.dc.zupubao.util.PermissionsUtils;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.gridview.MyGridView;
import com.example.dc.zupubao.view.inter.IShootingShopsAView;
import com.lidong.photopicker.ImageCaptureManager;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the click listener for every view registered in initEvent and as the
 * IShootingShopsAView whose response method receives the presenter's results.
 */
public class ShootingShopsActivity10_12bf extends BaseActivity implements View.OnClickListener, IShootingShopsAView {

    /**
     * Title bar: the return area finishes the activity, and the right-hand text opens the
     * shot-shop record list.
     */
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;

    /**
     * Grids for slots 1 to 4, the photos the submit branch requires; they are backed by imagePaths
     * to imagePaths4.
     */
    @BindView(R.id.gv_activity_shoot_shop_img_1)
    MyGridView gv_activity_shoot_shop_img_1;
    @BindView(R.id.gv_activity_shoot_shop_img_2)
    MyGridView gv_activity_shoot_shop_img_2;
    @BindView(R.id.gv_activity_shoot_shop_img_3)
    MyGridView gv_activity_shoot_shop_img_3;
    @BindView(R.id.gv_activity_shoot_shop_img_4)
    MyGridView gv_activity_shoot_shop_img_4;

    /**
     * Rows made visible when rl_activity_shoot_shop_drow or tv_shoot_shop_add_group is tapped.
     */
    @BindView(R.id.ll_activity_shoot_shop_add1)
    LinearLayout ll_activity_shoot_shop_add1;
    @BindView(R.id.ll_activity_shoot_shop_add2)
    LinearLayout ll_activity_shoot_shop_add2;
    /**
     * Grids for slots 5 to 8, optional photos whose URLs are added to the submission only when
     * they are non-empty.
     */
    @BindView(R.id.gv_activity_shoot_shop_img_5)
    MyGridView gv_activity_shoot_shop_img_5;
    @BindView(R.id.gv_activity_shoot_shop_img_6)
    MyGridView gv_activity_shoot_shop_img_6;
    @BindView(R.id.gv_activity_shoot_shop_img_7)
    MyGridView gv_activity_shoot_shop_img_7;
    @BindView(R.id.gv_activity_shoot_shop_img_8)
    MyGridView gv_activity_shoot_shop_img_8;

    @BindView(R.id.rl_activity_shoot_shop_drow)
    RelativeLayout rl_activity_shoot_shop_drow;
    @BindView(R.id.tv_shoot_shop_add_group)
    TextView tv_shoot_shop_add_group;
    @BindView(R.id.iv_activity_shoot_shop_info)
    ImageView iv_activity_shoot_shop_info;
    @BindView(R.id.tv_activity_shoot_shop_info)
    TextView tv_activity_shoot_shop_info;

    /**
     * Show the current coordinates and the district-street address; both the location listener and
     * the refresh click write them.
     */
    @BindView(R.id.tv_fragment_me_jwd)
    TextView tv_fragment_me_jwd;
    @BindView(R.id.tv_fragment_me_address)
    TextView tv_fragment_me_address;

    /**
     * Refresh control; it reads the location client's last known fix instead of waiting for a new
     * one.
     */
    @BindView(R.id.rl_activity_shoot_shop_re)
    RelativeLayout rl_activity_shoot_shop_re;

    /**
     * Error row, shown when a phone check reply equals "false" and hidden when it does not.
     */
    @BindView(R.id.rl_activity_shoot_shop_phone_error)
    RelativeLayout rl_activity_shoot_shop_phone_error;
    @BindView(R.id.et_activity_shoot_shop_phone)
    EditText et_activity_shoot_shop_phone;
    @BindView(R.id.btn_activity_shoot_shop_commit)
    Button btn_activity_shoot_shop_commit;
    @BindView(R.id.rl_activity_shoot_shop_info)
    RelativeLayout rl_activity_shoot_shop_info;
    /**
     * Loading dialog shared by photo uploads and the final submit. It is reassigned whenever one
     * of them starts, so later dismiss and show calls act on the newest dialog.
     */
    Dialog dialog;
    @BindView(R.id.iv_activity_shoot_shop_gg)
    ImageView iv_activity_shoot_shop_gg;

    /**
     * Backing list for each grid: the selected local file paths followed by the "000000" add-tile
     * marker. The adapter, the picker and the preview all receive this list, and the click
     * handlers rely on the marker being an item of its own.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> imagePaths2 = new ArrayList<>();
    private ArrayList<String> imagePaths3 = new ArrayList<>();
    private ArrayList<String> imagePaths4 = new ArrayList<>();
    private ArrayList<String> imagePaths5 = new ArrayList<>();
    private ArrayList<String> imagePaths6 = new ArrayList<>();
    private ArrayList<String> imagePaths7 = new ArrayList<>();
    private ArrayList<String> imagePaths8 = new ArrayList<>();
    private ImageCaptureManager captureManager;
    /**
     * Picker request codes, one per slot: slot n uses 100 + n, so slot 3 uses 103.
     */
    private static final int REQUEST_CAMERA_CODE = 101;
    private static final int REQUEST_CAMERA_CODE2 = 102;
    private static final int REQUEST_CAMERA_CODE3 = 103;
    private static final int REQUEST_CAMERA_CODE4 = 104;
    private static final int REQUEST_CAMERA_CODE5 = 105;
    private static final int REQUEST_CAMERA_CODE6 = 106;
    private static final int REQUEST_CAMERA_CODE7 = 107;
    private static final int REQUEST_CAMERA_CODE8 = 108;

    /**
     * Preview request codes: slot n uses 200 + n. onActivityResult uses them to tell which grid a
     * returned list belongs to.
     */
    private static final int REQUEST_PREVIEW_CODE = 201;
    private static final int REQUEST_PREVIEW_CODE2 = 202;
    private static final int REQUEST_PREVIEW_CODE3 = 203;
    private static final int REQUEST_PREVIEW_CODE4 = 204;
    private static final int REQUEST_PREVIEW_CODE5 = 205;//预览
    private static final int REQUEST_PREVIEW_CODE6 = 206;//预览
    private static final int REQUEST_PREVIEW_CODE7 = 207;//预览
    private static final int REQUEST_PREVIEW_CODE8 = 208;//预览

    /**
     * Created only in passPermissons, so it stays null if the permission check fails; the refresh
     * click and onDestroy check it for null.
     */
    private LocationClient client;
    /**
     * lat and lng start as null and are set only from a location fix. The submit branch refuses to
     * go on while either one is empty.
     */
    private String lat, lng, address = "";//纬度，经度，详细地址
    /**
     * One adapter per slot: slots 1 to 4 each use their own adapter class, and slots 5 to 8 share
     * GridFiveFiveOtherAdapter.
     */
    private GridFiveFiveFrontAdapter gridAdapter;
    private GridFiveFiveLeftAdapter gridAdapter2;
    private GridFiveFiveRightAdapter gridAdapter3;
    private GridFiveFiveAfterAdapter gridAdapter4;
    private GridFiveFiveOtherAdapter gridAdapter5;
    private GridFiveFiveOtherAdapter gridAdapter6;
    private GridFiveFiveOtherAdapter gridAdapter7;
    private GridFiveFiveOtherAdapter gridAdapter8;
    /**
     * Created in initEvent. All phone checks and the final save go through it.
     */
    private IShootingShopsAPresenter mIShootingShopsAPresenter;
    /**
     * Public OSS URL of each slot's uploaded photo. It stays empty until that slot's upload
     * reports 100 percent progress, and a preview that leaves the slot with no photo empties it
     * again.
     */
    private String onePath = "";
    private String twoPath = "";
    private String threePath = "";
    private String fourPath = "";
    private String fivePath = "";
    private String sixPath = "";
    private String sevenPath = "";
    private String eightPath = "";
    /**
     * Comma-joined URLs sent with the save, rebuilt from scratch on each submit.
     */
    private String allPath = "";
    /**
     * Set by response case 1: false when the reply is "false", true for any other reply.
     */
    private boolean isRepeat = false;


    /**
     * Result callback for the PermissionsUtils check started in getpermission.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Grid setup and location start run only once the check passes; if it fails, the
            // activity finishes instead and neither happens.
            initPickerNum(1);
            initPickerNum(2);
            initPickerNum(3);
            initPickerNum(4);
            initPickerNum(5);
            initPickerNum(6);
            initPickerNum(7);
            initPickerNum(8);
            // A failure while constructing the client is rethrown unchecked, so the screen fails
            // at once instead of leaving client null.
            try {
                client = new LocationClient(mContext);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Options and the listener are attached before start(), so the first fix is already
            // delivered to the listener.
            initLocation(client);
            client.start();
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(mContext, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用请允许权限", Toast.LENGTH_SHORT).show();
            // Refusing any of the requested permissions closes this screen after the toast.
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        // A single dispatch for every registered view, keyed by view id.
        switch (v.getId()) {
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.tv_app_title_right_text:
                // Passes release "no"; the success dialog opens the same activity with "yes".
                Intent intent = new Intent(this, ShootShopRecordActivity.class);
                intent.putExtra("release", "no");
                startActivity(intent);
                break;
            case R.id.btn_activity_shoot_shop_commit:
                //提交拍摄数据
                if (TextUtils.isEmpty(et_activity_shoot_shop_phone.getText().toString())) {
                    Toast.makeText(mContext, "请输入店主电话", Toast.LENGTH_SHORT).show();
                    break;
                }

                // A number is accepted when either Tool.isTel or Tool.isMobileExact accepts it.
                // The empty branch lets a valid number fall through to the presenter call below.
                if (Tool.isTel(et_activity_shoot_shop_phone.getText()) || Tool.isMobileExact(et_activity_shoot_shop_phone.getText())) {

                } else {
                    Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                    break;
                }
                String m = et_activity_shoot_shop_phone.getText().toString();
                // Submit here only validates the number and asks the presenter for a second phone
                // check with the user's city id. The save itself is issued from response, in case
                // 3.
                mIShootingShopsAPresenter.verifyPhone2(m, Tool.getUserAddress(mContext).getCityId());
                break;
            case R.id.iv_activity_shoot_shop_gg:
                //活动规则
                Intent intents = new Intent(mContext, WebViewActivity.class);
                intents.putExtra("isShare", false);
                intents.putExtra("webTitle", "奖励规则及攻略");
                // The user's city id from Tool.getUserAddress is appended to the rule page as a
                // query parameter.
                intents.putExtra("baseUrl", "http://m.shop-app.example/rule?cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                startActivity(intents);
                break;
            case R.id.tv_shoot_shop_add_group:
            case R.id.rl_activity_shoot_shop_drow:
                //添加更多拍摄
                ll_activity_shoot_shop_add1.setVisibility(View.VISIBLE);
                ll_activity_shoot_shop_add2.setVisibility(View.VISIBLE);
                rl_activity_shoot_shop_drow.setVisibility(View.GONE);
                break;
            case R.id.tv_activity_shoot_shop_info:
            case R.id.rl_activity_shoot_shop_info:
                //拍摄示例
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                intent2.putExtra("isShare", false);
                intent2.putExtra("webTitle", "拍店示例");
                intent2.putExtra("baseUrl", "http://m.shop-app.example/sample?move=android");
                startActivity(intent2);
                break;
            case R.id.rl_activity_shoot_shop_re:
                //刷新
                if (client != null) {
                    BDLocation location = client.getLastKnownLocation();
                    if (location != null) {
                        Log.e("equalsCityName", "-------刷新对象refreshLocationEntity：" + JSONObject.toJSONString(location));
                        Log.e("equalsCityName", "-------刷新对象refreshLocationEntity具体经纬度：" + location.getLatitude() + "-lng:" + location.getLongitude());
                        lat = String.valueOf(location.getLatitude());
                        lng = String.valueOf(location.getLongitude());
                        // The stored address starts with the city, while the displayed address
                        // below starts at the district.
                        address = location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber();
                        Toast.makeText(mContext, "已刷新", Toast.LENGTH_SHORT).show();
                        tv_fragment_me_jwd.setText("经纬度：" + location.getLatitude() + "," + location.getLongitude());
                        tv_fragment_me_address.setText(location.getDistrict() + location.getStreet() + location.getStreetNumber());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        // Layout whose view ids the @BindView fields refer to.
        return R.layout.activity_shoot_shop;
    }

    @Override
    protected void initEvent() {
        // Sets the title texts, registers click listeners, then creates the presenter, starts the
        // permission check and prepares the OSS client.
        tv_app_title_title.setText("拍店赚钱");
        tv_app_title_right_text.setText("拍店记录");
        tv_app_title_right_text.setTextColor(getResources().getColor(R.color.color_666666));

        tv_shoot_shop_add_group.setOnClickListener(this);
        tv_app_title_right_text.setOnClickListener(this);
        rl_activity_shoot_shop_re.setOnClickListener(this);
        rl_activity_shoot_shop_drow.setOnClickListener(this);
        tv_app_title_right_text.setOnClickListener(this);
        rl_app_title_return.setOnClickListener(this);
        btn_activity_shoot_shop_commit.setOnClickListener(this);
        iv_activity_shoot_shop_gg.setOnClickListener(this);

        //查看拍店
        tv_activity_shoot_shop_info.setOnClickListener(this);
        tv_activity_shoot_shop_info.setOnClickListener(this);
        rl_activity_shoot_shop_info.setOnClickListener(this);

        // The presenter is created before the permission check and the phone focus listener, so
        // both can use it.
        mIShootingShopsAPresenter = new ShootingShopsAPresenterImpl(this);
        getpermission();
        //初始化阿里图片OSS
        ossService = new OssService(mContext, Constants.AliOSS_ACCESSKEYID, Constants.AliOSS_ACCESSKEYSECRET, Constants.AliOSS_ENDPOINT, Constants.AliOSS_BUCKETNAME);
        ossService.initOSSClient();

        // Leaving the phone field triggers an early check, so the commit button state can reflect
        // the result before the user submits.
        et_activity_shoot_shop_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //输入框失去焦点
                    if (Tool.isTel(et_activity_shoot_shop_phone.getText().toString()) || Tool.isMobileExact(et_activity_shoot_shop_phone.getText().toString())) {
                        // Response case 1 handles a phone check reply by greying out or enabling
                        // the commit button.
                        mIShootingShopsAPresenter.verifyPhone(et_activity_shoot_shop_phone.getText().toString(), Tool.getUserAddress(mContext).getCityId());
                    } else {
                        Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void getpermission() {
        // Location, phone state, storage and camera are requested together, and the outcome goes
        // to permissionsResult.
        String[] permissionArr = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // A static flag on PermissionsUtils, so it stays set for any later check that reads it.
        PermissionsUtils.showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转
        PermissionsUtils.getInstance().chekPermissions(this, permissionArr, permissionsResult);
    }

    @Override
    public <T> T request(int what) {
        // Always returns null; nothing on this screen supplies data through request.
        return null;
    }

    @Override
    public <T> void response(T data, int status) {
        // Cases 1 and 3 treat data as a phone check result, where the string "false" means the
        // number is rejected.
        switch (status) {
            case 1:
                //验证手机号码
                if (data.equals("false")) {
                    // A rejected number greys out and disables the commit button, so submit cannot
                    // be pressed until a later reply re-enables it.
                    isRepeat = false;
                    rl_activity_shoot_shop_phone_error.setVisibility(View.VISIBLE);
                    btn_activity_shoot_shop_commit.setBackgroundResource(R.drawable.shape_shoot_shop_commit_bg_gray);
                    btn_activity_shoot_shop_commit.setClickable(false);
                } else {
                    isRepeat = true;
                    rl_activity_shoot_shop_phone_error.setVisibility(View.INVISIBLE);
                    btn_activity_shoot_shop_commit.setBackgroundResource(R.drawable.shape_shoot_shop_commit_bg);
                    btn_activity_shoot_shop_commit.setClickable(true);
                }
                break;
            case 102:
                // "" + data turns any value into text for the toast; a null becomes the text null.
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                break;
            case 202:
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                // Shows the message, then opens LoginActivity without finishing this screen.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case 2:
                //提交拍店信息
                if (dialog != null) {
                    dialog.dismiss();
                }
                showDialogYes();
                break;
            case 3:
                //验证手机号用于最后提交
                if (data.equals("false")) {
                    rl_activity_shoot_shop_phone_error.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, "已有该商铺，请重新填写信息", Toast.LENGTH_SHORT).show();
                } else {
                    // A passing check re-enables the button and hides the error row before the
                    // remaining checks run.
                    btn_activity_shoot_shop_commit.setBackgroundResource(R.drawable.shape_shoot_shop_commit_bg);
                    btn_activity_shoot_shop_commit.setClickable(true);
                    rl_activity_shoot_shop_phone_error.setVisibility(View.INVISIBLE);
                    //开始做上传逻辑
                    if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
                        Toast.makeText(mContext, "请刷新店铺定位", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Log.e("pd_imagePaths", onePath + "-2:" + twoPath + "-3:" + threePath + "-4:" + fourPath);
                    // Slots 1 to 4 are required; slots 5 to 8 are optional and are simply skipped
                    // below when empty.
                    if (TextUtils.isEmpty(onePath) || TextUtils.isEmpty(twoPath) || TextUtils.isEmpty(threePath) || TextUtils.isEmpty(fourPath)) {
                        Toast.makeText(mContext, "请上传前4张图片", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Replaces the shared dialog field, so a later dismiss in cases 2 or 10222
                    // closes this one.
                    dialog = DialogUtil.createLoadingDialog(mContext, "信息提交中...");
                    // Cleared on every submit, so a second attempt does not repeat URLs from the
                    // first.
                    allPath = "";
                    // Each non-empty URL is appended with a trailing comma in slot order. With
                    // slots 1 to 4 set and 5 to 8 empty, this gives "u1,u2,u3,u4,", and the trim
                    // below removes the last comma.
                    if (!TextUtils.isEmpty(onePath)) {
                        allPath += onePath + ",";
                    }
                    if (!TextUtils.isEmpty(twoPath)) {
                        allPath += twoPath + ",";
                    }
                    if (!TextUtils.isEmpty(threePath)) {
                        allPath += threePath + ",";
                    }
                    if (!TextUtils.isEmpty(fourPath)) {
                        allPath += fourPath + ",";
                    }
                    if (!TextUtils.isEmpty(fivePath)) {
                        allPath += fivePath + ",";
                    }
                    if (!TextUtils.isEmpty(sixPath)) {
                        allPath += sixPath + ",";
                    }
                    if (!TextUtils.isEmpty(sevenPath)) {
                        allPath += sevenPath + ",";
                    }
                    if (!TextUtils.isEmpty(eightPath)) {
                        allPath += eightPath + ",";
                    }
                    if (allPath.endsWith(",")) {
                        allPath = allPath.substring(0, allPath.length() - 1);
                    }
                    Log.e("allPath", "allPath拼接的图片allPath：" + allPath);
                    // The location is sent as one string with longitude first: lng 116.4 and lat
                    // 39.9 give "116.4,39.9".
                    mIShootingShopsAPresenter.savePhotoInfo(et_activity_shoot_shop_phone.getText().toString(), Tool.getUserAddress(mContext).getCityId(), allPath, address, lng + "," + lat);
                    // Disabled so further taps do nothing while the save is pending. Case 10222
                    // re-enables it; case 2 shows the dialog whose button finishes the activity.
                    btn_activity_shoot_shop_commit.setBackgroundResource(R.drawable.shape_shoot_shop_commit_bg_gray);
                    btn_activity_shoot_shop_commit.setClickable(false);
                }
                break;
            case 1022:
                //保存拍店信息
                String ms = (String) data;
                Toast.makeText(mContext, ms, Toast.LENGTH_SHORT).show();
                break;
            case 10222:
                //保存拍店信息
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Re-enables submit so the user can try again.
                btn_activity_shoot_shop_commit.setBackgroundResource(R.drawable.shape_shoot_shop_commit_bg);
                btn_activity_shoot_shop_commit.setClickable(true);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionsUtils evaluate the grants and then call permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Sets up grid i (1 to 8) with one column, a click handler, the marker as its only item and a
     * fresh adapter; any other value of i does nothing. Tapping the marker opens the picker,
     * limited to one photo. Tapping any other item opens the preview at that position over the
     * whole list.
     */
    private void initPickerNum(int i) {
        if (i == 1) {
            gv_activity_shoot_shop_img_1.setNumColumns(1);
            gv_activity_shoot_shop_img_1.setOnItemClickListener((parent, view, position, id) -> {
                String p = (String) parent.getItemAtPosition(position);
                // Putting the constant on the left means a null item compares false instead of
                // throwing.
                if ("000000".equals(p)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    // The picked paths come back in onActivityResult under REQUEST_CAMERA_CODE as
                    // "select_result".
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    // The list passed to preview still ends with the marker.
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            });
            // The marker starts as the only entry, so the grid shows just the add tile.
            imagePaths.add("000000");
            gridAdapter = new GridFiveFiveFrontAdapter(mContext, imagePaths);
            gv_activity_shoot_shop_img_1.setAdapter(gridAdapter);
        } else if (i == 2) {
            gv_activity_shoot_shop_img_2.setNumColumns(1);
            gv_activity_shoot_shop_img_2.setOnItemClickListener((parent, view, position, id) -> {
                String p = (String) parent.getItemAtPosition(position);
                if ("000000".equals(p)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths2); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE2);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths2);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE2);
                }
            });
            imagePaths2.add("000000");
            gridAdapter2 = new GridFiveFiveLeftAdapter(mContext, imagePaths2);
            gv_activity_shoot_shop_img_2.setAdapter(gridAdapter2);
        } else if (i == 3) {
            gv_activity_shoot_shop_img_3.setNumColumns(1);
            gv_activity_shoot_shop_img_3.setOnItemClickListener((parent, view, position, id) -> {
                String p = (String) parent.getItemAtPosition(position);
                if ("000000".equals(p)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths3); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE3);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths3);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE3);
                }
            });
            imagePaths3.add("000000");
            gridAdapter3 = new GridFiveFiveRightAdapter(mContext, imagePaths3);
            gv_activity_shoot_shop_img_3.setAdapter(gridAdapter3);
        } else if (i == 4) {
            gv_activity_shoot_shop_img_4.setNumColumns(1);
            gv_activity_shoot_shop_img_4.setOnItemClickListener((parent, view, position, id) -> {
                String p = (String) parent.getItemAtPosition(position);
                if ("000000".equals(p)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths4); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE4);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths4);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE4);
                }
            });

            imagePaths4.add("000000");
            gridAdapter4 = new GridFiveFiveAfterAdapter(mContext, imagePaths4);
            gv_activity_shoot_shop_img_4.setAdapter(gridAdapter4);
        } else if (i == 5) {
            gv_activity_shoot_shop_img_5.setNumColumns(1);
            gv_activity_shoot_shop_img_5.setOnItemClickListener((parent, view, position, id) -> {
                String p = (String) parent.getItemAtPosition(position);
                if ("000000".equals(p)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths5); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE5);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths5);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE5);
                }
            });

            imagePaths5.add("000000");
            gridAdapter5 = new GridFiveFiveOtherAdapter(mContext, imagePaths5);
            gv_activity_shoot_shop_img_5.setAdapter(gridAdapter5);
        } else if (i == 6) {
            gv_activity_shoot_shop_img_6.setNumColumns(1);
            gv_activity_shoot_shop_img_6.setOnItemClickListener((parent, view, position, id) -> {
                String p = (String) parent.getItemAtPosition(position);
                if ("000000".equals(p)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths6); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE6);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths6);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE6);
                }
            });

            imagePaths6.add("000000");
            gridAdapter6 = new GridFiveFiveOtherAdapter(mContext, imagePaths6);
            gv_activity_shoot_shop_img_6.setAdapter(gridAdapter6);
        } else if (i == 7) {
            gv_activity_shoot_shop_img_7.setNumColumns(1);
            gv_activity_shoot_shop_img_7.setOnItemClickListener((parent, view, position, id) -> {
                String p = (String) parent.getItemAtPosition(position);
                if ("000000".equals(p)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths7); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE7);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths7);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE7);
                }
            });

            imagePaths7.add("000000");
            gridAdapter7 = new GridFiveFiveOtherAdapter(mContext, imagePaths7);
            gv_activity_shoot_shop_img_7.setAdapter(gridAdapter7);
        } else if (i == 8) {
            gv_activity_shoot_shop_img_8.setNumColumns(1);
            gv_activity_shoot_shop_img_8.setOnItemClickListener((parent, view, position, id) -> {
                String p = (String) parent.getItemAtPosition(position);
                if ("000000".equals(p)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths8); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE8);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths8);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE8);
                }
            });

            imagePaths8.add("000000");
            gridAdapter8 = new GridFiveFiveOtherAdapter(mContext, imagePaths8);
            gv_activity_shoot_shop_img_8.setAdapter(gridAdapter8);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker or preview leaves the grid and
        // its URL field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    // loadAdpaterAll appends the marker to this same list, so afterwards it holds
                    // the picked paths plus the marker: one picked photo gives size 2.
                    loadAdpaterAll(1, list);
                    // A size above 1 means at least one real photo. The loop stops before the last
                    // index, so the marker is never uploaded: with ["/a.jpg", marker], only index
                    // 0 is uploaded.
                    if (list.size() > 1) {
                        Log.e("imagePath", "汇总的集合：" + list.size());
                        // The dialog is created before the upload starts, so the progress callback
                        // has a dialog to show and dismiss.
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        // 添加上传
                        for (int i = 0; i < list.size() - 1; i++) {
                            imageUpload(1, i, list);
                        }
                    }
                    break;
                // Slots 2 to 8 repeat the same sequence, each with its own slot number.
                case REQUEST_CAMERA_CODE2: {
                    ArrayList<String> lists2 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(2, lists2);
                    if (lists2.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + lists2.size());
                        for (int i = 0; i < lists2.size() - 1; i++) {
                            imageUpload(2, i, lists2);
                        }
                    }
                    break;
                }
                case REQUEST_CAMERA_CODE3: {
                    ArrayList<String> lists3 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(3, lists3);
                    if (lists3.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + lists3.size());
                        for (int i = 0; i < lists3.size() - 1; i++) {
                            imageUpload(3, i, lists3);
                        }
                    }
                    break;
                }
                case REQUEST_CAMERA_CODE4: {
                    ArrayList<String> lists4 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(4, lists4);
                    if (lists4.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + lists4.size());
                        for (int i = 0; i < lists4.size() - 1; i++) {
                            imageUpload(4, i, lists4);
                        }
                    }
                    break;
                }
                case REQUEST_CAMERA_CODE5: {
                    ArrayList<String> lists5 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(5, lists5);
                    if (lists5.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + lists5.size());
                        for (int i = 0; i < lists5.size() - 1; i++) {
                            imageUpload(5, i, lists5);
                        }
                    }
                    break;
                }
                case REQUEST_CAMERA_CODE6: {
                    ArrayList<String> lists6 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(6, lists6);
                    if (lists6.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + lists6.size());
                        for (int i = 0; i < lists6.size() - 1; i++) {
                            imageUpload(6, i, lists6);
                        }
                    }
                    break;
                }
                case REQUEST_CAMERA_CODE7: {
                    ArrayList<String> lists7 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(7, lists7);
                    if (lists7.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + lists7.size());
                        for (int i = 0; i < lists7.size() - 1; i++) {
                            imageUpload(7, i, lists7);
                        }
                    }
                    break;
                }
                case REQUEST_CAMERA_CODE8: {
                    ArrayList<String> lists8 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(8, lists8);
                    if (lists8.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + lists8.size());
                        for (int i = 0; i < lists8.size() - 1; i++) {
                            imageUpload(8, i, lists8);
                        }
                    }
                    break;
                }
                case REQUEST_PREVIEW_CODE: {
                    // Preview returns the photos that were kept. After loadAdpaterAll appends the
                    // marker, a size below 2 means the photo was removed: an empty result becomes
                    // [marker], size 1, so onePath is cleared and the submit check will ask for it
                    // again. Keeping the photo leaves the uploaded URL unchanged.
                    ArrayList<String> lists = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(1, lists);
                    if (lists.size() < 2) {
                        onePath = "";
                    }
                    Log.e("pd_imagePaths", "预览1：" + lists);
                    break;
                }
                // Slots 2 to 8 are handled the same way, each clearing its own URL field.
                case REQUEST_PREVIEW_CODE2: {
                    ArrayList<String> lists2 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(2, lists2);
                    if (lists2.size() < 2) {
                        twoPath = "";
                    }
                    Log.e("pd_imagePaths", "预览2：" + lists2);
                    break;
                }
                case REQUEST_PREVIEW_CODE3: {
                    ArrayList<String> lists3 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(3, lists3);
                    Log.e("pd_imagePaths", "预览3：" + lists3);

                    if (lists3.size() < 2) {
                        threePath = "";
                    }
                    break;
                }
                case REQUEST_PREVIEW_CODE4: {
                    ArrayList<String> lists4 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(4, lists4);
                    if (lists4.size() < 2) {
                        fourPath = "";
                    }
                    Log.e("pd_imagePaths", "预览4：" + lists4);
                    break;
                }
                case REQUEST_PREVIEW_CODE5: {
                    ArrayList<String> lists5 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(5, lists5);
                    if (lists5.size() < 2) {
                        fivePath = "";
                    }
                    break;
                }
                case REQUEST_PREVIEW_CODE6: {
                    ArrayList<String> lists6 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(6, lists6);
                    if (lists6.size() < 2) {
                        sixPath = "";
                    }
                    break;
                }
                case REQUEST_PREVIEW_CODE7: {
                    ArrayList<String> lists7 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(7, lists7);
                    if (lists7.size() < 2) {
                        sevenPath = "";
                    }
                    break;
                }
                case REQUEST_PREVIEW_CODE8: {
                    ArrayList<String> lists8 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(8, lists8);
                    if (lists8.size() < 2) {
                        eightPath = "";
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Replaces slot num's backing list with paths and sets a new adapter; a num outside 1 to 8
     * changes nothing. It also modifies paths itself, removing the first marker and appending one
     * at the end, and onActivityResult's size checks rely on that.
     */
    private void loadAdpaterAll(int num, ArrayList<String> paths) {
        if (num == 1) {
            if (imagePaths != null && imagePaths.size() > 0) {
                // The same list object is kept and only its contents are replaced.
                imagePaths.clear();
            }
            // Removing the marker before re-adding it keeps a marker the picker or preview
            // returned from appearing twice or away from the end.
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths.addAll(paths);

            // A new adapter is set rather than notifying the old one.
            gridAdapter = new GridFiveFiveFrontAdapter(mContext, imagePaths);
            gv_activity_shoot_shop_img_1.setAdapter(gridAdapter);
        } else if (num == 2) {
            if (imagePaths2 != null && imagePaths2.size() > 0) {
                imagePaths2.clear();
            }
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths2.addAll(paths);

            gridAdapter2 = new GridFiveFiveLeftAdapter(mContext, imagePaths2);
            gv_activity_shoot_shop_img_2.setAdapter(gridAdapter2);
        } else if (num == 3) {
            if (imagePaths3 != null && imagePaths3.size() > 0) {
                imagePaths3.clear();
            }
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths3.addAll(paths);

            gridAdapter3 = new GridFiveFiveRightAdapter(mContext, imagePaths3);
            gv_activity_shoot_shop_img_3.setAdapter(gridAdapter3);
        } else if (num == 4) {
            if (imagePaths4 != null && imagePaths4.size() > 0) {
                imagePaths4.clear();
            }
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths4.addAll(paths);

            gridAdapter4 = new GridFiveFiveAfterAdapter(mContext, imagePaths4);
            gv_activity_shoot_shop_img_4.setAdapter(gridAdapter4);
        } else if (num == 5) {
            if (imagePaths5 != null && imagePaths5.size() > 0) {
                imagePaths5.clear();
            }
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths5.addAll(paths);

            gridAdapter5 = new GridFiveFiveOtherAdapter(mContext, imagePaths5);
            gv_activity_shoot_shop_img_5.setAdapter(gridAdapter5);
        } else if (num == 6) {
            if (imagePaths6 != null && imagePaths6.size() > 0) {
                imagePaths6.clear();
            }
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths6.addAll(paths);

            gridAdapter6 = new GridFiveFiveOtherAdapter(mContext, imagePaths6);
            gv_activity_shoot_shop_img_6.setAdapter(gridAdapter6);
        } else if (num == 7) {
            if (imagePaths7 != null && imagePaths7.size() > 0) {
                imagePaths7.clear();
            }
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths7.addAll(paths);

            gridAdapter7 = new GridFiveFiveOtherAdapter(mContext, imagePaths7);
            gv_activity_shoot_shop_img_7.setAdapter(gridAdapter7);
        } else if (num == 8) {
            if (imagePaths8 != null && imagePaths8.size() > 0) {
                imagePaths8.clear();
            }
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths8.addAll(paths);

            gridAdapter8 = new GridFiveFiveOtherAdapter(mContext, imagePaths8);
            gv_activity_shoot_shop_img_8.setAdapter(gridAdapter8);
        }
    }

    /**
     * Set in initEvent; imageUpload uses this one instance for every slot.
     */
    OssService ossService;

    /*
     * 上传到阿里OSS
     * ossPath   阿里oss上传路径
     */
    private void imageUpload(int whatOne, int index, List<String> stringListAll) {
        // The object name is the prefix, the UUID's 32 hex digits with dashes removed, and .png,
        // so each upload gets a new name whatever the local file's extension.
        String ossPath = "zpb_pd" + UUID.randomUUID().toString().replaceAll("-", "") + ".png";
        final String imagePath = "http://" + Constants.AliOSS_BUCKETNAME + "." + Constants.AliOSS_ENDPOINT + "/" + Constants.AliOSS_FOLDER + ossPath;
        Log.e("pd_imagePaths", "progress-----------stringListAll.get()----->path:" + stringListAll.get(index).toString());
        // The object key is the folder plus the name, the same path used in the URL above; the
        // source is the local path at index.
        ossService.beginupload(mContext, Constants.AliOSS_FOLDER + ossPath, stringListAll.get(index).toString());
        // The callback is posted to the UI thread because it writes the URL fields and shows or
        // dismisses the dialog.
        ossService.setProgressCallback(object -> runOnUiThread(() -> {
            // Only a progress of exactly 100.0 counts as finished: then the slot's URL field is
            // set and the dialog dismissed. Any other value keeps the dialog showing.
            if (object == 100.0) {
                if (whatOne == 1) {
                    onePath = imagePath;
                } else if (whatOne == 2) {
                    twoPath = imagePath;
                } else if (whatOne == 3) {
                    threePath = imagePath;
                } else if (whatOne == 4) {
                    fourPath = imagePath;
                } else if (whatOne == 5) {
                    fivePath = imagePath;
                } else if (whatOne == 6) {
                    sixPath = imagePath;
                } else if (whatOne == 7) {
                    sevenPath = imagePath;
                } else if (whatOne == 8) {
                    eightPath = imagePath;
                }
                Log.e("pd_imagePaths", "拍店第" + whatOne + "组，上传图片地址为：" + imagePath);
                dialog.dismiss();
            } else {
                dialog.show();
            }
        }));
    }

    /*
     * 定位
     */
    public void initLocation(LocationClient locationClient) {
        Log.e("equalsCityName", "---------------执行定位");
        // Configures a high-accuracy fix in bd09ll coordinates with address details, then
        // registers a listener that updates lat, lng, address and both text views on each fix.
        LocationClientOption mLocationOption = new LocationClientOption();
        //设置定位模式：高精度
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for all address fields, so getCity, getDistrict, getStreet and getStreetNumber can
        // be filled.
        mLocationOption.setAddrType("all");
        //使用gps
        mLocationOption.setOpenGps(true);
        //返回百度经纬度坐标
        mLocationOption.setCoorType("bd09ll");
        //需要位置描述信息
        mLocationOption.setIsNeedLocationDescribe(true);
        //需要地址信息
        mLocationOption.setIsNeedAddress(true);
        locationClient.setLocOption(mLocationOption);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The summary is built only for logging; the values stored afterwards are read
                // directly from bdLocation.
                StringBuilder sb = new StringBuilder(256);
                sb.append("维度：");
                sb.append(bdLocation.getLatitude());
                sb.append("\n");
                sb.append("经度：");
                sb.append(bdLocation.getLongitude());
                sb.append("\n");
                sb.append("国家：");
                sb.append(bdLocation.getCountry());
                sb.append("\n");
                sb.append("省：");
                sb.append(bdLocation.getProvince());
                sb.append("\n");
                sb.append("市：");
                sb.append(bdLocation.getCity());
                sb.append("\n");
                sb.append("区：");
                sb.append(bdLocation.getDistrict());
                sb.append("\n");
                sb.append("街道：");
                sb.append(bdLocation.getStreet());
                sb.append("\n");
                sb.append("详细地址：");
                sb.append(bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber());
                sb.append("定位方式：");
                Log.e("tag", "当前的定位方式=" + bdLocation.getLocType());
                // Only GPS and network fix types get a label; any other type leaves the label
                // blank.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("GPS");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("网络");
                }
                Log.e("equalsCityName", "0-00000----------------定位的 地点：" + sb + ",经度：" + bdLocation.getLongitude() + ",维度：" + bdLocation.getLatitude());
                Log.e("equalsCityName", bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber());
                // Each fix overwrites the stored values, including any set by the refresh click.
                lat = String.valueOf(bdLocation.getLatitude());
                lng = String.valueOf(bdLocation.getLongitude());
                // Same format as the refresh click: city, district, street and number joined. A
                // null part appears as the text null in the result.
                address = bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber();
                tv_fragment_me_jwd.setText("经纬度：" + bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                tv_fragment_me_address.setText(bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber());
            }
        });
    }

    private void showDialogYes() {
        // Success dialog: it hides the second button and the extra info line, relabels the
        // remaining button to open the record list, and cannot be cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View inflate = View.inflate(mContext, R.layout.dialog_fb_close_yes2, null);
        builder.setView(inflate);
        // This local dialog shadows the field, so the loading dialog stored in the field is left
        // untouched.
        final AlertDialog dialog = builder.create();
        TextView lookButton = (TextView) inflate.findViewById(R.id.btn_fb_close_yes_2_look);
        TextView openButton = (TextView) inflate.findViewById(R.id.btn_fb_close_yes_2_open);
        TextView tv_dialog_shop_details_title = (TextView) inflate.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = (TextView) inflate.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView tv_fb_info = (TextView) inflate.findViewById(R.id.tv_fb_info);
        tv_dialog_shop_details_title.setText("提交成功");
        tv_dialog_shop_details_msg.setText("您可以在“拍店记录”列表中进行查看");
        openButton.setText("查看列表");
        tv_fb_info.setVisibility(View.GONE);
        lookButton.setVisibility(View.GONE);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record list with release "yes", closes the dialog and finishes this
                // screen.
                Intent intent = new Intent(mContext, ShootShopRecordActivity.class);
                intent.putExtra("release", "yes");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        // Back presses and outside taps do not close it, so the only way out is the button that
        // moves to the record list.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clears all eight photo lists, resets the first four URL fields and stops the location
        // client if one was created.
        super.onDestroy();
        if (imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (imagePaths2.size() > 0) {
            imagePaths2.clear();
        }
        if (imagePaths3.size() > 0) {
            imagePaths3.clear();
        }
        if (imagePaths4.size() > 0) {
            imagePaths4.clear();
        }
        if (imagePaths5.size() > 0) {
            imagePaths5.clear();
        }
        if (imagePaths6.size() > 0) {
            imagePaths6.clear();
        }
        if (imagePaths7.size() > 0) {
            imagePaths7.clear();
        }
        if (imagePaths8.size() > 0) {
            imagePaths8.clear();
        }
        onePath = "";
        twoPath = "";
        threePath = "";
        fourPath = "";
        // client is null when the permission check failed; otherwise stopping it ends location
        // updates once the screen is destroyed.
        if (client != null) {
            client.stop();
            client = null;
        }
    }
}

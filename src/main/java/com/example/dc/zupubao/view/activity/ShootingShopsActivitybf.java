/*
 * Collects one shop record (the owner's phone number, photos in up to eight slots and the device's
 * location) and hands it to the presenter for saving. When the permission check passes, each
 * slot's grid is set up with a trailing "000000" add tile and the location client starts. Picker
 * results rebuild a slot's list through loadAdpaterAll and upload each new photo through
 * imageUpload, whose progress callback stores the remote URL in that slot's path field. Losing
 * focus on the phone field starts a presenter check whose answer arrives in response() and sets
 * isRepeat. Commit needs an 11-character phone, isRepeat true, coordinates and the first four
 * paths; it then joins all paths with commas and calls savePhotoInfo.
 */
package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * Acts as the view for ShootingShopsAPresenterImpl: the presenter reports back through
 * response(data, flag), and request() is part of the same view interface.
 */
public class ShootingShopsActivitybf extends BaseActivity implements View.OnClickListener, IShootingShopsAView {

    @BindView(R.id.et_activity_shoot_shop_phone)
    EditText et_activity_shoot_shop_phone;
    @BindView(R.id.rl_activity_shoot_shop_drow)
    RelativeLayout rl_activity_shoot_shop_drow;
    @BindView(R.id.ll_activity_shoot_shop_add1)
    LinearLayout ll_activity_shoot_shop_add1;
    @BindView(R.id.ll_activity_shoot_shop_add2)
    LinearLayout ll_activity_shoot_shop_add2;

    @BindView(R.id.tv_shoot_shop_add_group)
    TextView tv_shoot_shop_add_group;

    @BindView(R.id.iv_activity_shoot_shop_gg)
    ImageView iv_activity_shoot_shop_gg;
    @BindView(R.id.iv_activity_shoot_shop_info)
    ImageView iv_activity_shoot_shop_info;
    @BindView(R.id.tv_activity_shoot_shop_info)
    TextView tv_activity_shoot_shop_info;
    @BindView(R.id.rl_activity_shoot_shop_info)
    RelativeLayout rl_activity_shoot_shop_info;

    @BindView(R.id.rl_activity_shoot_shop_phone_error)
    RelativeLayout rl_activity_shoot_shop_phone_error;

    @BindView(R.id.tv_fragment_me_address)
    TextView tv_fragment_me_address;
    @BindView(R.id.tv_fragment_me_jwd)
    TextView tv_fragment_me_jwd;
    @BindView(R.id.rl_activity_shoot_shop_re)
    RelativeLayout rl_activity_shoot_shop_re;

    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;

    @BindView(R.id.btn_activity_shoot_shop_commit)
    Button btn_activity_shoot_shop_commit;

    /**
     * One loading dialog shared by the submit step and by photo uploads; each new upload or submit
     * replaces the reference, and response() and the progress callback dismiss whichever one it
     * holds at that moment.
     */
    Dialog dialog;

    /**
     * Built and initialised in initEvent, so imageUpload depends on initEvent having run first.
     */
    OssService ossService;
    /**
     * Picker request codes 101 to 108 map to slots 1 to 8 in order, and onActivityResult uses them
     * to tell the slots apart.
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
     * Preview request codes 201 to 208 also map to slots 1 to 8; a preview result replaces that
     * slot's list with what the user kept.
     */
    private static final int REQUEST_PREVIEW_CODE = 201;
    private static final int REQUEST_PREVIEW_CODE2 = 202;
    private static final int REQUEST_PREVIEW_CODE3 = 203;
    private static final int REQUEST_PREVIEW_CODE4 = 204;
    private static final int REQUEST_PREVIEW_CODE5 = 205;
    private static final int REQUEST_PREVIEW_CODE6 = 206;
    private static final int REQUEST_PREVIEW_CODE7 = 207;
    private static final int REQUEST_PREVIEW_CODE8 = 208;

    private ImageCaptureManager captureManager;
    private IShootingShopsAPresenter mIShootingShopsAPresenter;

    /**
     * Each slot has an adapter paired with a list of local paths, and the list's last entry is the
     * "000000" add tile that opens the picker when tapped.
     */
    private GridFiveFiveFrontAdapter gridAdapter;//正面,1
    private ArrayList<String> imagePaths = new ArrayList<>();
    private GridFiveFiveLeftAdapter gridAdapter2;//左侧面,2
    private ArrayList<String> imagePaths2 = new ArrayList<>();
    private GridFiveFiveRightAdapter gridAdapter3;//右侧面,3
    private ArrayList<String> imagePaths3 = new ArrayList<>();
    private GridFiveFiveAfterAdapter gridAdapter4;//后侧面,4
    private ArrayList<String> imagePaths4 = new ArrayList<>();
    private GridFiveFiveOtherAdapter gridAdapter5;//其他,5
    private ArrayList<String> imagePaths5 = new ArrayList<>();
    private GridFiveFiveOtherAdapter gridAdapter6;//其他,6
    private ArrayList<String> imagePaths6 = new ArrayList<>();
    private GridFiveFiveOtherAdapter gridAdapter7;//其他,7
    private ArrayList<String> imagePaths7 = new ArrayList<>();
    private GridFiveFiveOtherAdapter gridAdapter8;//其他,8
    private ArrayList<String> imagePaths8 = new ArrayList<>();
    @BindView(R.id.gv_activity_shoot_shop_img_1)
    MyGridView gv_activity_shoot_shop_img_1;//正面
    @BindView(R.id.gv_activity_shoot_shop_img_2)
    MyGridView gv_activity_shoot_shop_img_2;//左
    @BindView(R.id.gv_activity_shoot_shop_img_3)
    MyGridView gv_activity_shoot_shop_img_3;//右
    @BindView(R.id.gv_activity_shoot_shop_img_4)
    MyGridView gv_activity_shoot_shop_img_4;//后
    @BindView(R.id.gv_activity_shoot_shop_img_5)
    MyGridView gv_activity_shoot_shop_img_5;
    @BindView(R.id.gv_activity_shoot_shop_img_6)
    MyGridView gv_activity_shoot_shop_img_6;
    @BindView(R.id.gv_activity_shoot_shop_img_7)
    MyGridView gv_activity_shoot_shop_img_7;
    @BindView(R.id.gv_activity_shoot_shop_img_8)
    MyGridView gv_activity_shoot_shop_img_8;

    /**
     * Each field stays empty until that slot's upload reports 100 percent, and then holds the
     * remote URL built in imageUpload; submit requires the first four to be filled.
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
     * Rebuilt from empty on every submit, so a second submit does not carry over the first one's
     * paths.
     */
    private String allPath = "";


    //定位控制类
    private LocationClient client = null;
    /**
     * lat and lng stay null until the first location fix or refresh, and submit refuses to
     * continue while either is empty; the location client they come from is null until permissions
     * pass and is stopped in onDestroy.
     */
    private String lat;
    private String lng;
    /**
     * Sent with the record; it joins city, district, street and street number, while the on-screen
     * label leaves out the city.
     */
    private String address = "";
    /**
     * Starts false and goes back to false on every edit of the phone field; only response flag 1
     * can set it true, and commit only proceeds while it is true.
     */
    private boolean isRepeat = false;

    private String flagCityId = "";


    /**
     * One click handler serves the title bar, the expand row, the two help links, the refresh row
     * and the commit button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the two extra photo groups and hides the row that opened them; nothing shown
            // here makes that row visible again.
            case R.id.rl_activity_shoot_shop_drow:
            case R.id.tv_shoot_shop_add_group:
                ll_activity_shoot_shop_add1.setVisibility(View.VISIBLE);
                ll_activity_shoot_shop_add2.setVisibility(View.VISIBLE);
                rl_activity_shoot_shop_drow.setVisibility(View.GONE);
                break;
            case R.id.iv_activity_shoot_shop_gg:
                // Opens the rules page in WebViewActivity, adding the city id from the stored user
                // address to the query string.
                Intent intentRule = new Intent(mContext, WebViewActivity.class);
                intentRule.putExtra("isShare", false);
                intentRule.putExtra("webTitle", "奖励规则及攻略");
                intentRule.putExtra("baseUrl", "http://m.shop-portal.example/rule?cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                startActivity(intentRule);
                break;
            case R.id.tv_activity_shoot_shop_info:
            case R.id.rl_activity_shoot_shop_info:
                Intent intent0 = new Intent(mContext, WebViewActivity.class);
                intent0.putExtra("isShare", false);
                intent0.putExtra("webTitle", "拍店示例");
                intent0.putExtra("baseUrl", "http://m.shop-portal.example/sample?move=android");
                startActivity(intent0);
                break;
            case R.id.tv_app_title_right_text:
                // Opens the record list with release set to "no"; the success dialog opens the
                // same screen with "yes".
                Intent intent = new Intent(this, ShootShopRecordActivity.class);//拍店记录
                intent.putExtra("release", "no");
                startActivity(intent);
                break;
            case R.id.rl_app_title_return:
                finish();
                break;
            // Checks run in a fixed order (phone present, length, server check, location, first
            // four photos), and the first one that fails shows its toast and stops.
            case R.id.btn_activity_shoot_shop_commit:
                if (TextUtils.isEmpty(et_activity_shoot_shop_phone.getText().toString())) {
                    Toast.makeText(mContext, "请输入店主电话", Toast.LENGTH_SHORT).show();
                } else {
                    // Counts characters only; the digit-format checks happen in the focus
                    // listener, which is also what triggers the server check.
                    if (et_activity_shoot_shop_phone.getText().length() != 11) {
                        Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        // Requires a flag 1 answer other than "false" since the last edit; typing
                        // in the field after that answer clears the flag again.
                        if (isRepeat) {
                            // Coordinates come from the location listener or from the refresh row;
                            // without either, the user is asked to refresh.
                            if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                                // Slots 1 to 4 are required and slots 5 to 8 are optional, so a
                                // missing optional slot is simply skipped when the paths are
                                // joined.
                                if (TextUtils.isEmpty(onePath) || TextUtils.isEmpty(twoPath) || TextUtils.isEmpty(threePath) || TextUtils.isEmpty(fourPath)) {
                                    Toast.makeText(mContext, "请上传前4张图片", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Kept in the shared field so that response flag 2 or 10222
                                    // can dismiss it when the presenter answers.
                                    dialog = DialogUtil.createLoadingDialog(mContext, "信息提交中...");
                                    // Each non-empty path is added in slot order followed by a
                                    // comma, so the slot order is preserved in the joined string.
                                    allPath = "";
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
                                    // Removes the last trailing comma: for example "u1,u2,u3,u4,"
                                    // with only four slots filled becomes "u1,u2,u3,u4".
                                    if (allPath.endsWith(",")) {
                                        allPath = allPath.substring(0, allPath.length() - 1);
                                    }
                                    Log.e("allPath", "allPath拼接的图片allPath：" + allPath);
                                    // Sends the location as longitude first, then latitude, for
                                    // example "116.4,39.9", and reads the city id again at submit
                                    // time rather than using a stored copy.
                                    mIShootingShopsAPresenter.savePhotoInfo(et_activity_shoot_shop_phone.getText().toString(), Tool.getUserAddress(mContext).getCityId(), allPath, address, lng + "," + lat);
                                }
                            } else {
                                Toast.makeText(mContext, "请刷新店铺定位", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "已有该商铺，请重新填写信息", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Refresh does nothing when the client has not been created yet or has no last known
            // location, and no message is shown in that case.
            case R.id.rl_activity_shoot_shop_re:
                if (client != null) {
                    // Uses the client's cached last fix instead of asking for a new one, so it can
                    // return the same values the listener already set.
                    BDLocation refreshLocationEntity = client.getLastKnownLocation();
                    if (refreshLocationEntity != null) {
                        Log.e("equalsCityName", "-------刷新对象refreshLocationEntity：" + JSONObject.toJSONString(refreshLocationEntity));
                        Log.e("equalsCityName", "-------刷新对象refreshLocationEntity具体经纬度：" + refreshLocationEntity.getLatitude() + "-lng:" + refreshLocationEntity.getLongitude());
                        lat = String.valueOf(refreshLocationEntity.getLatitude());
                        lng = String.valueOf(refreshLocationEntity.getLongitude());
                        // Overwrites the same fields the location listener writes, so whichever of
                        // the two runs last decides what gets submitted.
                        address = refreshLocationEntity.getCity() + refreshLocationEntity.getDistrict() + refreshLocationEntity.getStreet() + refreshLocationEntity.getStreetNumber();
                        Toast.makeText(mContext, "已刷新", Toast.LENGTH_SHORT).show();
                        // Shows latitude first here, while the value submitted puts longitude
                        // first.
                        tv_fragment_me_jwd.setText("经纬度：" + refreshLocationEntity.getLatitude() + "," + refreshLocationEntity.getLongitude());
                        tv_fragment_me_address.setText(refreshLocationEntity.getDistrict() + refreshLocationEntity.getStreet() + refreshLocationEntity.getStreetNumber());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the layout that the base activity inflates before views are bound and initEvent
     * runs.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_shoot_shop;
    }

    /**
     * Wires the listeners, builds the presenter, starts the permission check and prepares the
     * upload service; grids and location wait for the permission callback.
     */
    @Override
    protected void initEvent() {
        tv_app_title_title.setText("拍店赚钱");
        tv_app_title_right_text.setText("拍店记录");
        tv_shoot_shop_add_group.setOnClickListener(this);
        tv_app_title_right_text.setOnClickListener(this);
        rl_activity_shoot_shop_re.setOnClickListener(this);
        rl_activity_shoot_shop_drow.setOnClickListener(this);
        tv_app_title_right_text.setOnClickListener(this);
        rl_app_title_return.setOnClickListener(this);
        btn_activity_shoot_shop_commit.setOnClickListener(this);
        iv_activity_shoot_shop_gg.setOnClickListener(this);
        tv_activity_shoot_shop_info.setOnClickListener(this);
        tv_activity_shoot_shop_info.setOnClickListener(this);
        rl_activity_shoot_shop_info.setOnClickListener(this);

        // Records the city id as it was when the screen opened.
        flagCityId = Tool.getUserAddress(mContext).getCityId();

        // Created before the permission check and before any listener can fire, because the focus
        // listener and commit call into it.
        mIShootingShopsAPresenter = new ShootingShopsAPresenterImpl(this);

        // Grids and the location client are set up only in the permission callback, so the photo
        // slots stay empty until permissions are granted.
        getpermission();//确定权限

        //AliOSS相关-----------------------
        ossService = new OssService(mContext, Constants.AliOSS_ACCESSKEYID, Constants.AliOSS_ACCESSKEYSECRET, Constants.AliOSS_ENDPOINT, Constants.AliOSS_BUCKETNAME);
        // Must run before the first upload; imageUpload calls beginupload on this instance.
        ossService.initOSSClient();
        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface and left empty.
        et_activity_shoot_shop_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change, even retyping the same number, forces a new server check before
                // commit can proceed.
                isRepeat = false;
            }
        });
        // Runs the check when focus leaves the field, not while typing, so the user must move away
        // from the field before commit can pass.
        et_activity_shoot_shop_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //失去焦点时校验电话号码
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The server check runs only if the number passes one of the two format checks.
                // Its answer comes back in response flag 1 and sets isRepeat. Editing the field
                // clears isRepeat until the next check.
                if (!hasFocus) {
                    // Reads the field text three times; each read returns the current content, so
                    // the value that is checked is the value sent.
                    if (Tool.isPhoneNum3(et_activity_shoot_shop_phone.getText().toString()) || Tool.isPhoneNum(et_activity_shoot_shop_phone.getText().toString())) {
                        mIShootingShopsAPresenter.verifyPhone(et_activity_shoot_shop_phone.getText().toString(), Tool.getUserAddress(mContext).getCityId());
                    } else {
                        Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Callback from PermissionsUtils; passPermissons runs once all requested permissions are
     * granted and forbitPermissons runs otherwise.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Sets up all eight slots; each call appends one add tile, so calling this twice would
            // leave two tiles in a slot.
            initPickerNum(1);
            initPickerNum(2);
            initPickerNum(3);
            initPickerNum(4);
            initPickerNum(5);
            initPickerNum(6);
            initPickerNum(7);
            initPickerNum(8);
            // A failure to build the location client is rethrown unchecked and ends the activity
            // with a crash instead of carrying on without location.
            try {
                client = new LocationClient(mContext);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Options and the listener are registered before start so the first fix already
            // reaches the listener.
            initLocation(client);
            // Starts location requests; results arrive in onReceiveLocation registered by
            // initLocation.
            client.start();
        }

        // Closes the screen when any permission is refused, after the toast.
        @Override
        public void forbitPermissons() {
            Toast.makeText(mContext, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用请允许权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Asks for location, phone state, storage and camera together; the shared callback treats them
     * as one pass or fail.
     */
    private void getpermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // Static setting on PermissionsUtils, so it stays set for every later caller of that
        // class.
        PermissionsUtils.showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转
        //这里的this不是上下文，是Activity对象！
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);

    }

    /**
     * Forwards the system result to PermissionsUtils so it can call permissionsResult; without
     * this the callback would never fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //这里的this不是上下文，是Activity对象！
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Each slot repeats one pattern: a single-column grid, a click handler that opens the picker
     * or the preview, an add tile appended to the slot's list, and a new adapter over that list.
     */
    private void initPickerNum(int num) {
        if (num == 1) {
            gv_activity_shoot_shop_img_1.setNumColumns(1);
            // Reads the tapped item from the adapter, so the add tile and real paths come from the
            // same list.
            gv_activity_shoot_shop_img_1.setOnItemClickListener((parent, view, position, id) -> {
                String itemAtPosition = (String) parent.getItemAtPosition(position);

                // The add tile opens the picker; any other entry opens the preview at that
                // position.
                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    // Limited to one photo in single-select mode, so a slot normally holds one
                    // photo plus the tile.
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    // Passes the slot's current list, add tile included, as the already-selected
                    // paths.
                    intent.setSelectedPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    // The preview gets the whole list, so its result may still contain the tile,
                    // which loadAdpaterAll then removes and re-appends.
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }

            });
            // Appended after the listener is set, so the grid starts with one item, the add tile.
            imagePaths.add("000000");
            gridAdapter = new GridFiveFiveFrontAdapter(mContext, imagePaths);
            gv_activity_shoot_shop_img_1.setAdapter(gridAdapter);
        } else if (num == 2) {
            // Slot 2 follows the slot 1 pattern with imagePaths2, GridFiveFiveLeftAdapter and
            // codes 102 and 202.
            gv_activity_shoot_shop_img_2.setNumColumns(1);
            gv_activity_shoot_shop_img_2.setOnItemClickListener((parent, view, position, id) -> {
                String itemAtPosition = (String) parent.getItemAtPosition(position);

                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths2);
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
        } else if (num == 3) {
            // Slot 3 follows the slot 1 pattern with imagePaths3, GridFiveFiveRightAdapter and
            // codes 103 and 203.
            gv_activity_shoot_shop_img_3.setNumColumns(1);
            gv_activity_shoot_shop_img_3.setOnItemClickListener((parent, view, position, id) -> {
                String itemAtPosition = (String) parent.getItemAtPosition(position);

                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths3);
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
        } else if (num == 4) {
            // Slot 4 follows the slot 1 pattern with imagePaths4, GridFiveFiveAfterAdapter and
            // codes 104 and 204; it is the last slot commit requires.
            gv_activity_shoot_shop_img_4.setNumColumns(1);
            gv_activity_shoot_shop_img_4.setOnItemClickListener((parent, view, position, id) -> {
                String itemAtPosition = (String) parent.getItemAtPosition(position);

                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths4);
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
        } else if (num == 5) {
            // Slots 5 to 8 all use GridFiveFiveOtherAdapter; slot 5 uses imagePaths5 and codes 105
            // and 205.
            gv_activity_shoot_shop_img_5.setNumColumns(1);
            gv_activity_shoot_shop_img_5.setOnItemClickListener((parent, view, position, id) -> {
                String itemAtPosition = (String) parent.getItemAtPosition(position);

                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths5);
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
        } else if (num == 6) {
            // Slot 6 uses imagePaths6 and codes 106 and 206.
            gv_activity_shoot_shop_img_6.setNumColumns(1);
            gv_activity_shoot_shop_img_6.setOnItemClickListener((parent, view, position, id) -> {
                String itemAtPosition = (String) parent.getItemAtPosition(position);

                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths6);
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
        } else if (num == 7) {
            // Slot 7 uses imagePaths7 and codes 107 and 207.
            gv_activity_shoot_shop_img_7.setNumColumns(1);
            gv_activity_shoot_shop_img_7.setOnItemClickListener((parent, view, position, id) -> {
                String itemAtPosition = (String) parent.getItemAtPosition(position);

                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths7);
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
        } else if (num == 8) {
            // Slot 8 uses imagePaths8 and codes 108 and 208.
            gv_activity_shoot_shop_img_8.setNumColumns(1);
            gv_activity_shoot_shop_img_8.setOnItemClickListener((parent, view, position, id) -> {
                String itemAtPosition = (String) parent.getItemAtPosition(position);

                if ("000000".equals(itemAtPosition)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(1); // 最多选择照片数量
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setSelectedPaths(imagePaths8);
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

    /**
     * Turns picker and preview results into grid updates, uploads for picks, and cleared paths
     * when a preview leaves no photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the slot's list, grid and path unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picker branch for slot 1; cases 2 to 8 below repeat it with their own slot
                // number.
                case REQUEST_CAMERA_CODE:
                    // loadAdpaterAll changes this same list in place by appending the add tile, so
                    // after the call its size is the number of photos plus one.
                    ArrayList<String> list1 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(1, list1);
                    // More than one entry means at least one real photo. Example: one photo picked
                    // gives ["/a.jpg","000000"], size 2, so a dialog is created and one upload
                    // starts.
                    if (list1.size() > 1) {
                        Log.e("imagePath", "汇总的集合：" + list1.size());
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        // Stops one short of the end so the trailing add tile is never uploaded;
                        // with size 2 only index 0 is uploaded.
                        for (int i = 0; i < list1.size() - 1; i++) {
                            imageUpload(1, i, list1);
                        }
                    }
                    break;
                // Same steps as slot 1, except that the loading dialog is created before the log
                // line.
                case REQUEST_CAMERA_CODE2:
                    ArrayList<String> list2 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(2, list2);
                    if (list2.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + list2.size());
                        for (int i = 0; i < list2.size() - 1; i++) {
                            imageUpload(2, i, list2);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE3:
                    ArrayList<String> list3 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(3, list3);
                    if (list3.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + list3.size());
                        for (int i = 0; i < list3.size() - 1; i++) {
                            imageUpload(3, i, list3);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE4:
                    ArrayList<String> list4 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(4, list4);
                    if (list4.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + list4.size());
                        for (int i = 0; i < list4.size() - 1; i++) {
                            imageUpload(4, i, list4);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE5:
                    ArrayList<String> list5 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(5, list5);
                    if (list5.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + list5.size());
                        for (int i = 0; i < list5.size() - 1; i++) {
                            imageUpload(5, i, list5);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE6:
                    ArrayList<String> list6 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(6, list6);
                    if (list6.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + list6.size());
                        for (int i = 0; i < list6.size() - 1; i++) {
                            imageUpload(6, i, list6);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE7:
                    ArrayList<String> list7 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(7, list7);
                    if (list7.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + list7.size());
                        for (int i = 0; i < list7.size() - 1; i++) {
                            imageUpload(7, i, list7);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE8:
                    ArrayList<String> list8 = data.getStringArrayListExtra("select_result");
                    loadAdpaterAll(8, list8);
                    if (list8.size() > 1) {
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + list8.size());
                        for (int i = 0; i < list8.size() - 1; i++) {
                            imageUpload(8, i, list8);
                        }
                    }
                    break;
                // Preview branch: the list that comes back is what the user kept, and no upload
                // happens here, so a kept photo keeps its earlier URL.
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(1, ListExtra);
                    // After loadAdpaterAll the list holds at least the add tile; size 1 means no
                    // photo is left. Example: deleting the only photo gives [] and then
                    // ["000000"], so onePath is cleared.
                    if (ListExtra.size() <= 1) {
                        onePath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE2:
                    ArrayList<String> ListExtra2 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(2, ListExtra2);
                    if (ListExtra2.size() <= 1) {
                        twoPath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE3:
                    ArrayList<String> ListExtra3 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(3, ListExtra3);
                    if (ListExtra3.size() <= 1) {
                        threePath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE4:
                    ArrayList<String> ListExtra4 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(4, ListExtra4);
                    if (ListExtra4.size() <= 1) {
                        fourPath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE5:
                    ArrayList<String> ListExtra5 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(5, ListExtra5);
                    if (ListExtra5.size() <= 1) {
                        fivePath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE6:
                    ArrayList<String> ListExtra6 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(6, ListExtra6);
                    if (ListExtra6.size() <= 1) {
                        sixPath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE7:
                    ArrayList<String> ListExtra7 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(7, ListExtra7);
                    if (ListExtra7.size() <= 1) {
                        sevenPath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE8:
                    ArrayList<String> ListExtra8 = data.getStringArrayListExtra("preview_result");
                    loadAdpaterAll(8, ListExtra8);
                    if (ListExtra8.size() <= 1) {
                        eightPath = "";
                    }
                    break;
            }
        }
    }

    /**
     * Replaces a slot's contents with the given paths followed by one add tile, then attaches a
     * new adapter so the grid redraws.
     */
    private void loadAdpaterAll(int num, ArrayList<String> paths) {
        if (num == 1) {
            // Clearing first stops earlier entries and the old tile from piling up across repeated
            // picks.
            if (imagePaths != null && imagePaths.size() > 0) {
                imagePaths.clear();
            }
            // Removes the first tile found in the incoming list so the one appended next ends up
            // as the last entry.
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            // Changes the caller's list as well; onActivityResult counts on this when it checks
            // size and skips the last entry.
            paths.add("000000");
            // Copies entries into the slot's own list, which is the list handed to the picker and
            // preview on the next tap.
            imagePaths.addAll(paths);
            // A new adapter is created instead of the old one being notified; the grid reads from
            // the same refilled list either way.
            gridAdapter = new GridFiveFiveFrontAdapter(mContext, imagePaths);
            gv_activity_shoot_shop_img_1.setAdapter(gridAdapter);
        } else if (num == 2) {
            // Slots 2 to 8 below repeat this logic with their own list, adapter type and grid.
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
     * Uploads one local file for a slot and, once the upload reaches 100 percent, records its
     * remote URL in that slot's path field; index is the slot (1 to 8) and two is the position in
     * the list.
     */
    private void imageUpload(int index, int two, List<String> stringListAll) {
        // Builds a unique object name: "zpb_pd", then a random UUID with its four dashes removed
        // (32 hex characters), then ".png".
        String name = "zpb_pd" + UUID.randomUUID().toString().replaceAll("-", "") + ".png";
        // The URL is worked out before the upload starts, as scheme, then bucket, a dot, the
        // endpoint, a slash, the folder and the name; it is stored only after completion.
        String url = "http://" + Constants.AliOSS_BUCKETNAME + "." + Constants.AliOSS_ENDPOINT + "/" + Constants.AliOSS_FOLDER + name;
        Log.e("pd_imagePaths", "progress-----------stringListAll.get()----->path:" + stringListAll.get(two).toString());
        // Uploads under the folder-prefixed key, which matches the path part of url above.
        ossService.beginupload(mContext, Constants.AliOSS_FOLDER + name, stringListAll.get(two).toString());
        // Progress is handled on the UI thread because the callback changes fields read by commit
        // and shows or dismisses the dialog.
        ossService.setProgressCallback(progress ->
                runOnUiThread(() -> {
                    // Only an exact 100.0 counts as done; until then the slot's path field keeps
                    // its old value, so commit still reports missing photos.
                    if (progress == 100.0) {
                        if (index == 1) {
                            onePath = url;
                        } else if (index == 2) {
                            twoPath = url;
                        } else if (index == 3) {
                            threePath = url;
                        } else if (index == 4) {
                            fourPath = url;
                        } else if (index == 5) {
                            fivePath = url;
                        } else if (index == 6) {
                            sixPath = url;
                        } else if (index == 7) {
                            sevenPath = url;
                        } else if (index == 8) {
                            eightPath = url;
                        }
                        Log.e("pd_imagePaths", "拍店第" + index + "组，上传图片地址为：" + url);
                        // Dismisses the dialog held in the shared field when the upload completes.
                        dialog.dismiss();
                    } else {
                        // Each progress update below 100 calls show on the shared dialog.
                        dialog.show();
                    }
                })
        );
    }

    /**
     * 设置定位参数并注册定位监听
     */
    public void initLocation(LocationClient client) {
        // Configures the client and registers the listener; passPermissons calls this before
        // client.start().
        Log.e("equalsCityName", "---------------执行定位");
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS enabled, so fixes can come from GPS or the network, as the
        // listener logs.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Address details are requested so city, district, street and street number are filled for
        // the address field and the label.
        option.setAddrType("all");
        option.setOpenGps(true);
        // Coordinates come in the bd09ll system, and lat and lng are sent in that system.
        option.setCoorType("bd09ll");
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        // Called for each fix while the client runs, and each call overwrites lat, lng and
        // address.
        client.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // The builder only feeds the log lines below; the stored values are read straight
                // from location.
                StringBuilder sb = new StringBuilder();
                sb.append("维度：");
                sb.append(location.getLatitude());
                sb.append("\n");
                sb.append("经度：");
                sb.append(location.getLongitude());
                sb.append("\n");
                sb.append("国家：");
                sb.append(location.getCountry());
                sb.append("\n");
                sb.append("省：");
                sb.append(location.getProvince());
                sb.append("\n");
                sb.append("市：");
                sb.append(location.getCity());
                sb.append("\n");
                sb.append("区：");
                sb.append(location.getDistrict());
                sb.append("\n");
                sb.append("街道：");
                sb.append(location.getStreet());
                sb.append("\n");
                sb.append("详细地址：");
                sb.append(location.getDistrict() + location.getStreet() + location.getStreetNumber());
                sb.append("定位方式：");
                Log.e("tag", "当前的定位方式=" + location.getLocType());
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("GPS");

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("网络");

                }
                Log.e("equalsCityName", "0-00000----------------定位的 地点：" + sb + ",经度：" + location.getLongitude() + ",维度：" + location.getLatitude());
                Log.e("equalsCityName", location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber());
                // Coordinates are kept as their String.valueOf text so they can be checked with
                // TextUtils.isEmpty and joined into the submitted string.
                lat = String.valueOf(location.getLatitude());
                lng = String.valueOf(location.getLongitude());
                // Same format as the refresh path, city included.
                address = location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber();
                // Updates the views from the listener callback, which the location client is
                // expected to deliver on the main thread.
                tv_fragment_me_jwd.setText("经纬度：" + location.getLatitude() + "," + location.getLongitude());
                tv_fragment_me_address.setText(location.getDistrict() + location.getStreet() + location.getStreetNumber());

            }
        });
    }

    /**
     * Clears the slot lists and releases the location client when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties all eight slot lists.
        imagePaths.clear();
        imagePaths2.clear();
        imagePaths3.clear();
        imagePaths4.clear();
        imagePaths5.clear();
        imagePaths6.clear();
        imagePaths7.clear();
        imagePaths8.clear();
        // Resets the first four path fields; slots 5 to 8 keep their values.
        onePath = "";
        twoPath = "";
        threePath = "";
        fourPath = "";
        // Stops location updates and drops the client so no further callbacks reach this activity.
        if (client != null) {
            client.stop();
            client = null;
        }

    }

    /**
     * Presenter answers arrive here with a flag telling which call they belong to; flags not
     * listed are ignored.
     */
    @Override
    public <T> void response(T data, int flag) {
        switch (flag) {
            case 1:
                // Compared with the string "false"; any other value, including null-safe strings
                // such as "true", sets isRepeat and hides the error row.
                if (data.equals("false")) {
                    isRepeat = false;
                    rl_activity_shoot_shop_phone_error.setVisibility(View.VISIBLE);
                } else {
                    isRepeat = true;
                    rl_activity_shoot_shop_phone_error.setVisibility(View.INVISIBLE);
                }
                break;
            // Flag 2 dismisses the submit dialog if there is one, then shows the success dialog.
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                }
                showDialogYes();
                break;
            // Flag 10222 only dismisses the loading dialog, with no message.
            case 10222:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            // Flags 102 and 1022 show data as a toast; 102 uses string concatenation, so a null
            // shows as "null", while 1022 casts data to String.
            case 102:
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                break;
            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            // Flag 202 shows data and then opens LoginActivity on top of this screen without
            // finishing it.
            case 202:
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    /**
     * Shows the success dialog after a save, reusing a shared layout with its extra text and
     * second button hidden.
     */
    private void showDialogYes() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_fb_close_yes2, null);
        //设置对话框布局
        builder.setView(view);
        // A local dialog separate from the loading-dialog field, so dismissing it does not affect
        // the shared field.
        final AlertDialog dialog = builder.create();
        Button btn_fb_close_yes_2_look = ((Button) view.findViewById(R.id.btn_fb_close_yes_2_look));
        Button btn_fb_close_yes_2_open = ((Button) view.findViewById(R.id.btn_fb_close_yes_2_open));
        TextView tv_dialog_shop_details_title = (TextView) view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView tv_fb_info = (TextView) view.findViewById(R.id.tv_fb_info);
        tv_dialog_shop_details_title.setText("提交成功");
        tv_dialog_shop_details_msg.setText("您可以在“拍店记录”列表中进行查看");
        btn_fb_close_yes_2_open.setText("查看列表");
        // The layout holds more than this screen needs, so the info text and the second button are
        // hidden.
        tv_fb_info.setVisibility(View.GONE);
        btn_fb_close_yes_2_look.setVisibility(View.GONE);
        btn_fb_close_yes_2_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShootShopRecordActivity.class);//拍店记录
                intent.putExtra("release", "yes");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        // Cannot be cancelled with back or an outside tap, so the button is the way out: it opens
        // the record list with release "yes" and finishes this screen.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Always returns null; the presenter gets nothing from the view through this method.
     */
    @Override
    public <T> T request(int flag) {
        return null;
    }
}

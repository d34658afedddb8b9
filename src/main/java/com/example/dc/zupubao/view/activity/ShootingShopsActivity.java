/*
 * Collects a shop submission made of an owner phone number, up to eight single-photo groups and a
 * map location, and sends it through the presenter. Granting permissions starts the rest: it fills
 * the eight picker grids and starts the location client, and both the location callback and the
 * refresh button write lat, lng and address. Each grid's picker or preview result comes back
 * through onActivityResult, which rebuilds the grid with loadAdpaterAll and uploads new photos
 * with imageUpload, whose progress callback stores the finished file URL in that group's path
 * field. The phone field is checked through the presenter while typing, on focus loss and on
 * commit, and the presenter's answers arrive in response, where the final branch joins the stored
 * URLs and calls savePhotoInfo. The shared loading dialog field serves both uploads and
 * submission, and the activity stays registered on EventBus from initEvent until onDestroy.
 */
package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.example.dc.zupubao.util.EventMessage;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every tappable view bound below and as the presenter's view,
 * which receives results through response and answers request with null.
 */
public class ShootingShopsActivity extends BaseActivity implements View.OnClickListener, IShootingShopsAView {

    private final int mRequestCode = 100;

    /**
     * Request codes 101 to 108 mark picker launches for groups 1 to 8, and onActivityResult maps
     * each one back to its group. Adding a group therefore needs a new code here, a case there,
     * and matching branches in initPickerNum, loadAdpaterAll and imageUpload.
     */
    private static final int REQUEST_CAMERA_CODE = 101;
    private static final int REQUEST_CAMERA_CODE2 = 102;
    private static final int REQUEST_CAMERA_CODE3 = 103;
    private static final int REQUEST_CAMERA_CODE4 = 104;
    private static final int REQUEST_CAMERA_CODE5 = 105;
    private static final int REQUEST_CAMERA_CODE6 = 106;
    private static final int REQUEST_CAMERA_CODE7 = 107;
    private static final int REQUEST_CAMERA_CODE8 = 108;
    @BindView(R.id.btn_activity_shoot_shop_commit)
    Button btn_activity_shoot_shop_commit;
    /**
     * Codes 201 to 208 mark preview launches for groups 1 to 8. They must stay distinct from the
     * picker codes, because both sets share one switch in onActivityResult.
     */
    private static final int REQUEST_PREVIEW_CODE = 201;
    private static final int REQUEST_PREVIEW_CODE2 = 202;
    private static final int REQUEST_PREVIEW_CODE3 = 203;
    private static final int REQUEST_PREVIEW_CODE4 = 204;
    private static final int REQUEST_PREVIEW_CODE5 = 205;
    private static final int REQUEST_PREVIEW_CODE6 = 206;
    private static final int REQUEST_PREVIEW_CODE7 = 207;
    private static final int REQUEST_PREVIEW_CODE8 = 208;

    @BindView(R.id.rl_activity_shoot_shop_drow)
    RelativeLayout rl_activity_shoot_shop_drow;
    @BindView(R.id.iv_activity_shoot_shop_info)
    ImageView iv_activity_shoot_shop_info;
    @BindView(R.id.tv_activity_shoot_shop_info)
    TextView tv_activity_shoot_shop_info;
    @BindView(R.id.tv_shoot_shop_add_group)
    TextView tv_shoot_shop_add_group;
    @BindView(R.id.rl_app_title_return)//返回键的view
            RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_right_text)
    TextView tv_app_title_right_text;
    @BindView(R.id.gv_activity_shoot_shop_img_1)
    MyGridView gv_activity_shoot_shop_img_1;
    @BindView(R.id.gv_activity_shoot_shop_img_2)
    MyGridView gv_activity_shoot_shop_img_2;
    @BindView(R.id.gv_activity_shoot_shop_img_3)
    MyGridView gv_activity_shoot_shop_img_3;
    @BindView(R.id.gv_activity_shoot_shop_img_4)
    MyGridView gv_activity_shoot_shop_img_4;
    @BindView(R.id.gv_activity_shoot_shop_img_5)
    MyGridView gv_activity_shoot_shop_img_5;
    @BindView(R.id.gv_activity_shoot_shop_img_6)
    MyGridView gv_activity_shoot_shop_img_6;
    @BindView(R.id.gv_activity_shoot_shop_img_7)
    MyGridView gv_activity_shoot_shop_img_7;
    @BindView(R.id.gv_activity_shoot_shop_img_8)
    MyGridView gv_activity_shoot_shop_img_8;

    /**
     * Owner phone input, checked in three places: the text watcher, the focus listener and the
     * commit button. Its maximum length is set in initEvent from the user's city id.
     */
    @BindView(R.id.et_activity_shoot_shop_phone)
    EditText et_activity_shoot_shop_phone;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.ll_activity_shoot_shop_add1)
    LinearLayout ll_activity_shoot_shop_add1;
    @BindView(R.id.ll_activity_shoot_shop_add2)
    LinearLayout ll_activity_shoot_shop_add2;

    /**
     * Created in initEvent before the permission flow starts, and called by the phone listeners,
     * the commit button and the submit branch of response.
     */
    private IShootingShopsAPresenter mIShootingShopsAPresenter;
    @BindView(R.id.rl_activity_shoot_shop_re)
    RelativeLayout rl_activity_shoot_shop_re;
    @BindView(R.id.tv_fragment_me_jwd)
    TextView tv_fragment_me_jwd;
    @BindView(R.id.tv_fragment_me_address)
    TextView tv_fragment_me_address;
    @BindView(R.id.rl_activity_shoot_shop_info)
    RelativeLayout rl_activity_shoot_shop_info;
    @BindView(R.id.iv_activity_shoot_shop_gg)
    ImageView iv_activity_shoot_shop_gg;
    @BindView(R.id.rl_activity_shoot_shop_phone_error)
    RelativeLayout rl_activity_shoot_shop_phone_error;
    //定位
    private LocationClient client;
    /**
     * Latitude and longitude as text, null until the first location fix or refresh; the submit
     * branch refuses to send while either is empty.
     */
    private String lat;
    private String lng;
    /**
     * One list per photo group, group 1 first. After initPickerNum or loadAdpaterAll each list
     * ends with the "000000" entry that the grid shows as its add tile, so real photos sit at
     * every index before the last.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> imagePaths2 = new ArrayList<>();
    private ArrayList<String> imagePaths3 = new ArrayList<>();
    private ArrayList<String> imagePaths4 = new ArrayList<>();
    private ArrayList<String> imagePaths5 = new ArrayList<>();
    private ArrayList<String> imagePaths6 = new ArrayList<>();
    private ArrayList<String> imagePaths7 = new ArrayList<>();
    private ArrayList<String> imagePaths8 = new ArrayList<>();
    /**
     * Each loadAdpaterAll call replaces the matching field with a new adapter over the same list
     * instead of refreshing the old one. Groups 1 to 4 use their own adapter classes and groups 5
     * to 8 share one class.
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
     * City, district, street and street number joined with no separator. This text is sent with
     * the submission, while the on-screen address label leaves out the city.
     */
    private String address = "";
    /**
     * Built and initialised in initEvent with the Constants OSS settings; imageUpload uses it for
     * every photo.
     */
    OssService ossService;
    /**
     * Uploaded file URL for each group, empty until that group's upload reports 100. It is reset
     * to empty when a preview leaves the group without photos, and groups 1 to 4 must all be
     * non-empty before submission.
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
     * Comma-joined list of the non-empty group URLs, rebuilt just before savePhotoInfo.
     */
    private String allPath = "";
    /**
     * Set by response case 1: false when the phone check answered "false", true for any other
     * answer.
     */
    private boolean isRepeat = false;
    private ImageCaptureManager captureManager;
    /**
     * City id read once at setup; here it only selects the phone field's maximum length.
     */
    private String flagCityId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_shoot_shop;
    }

    /**
     * Routes every click registered in initEvent. The add-group text and the expand row share one
     * branch, and so do the two sample-info views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shoot_shop_add_group:
            case R.id.rl_activity_shoot_shop_drow:
                //添加一行
                ll_activity_shoot_shop_add1.setVisibility(View.VISIBLE);
                ll_activity_shoot_shop_add2.setVisibility(View.VISIBLE);
                // Hiding the trigger after both rows are shown makes this a one-way expansion; no
                // branch in this class sets those rows back to GONE.
                rl_activity_shoot_shop_drow.setVisibility(View.GONE);
                break;
            case R.id.tv_app_title_right_text:
                // Opens the record list with "release" set to "no"; the success dialog opens the
                // same screen with "yes".
                Intent shootIntent = new Intent(this, ShootShopRecordActivity.class);
                shootIntent.putExtra("release", "no");
                startActivity(shootIntent);
                break;
            case R.id.rl_activity_shoot_shop_re:
                //刷新位置
                if (client != null) {
                    // Reuses the client's last known fix instead of requesting a new one. A tap
                    // before any fix exists returns null, so nothing changes and no toast appears.
                    // client stays null until permissions pass, so the whole branch is skipped
                    // before that.
                    BDLocation refreshLocationEntity = client.getLastKnownLocation();
                    if (refreshLocationEntity != null) {
                        Log.e("equalsCityName", "-------刷新对象refreshLocationEntity：" + JSONObject.toJSONString(refreshLocationEntity));
                        Log.e("equalsCityName", "-------刷新对象refreshLocationEntity具体经纬度：" + refreshLocationEntity.getLatitude() + "-lng:" + refreshLocationEntity.getLongitude());
                        lat = String.valueOf(refreshLocationEntity.getLatitude());
                        lng = String.valueOf(refreshLocationEntity.getLongitude());
                        // Built the same way as in the location listener, so both sources leave
                        // address in one format.
                        address = refreshLocationEntity.getCity() + refreshLocationEntity.getDistrict() + refreshLocationEntity.getStreet() + refreshLocationEntity.getStreetNumber();
                        Toast.makeText(mContext, "已刷新", Toast.LENGTH_SHORT).show();
                        tv_fragment_me_jwd.setText("经纬度：" + refreshLocationEntity.getLatitude() + "," + refreshLocationEntity.getLongitude());
                        tv_fragment_me_address.setText(refreshLocationEntity.getDistrict() + refreshLocationEntity.getStreet() + refreshLocationEntity.getStreetNumber());

                    }
                }
                break;
            case R.id.tv_activity_shoot_shop_info:
            case R.id.rl_activity_shoot_shop_info:
                // Both sample-info views open the in-app web page with sharing off. The rules
                // image below opens a second page with sharing on and the user's city id in the
                // query.
                Intent shootIntent2 = new Intent(mContext, WebViewActivity.class);
                shootIntent2.putExtra("isShare", false);
                shootIntent2.putExtra("webTitle", "拍店示例");
                shootIntent2.putExtra("baseUrl", "http://m.storefront.example/sample?move=android");
                startActivity(shootIntent2);
                break;
            case R.id.iv_activity_shoot_shop_gg:
                Intent shootIntent3 = new Intent(mContext, WebViewActivity.class);
                shootIntent3.putExtra("isShare", true);
                shootIntent3.putExtra("webTitle", "奖励规则及攻略");
                // The city id is read at tap time, so the page follows whatever city Tool
                // currently stores.
                shootIntent3.putExtra("baseUrl", "http://m.storefront.example/rule?cityId=" + Tool.getUserAddress(mContext).getCityId() + "&move=android");
                startActivity(shootIntent3);
                break;
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.btn_activity_shoot_shop_commit:
                // Commit runs in two stages. This branch only checks the text locally (non-empty,
                // then fixed-line or mobile format) and asks the presenter through verifyPhone2.
                // Saving happens later in response, once the reply is not "false".
                if (TextUtils.isEmpty(et_activity_shoot_shop_phone.getText().toString())) {
                    Toast.makeText(mContext, "请输入店主电话", Toast.LENGTH_SHORT).show();
                } else {
                    // A number passes if either Tool check accepts it; it fails only when both
                    // reject it.
                    if (Tool.isTel(et_activity_shoot_shop_phone.getText()) || Tool.isMobileExact(et_activity_shoot_shop_phone.getText())) {
                        // The city id goes with the phone number, so the same number can get a
                        // different answer depending on the stored city.
                        mIShootingShopsAPresenter.verifyPhone2(et_activity_shoot_shop_phone.getText().toString(), Tool.getUserAddress(mContext).getCityId());
                    } else {
                        Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Wires the screen once, and the order matters. EventBus is registered first, then the
     * listeners and the phone length limit, then the presenter that the text and focus listeners
     * call, then the permission flow that later creates the grids and location client, and last
     * the OSS client that every upload uses.
     */
    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        tv_app_title_title.setText("拍店赚钱");
        tv_app_title_right_text.setText("拍店记录");
        tv_app_title_right_text.setTextColor(this.getResources().getColor(R.color.color_666666));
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
        //判读当前城市，不同的城市新增拍店时需要输入电话不同
        flagCityId = Tool.getUserAddress(mContext).getCityId();
        // City id 110100 limits the phone field to 11 characters; every other id allows 12. The
        // text watcher below starts its checks at exactly those two lengths.
        if (flagCityId.equals("110100")) {
            //北京
            et_activity_shoot_shop_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        } else {
            //其他城市
            et_activity_shoot_shop_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }
        //判断权限
        mIShootingShopsAPresenter = new ShootingShopsAPresenterImpl(this);

        // getpermission shows the notice dialog first, so dialog1 exists before any permission
        // callback tries to dismiss it.
        getpermission();
        // The OSS client is built here, before any photo can be picked, because the pickers become
        // reachable only after permissions pass.
        ossService = new OssService(ShootingShopsActivity.this.mContext, Constants.AliOSS_ACCESSKEYID, Constants.AliOSS_ACCESSKEYSECRET, Constants.AliOSS_ENDPOINT, Constants.AliOSS_BUCKETNAME);
        ossService.initOSSClient();

        // Checks the number while it is typed, but only at length 11 or 12.
        et_activity_shoot_shop_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
//              判断是否是输入完毕的电话号码，再去校验电话是否已经存在。
                if (s.length() == 11 || s.length() == 12) {
                    // For city 110100 the length filter stops input at 11, so only the
                    // 11-character case fires there. Elsewhere both 11 and 12 trigger a format
                    // check, and a passing number goes to the presenter.
                    if (Tool.isTel(s.toString()) || Tool.isMobileExact(s.toString())) {
                        mIShootingShopsAPresenter.verifyPhone(et_activity_shoot_shop_phone.getText().toString(), Tool.getUserAddress(mContext).getCityId());
                    } else {
                        Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other length hides the error row, which clears a stale duplicate warning
                    // while the user edits.
                    rl_activity_shoot_shop_phone_error.setVisibility(View.INVISIBLE);

                }
            }
        });
        // Runs the check again when the field loses focus, whatever the length. An empty or
        // partial entry therefore shows the format toast at that moment.
        et_activity_shoot_shop_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (Tool.isTel(et_activity_shoot_shop_phone.getText().toString()) || Tool.isMobileExact(et_activity_shoot_shop_phone.getText().toString())) {
                        mIShootingShopsAPresenter.verifyPhone(et_activity_shoot_shop_phone.getText().toString(), Tool.getUserAddress(mContext).getCityId());
                    } else {
                        Toast.makeText(mContext, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    /**
     * Sticky subscription. An event posted before registration is delivered during register() in
     * initEvent, which runs before showPermissionNoticeDialog creates dialog1, so the null check
     * lets that delivery pass without dismissing anything.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public void onReceiveMsg(EventMessage msg) {
        // Every event except type 1 with message "NO" dismisses the permission notice dialog, if
        // it exists.
        if (msg.getType() == 1 & msg.getMessage().equals("NO")) {
        } else if (dialog1 != null) {
            dialog1.dismiss();
        }
        Log.e("EventBus_Subscriber", "onReceiveMsg_POSTING: " + msg.toString());
    }

    /**
     * Shows the notice dialog, then checks the location, phone-state and camera permissions.
     * PermissionsUtils reports the outcome through permissionsResult.
     */
    private void getpermission() {
        showPermissionNoticeDialog();
        //检测权限
        BaseActivity activity = this;
        String[] needPermision = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        PermissionsUtils.showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转
        PermissionsUtils.getInstance().chekPermissions(activity, needPermision, permissionsResult);
    }

    /**
     * Callbacks that end the permission step; both dismiss dialog1 first.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            Log.e("passPermissons", "passPermissons");
            dialog1.dismiss();
            // The grids are built only here, so no picker can open and no upload can start until
            // permissions are granted.
            initPickerNum(1);
            initPickerNum(2);
            initPickerNum(3);
            initPickerNum(4);
            initPickerNum(5);
            initPickerNum(6);
            initPickerNum(7);
            initPickerNum(8);
            try {
                // Any exception from constructing LocationClient is rethrown unchecked, so the
                // activity stops instead of continuing without location.
                client = new LocationClient(mContext);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // initLocation must set the options and the listener before start, so the first fix
            // already reaches the listener and fills lat, lng and address.
            initLocation(client);
            client.start();
        }

        @Override
        public void forbitPermissons() {
            dialog1.dismiss();
            Toast.makeText(mContext, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用请允许权限", Toast.LENGTH_SHORT).show();
            // Refusing any permission closes the screen after the toast.
            finish();
        }

    };

    /**
     * Passes the system's permission answer to PermissionsUtils, the same helper that started the
     * request in getpermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Sets up group num (1 to 8); numbers outside that range do nothing. Every branch follows one
     * pattern: one column, a click handler and a list that starts with only "000000". Tapping the
     * "000000" tile opens the picker in single mode with at most one photo and the current list
     * preselected. Tapping any other tile opens the preview at that position over the same list.
     */
    private void initPickerNum(int num) {
        if (num == 1) {
            //设置列数,使用默认时会有默认的列数
            gv_activity_shoot_shop_img_1.setNumColumns(1);
            gv_activity_shoot_shop_img_1.setOnItemClickListener((parent, view, position, id) -> {
                        //如果是添加的Item
                        if ("000000".equals((String) parent.getItemAtPosition(position))) {
                            //仅查看拍照
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            //显示拍照按钮
                            intent.setShowCarema(true);
                            //最多选择
                            intent.setMaxTotal(1);
                            //模式
                            intent.setSelectModel(SelectModel.SINGLE);
                            //已选中的照片地址
                            intent.setSelectedPaths(imagePaths);
                            //跳转到拍照界面
                            startActivityForResult(intent, REQUEST_CAMERA_CODE);
                        } else {
                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths);
                            //预览照片
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                        }
                    }
            );
            // Added before the adapter is built, so the grid's first and only item is the add
            // tile.
            imagePaths.add("000000");
            gridAdapter = new GridFiveFiveFrontAdapter(mContext, imagePaths);
            gv_activity_shoot_shop_img_1.setAdapter(gridAdapter);
        } else if (num == 2) {
            gv_activity_shoot_shop_img_2.setNumColumns(1);
            // Same flow as group 1, using imagePaths2 and codes 102 and 202.
            gv_activity_shoot_shop_img_2.setOnItemClickListener((parent, view, position, id) -> {
                        if ("000000".equals((String) parent.getItemAtPosition(position))) {
                            //仅查看拍照
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            //显示拍照按钮
                            intent.setShowCarema(true);
                            //最多选择
                            intent.setMaxTotal(1);
                            //模式
                            intent.setSelectModel(SelectModel.SINGLE);
                            //已选中的照片地址
                            intent.setSelectedPaths(imagePaths2);
                            //跳转到拍照界面
                            startActivityForResult(intent, REQUEST_CAMERA_CODE2);
                        } else {
                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths2);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE2); //预览照片
                        }
                    }
            );
            imagePaths2.add("000000");   //第二个布局的图片存储集合
            gridAdapter2 = new GridFiveFiveLeftAdapter(mContext, imagePaths2);//第二个布局的适配器
            gv_activity_shoot_shop_img_2.setAdapter(gridAdapter2);
        } else if (num == 3) {
            gv_activity_shoot_shop_img_3.setNumColumns(1);
            gv_activity_shoot_shop_img_3.setOnItemClickListener((parent, view, position, id) -> {
                        if ("000000".equals((String) parent.getItemAtPosition(position))) {
                            //仅查看拍照
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            //显示拍照按钮
                            intent.setShowCarema(true);
                            //最多选择
                            intent.setMaxTotal(1);
                            //模式
                            intent.setSelectModel(SelectModel.SINGLE);
                            //已选中的照片地址
                            intent.setSelectedPaths(imagePaths3);
                            //跳转到拍照界面
                            startActivityForResult(intent, REQUEST_CAMERA_CODE3);
                        } else {
                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths3);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE3); //预览照片
                        }
                    }
            );
            imagePaths3.add("000000");
            gridAdapter3 = new GridFiveFiveRightAdapter(mContext, imagePaths3);
            gv_activity_shoot_shop_img_3.setAdapter(gridAdapter3);
        } else if (num == 4) {
            gv_activity_shoot_shop_img_4.setNumColumns(1);
            gv_activity_shoot_shop_img_4.setOnItemClickListener((parent, view, position, id) -> {
                        if ("000000".equals((String) parent.getItemAtPosition(position))) {
                            //仅查看拍照
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            //显示拍照按钮
                            intent.setShowCarema(true);
                            //最多选择
                            intent.setMaxTotal(1);
                            //模式
                            intent.setSelectModel(SelectModel.SINGLE);
                            //已选中的照片地址
                            intent.setSelectedPaths(imagePaths4);
                            //跳转到拍照界面
                            startActivityForResult(intent, REQUEST_CAMERA_CODE4);
                        } else {
                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths4);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE4); //预览照片
                        }
                    }
            );
            imagePaths4.add("000000");
            gridAdapter4 = new GridFiveFiveAfterAdapter(mContext, imagePaths4);
            gv_activity_shoot_shop_img_4.setAdapter(gridAdapter4);
        } else if (num == 5) {
            gv_activity_shoot_shop_img_5.setNumColumns(1);
            gv_activity_shoot_shop_img_5.setOnItemClickListener((parent, view, position, id) -> {
                        if ("000000".equals((String) parent.getItemAtPosition(position))) {
                            //仅查看拍照
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            //显示拍照按钮
                            intent.setShowCarema(true);
                            //最多选择
                            intent.setMaxTotal(1);
                            //模式
                            intent.setSelectModel(SelectModel.SINGLE);
                            //已选中的照片地址
                            intent.setSelectedPaths(imagePaths5);
                            //跳转到拍照界面
                            startActivityForResult(intent, REQUEST_CAMERA_CODE5);
                        } else {
                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths5);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE5); //预览照片
                        }
                    }
            );
            imagePaths5.add("000000");
            gridAdapter5 = new GridFiveFiveOtherAdapter(mContext, imagePaths5);
            gv_activity_shoot_shop_img_5.setAdapter(gridAdapter5);
        } else if (num == 6) {
            gv_activity_shoot_shop_img_6.setNumColumns(1);
            gv_activity_shoot_shop_img_6.setOnItemClickListener((parent, view, position, id) -> {
                        if ("000000".equals((String) parent.getItemAtPosition(position))) {
                            //仅查看拍照
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            //显示拍照按钮
                            intent.setShowCarema(true);
                            //最多选择
                            intent.setMaxTotal(1);
                            //模式
                            intent.setSelectModel(SelectModel.SINGLE);
                            //已选中的照片地址
                            intent.setSelectedPaths(imagePaths6);
                            //跳转到拍照界面
                            startActivityForResult(intent, REQUEST_CAMERA_CODE6);
                        } else {
                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths6);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE6); //预览照片
                        }
                    }
            );
            imagePaths6.add("000000");
            gridAdapter6 = new GridFiveFiveOtherAdapter(mContext, imagePaths6);
            gv_activity_shoot_shop_img_6.setAdapter(gridAdapter6);
        } else if (num == 7) {
            gv_activity_shoot_shop_img_7.setNumColumns(1);
            gv_activity_shoot_shop_img_7.setOnItemClickListener((parent, view, position, id) -> {
                        if ("000000".equals((String) parent.getItemAtPosition(position))) {
                            //仅查看拍照
                            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                            //显示拍照按钮
                            intent.setShowCarema(true);
                            //最多选择
                            intent.setMaxTotal(1);
                            //模式
                            intent.setSelectModel(SelectModel.SINGLE);
                            //已选中的照片地址
                            intent.setSelectedPaths(imagePaths7);
                            //跳转到拍照界面
                            startActivityForResult(intent, REQUEST_CAMERA_CODE7);
                        } else {
                            PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths7);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE7); //预览照片
                        }
                    }
            );
            imagePaths7.add("000000");
            gridAdapter7 = new GridFiveFiveOtherAdapter(mContext, imagePaths7);
            gv_activity_shoot_shop_img_7.setAdapter(gridAdapter7);
        } else if (num == 8) {
            gv_activity_shoot_shop_img_8.setNumColumns(1);
            gv_activity_shoot_shop_img_8.setOnItemClickListener((parent, view, position, id) -> {
                if ("000000".equals((String) parent.getItemAtPosition(position))) {
                    //仅查看拍照
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    //显示拍照按钮
                    intent.setShowCarema(true);
                    //最多选择
                    intent.setMaxTotal(1);
                    //模式
                    intent.setSelectModel(SelectModel.SINGLE);
                    //已选中的照片地址
                    intent.setSelectedPaths(imagePaths8);
                    //跳转到拍照界面
                    startActivityForResult(intent, REQUEST_CAMERA_CODE8);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths8);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE8);//预览照片
                }
            });
            // As in the other groups, the list starts as just the add tile, so the grid shows a
            // single tappable item.
            imagePaths8.add("000000");
            gridAdapter8 = new GridFiveFiveOtherAdapter(mContext, imagePaths8);
            gv_activity_shoot_shop_img_8.setAdapter(gridAdapter8);
        }

    }

    /**
     * Handles only RESULT_OK, so a cancelled picker or preview leaves the grid and the stored URL
     * as they were. Picker results replace the group's list and upload the photo; preview results
     * replace the list and may clear the group's URL.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> paths;
            switch (requestCode) {
                //启动拍照页面的请求码单独处理
                case REQUEST_CAMERA_CODE:
                    //获取拍照返回的图片地址集合
                    paths = data.getStringArrayListExtra("select_result");
                    //更新gridview
                    //填充数据
                    loadAdpaterAll(1, paths);
                    // loadAdpaterAll has already appended "000000" to paths, so a size above 1
                    // means at least one real photo. Example: the picker returns ["/a.jpg"],
                    // loadAdpaterAll turns it into ["/a.jpg", "000000"], the size is 2, and the
                    // loop runs for i = 0 only, uploading "/a.jpg" and skipping the trailing tile
                    // entry.
                    if (paths.size() > 1) {//当文件夹中有图片时
                        Log.e("imagePath", "汇总的集合：" + paths.size());
                        // The loading dialog is created here and stored in the shared dialog
                        // field; imageUpload's progress callback shows and dismisses it.
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        for (int i = 0; i < paths.size() - 1; i++) {
                            imageUpload(1, i, paths);
                        }
                    }
                    break;
                // Groups 2 to 8 repeat the group 1 steps, each with its own list, adapter, code
                // and path field.
                case REQUEST_CAMERA_CODE2:
                    paths = data.getStringArrayListExtra("select_result");
                    //更新gridview
                    loadAdpaterAll(2, paths);
                    if (paths.size() > 1) { //当文件夹中有图片时
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + paths.size());
                        for (int i = 0; i < paths.size() - 1; i++) {
                            imageUpload(2, i, paths);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE3:
                    paths = data.getStringArrayListExtra("select_result");
                    //更新gridview
                    loadAdpaterAll(3, paths);
                    if (paths.size() > 1) {//当文件夹中有图片时
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + paths.size());
                        for (int i = 0; i < paths.size() - 1; i++) {
                            imageUpload(3, i, paths);
                        }
                    }

                    break;
                case REQUEST_CAMERA_CODE4:
                    paths = data.getStringArrayListExtra("select_result");
                    //更新gridview
                    loadAdpaterAll(4, paths);
                    if (paths.size() > 1) {//当文件夹中有图片时
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + paths.size());
                        for (int i = 0; i < paths.size() - 1; i++) {
                            imageUpload(4, i, paths);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE5:
                    paths = data.getStringArrayListExtra("select_result");
                    //更新gridview
                    loadAdpaterAll(5, paths);
                    if (paths.size() > 1) {//当文件夹中有图片时
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + paths.size());
                        for (int i = 0; i < paths.size() - 1; i++) {
                            imageUpload(5, i, paths);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE6:
                    paths = data.getStringArrayListExtra("select_result");
                    //更新gridview
                    loadAdpaterAll(6, paths);
                    if (paths.size() > 1) {//当文件夹中有图片时
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + paths.size());
                        for (int i = 0; i < paths.size() - 1; i++) {
                            imageUpload(6, i, paths);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE7:
                    paths = data.getStringArrayListExtra("select_result");
                    //更新gridview
                    loadAdpaterAll(7, paths);
                    if (paths.size() > 1) {//当文件夹中有图片时
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + paths.size());
                        for (int i = 0; i < paths.size() - 1; i++) {
                            imageUpload(7, i, paths);
                        }
                    }
                    break;
                case REQUEST_CAMERA_CODE8:
                    paths = data.getStringArrayListExtra("select_result");
                    //更新gridview
                    loadAdpaterAll(8, paths);
                    if (paths.size() > 1) {//当文件夹中有图片时
                        dialog = DialogUtil.createLoadingDialog(mContext, "图片上传中...");
                        Log.e("imagePath", "汇总的集合：" + paths.size());
                        for (int i = 0; i < paths.size() - 1; i++) {
                            imageUpload(8, i, paths);
                        }
                    }
                    break;
                //启动预览页面的请求码单独处理
                case REQUEST_PREVIEW_CODE:
                    //获取预览后的图片集合
                    paths = data.getStringArrayListExtra("preview_result");
                    // The preview may return the list with photos removed; loadAdpaterAll again
                    // ends it with "000000".
                    loadAdpaterAll(1, paths);
                    // A size below 2 means only the tile entry is left. Example: the user deletes
                    // the only photo, the preview returns [], loadAdpaterAll makes it ["000000"],
                    // the size is 1, and onePath is cleared so the submit check asks for that
                    // photo again. A kept photo leaves the earlier URL in place.
                    if (paths.size() < 2) {
                        onePath = "";
                    }
                    Log.e("pd_imagePaths", "预览1：" + paths);
                    break;
                case REQUEST_PREVIEW_CODE2:
                    paths = data.getStringArrayListExtra("preview_result");
                    //更新gridview
                    loadAdpaterAll(2, paths);
                    if (paths.size() < 2) {
                        twoPath = "";
                    }
                    Log.e("pd_imagePaths", "预览2：" + paths);
                    break;
                case REQUEST_PREVIEW_CODE3:
                    paths = data.getStringArrayListExtra("preview_result");
                    //更新gridview
                    loadAdpaterAll(3, paths);
                    Log.e("pd_imagePaths", "预览3：" + paths);
                    if (paths.size() < 2) {
                        threePath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE4:
                    paths = data.getStringArrayListExtra("preview_result");
                    //更新gridview
                    loadAdpaterAll(4, paths);
                    if (paths.size() < 2) {
                        fourPath = "";
                    }
                    Log.e("pd_imagePaths", "预览4：" + paths);
                    break;
                // For groups 5 to 8 a cleared path only drops that group from allPath, since just
                // groups 1 to 4 are required.
                case REQUEST_PREVIEW_CODE5:
                    paths = data.getStringArrayListExtra("preview_result");
                    //更新gridview
                    loadAdpaterAll(5, paths);
                    if (paths.size() < 2) {
                        fivePath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE6:
                    paths = data.getStringArrayListExtra("preview_result");
                    //更新gridview
                    loadAdpaterAll(6, paths);
                    if (paths.size() < 2) {
                        sixPath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE7:
                    paths = data.getStringArrayListExtra("preview_result");
                    //更新gridview
                    loadAdpaterAll(7, paths);
                    if (paths.size() < 2) {
                        sevenPath = "";
                    }
                    break;
                case REQUEST_PREVIEW_CODE8:
                    paths = data.getStringArrayListExtra("preview_result");
                    //更新gridview
                    loadAdpaterAll(8, paths);
                    if (paths.size() < 2) {
                        eightPath = "";
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds group position's grid from paths. It empties the field list, removes the first
     * "000000" from paths, appends one at the end, copies the entries and installs a new adapter.
     * It also changes the caller's paths list, which onActivityResult relies on when sizing its
     * upload loop. Example: paths ["000000", "/a.jpg"] becomes ["/a.jpg", "000000"], and
     * imagePaths then holds those two entries.
     */
    private void loadAdpaterAll(int position, ArrayList<String> paths) {
        if (position == 1) {
            if (imagePaths != null && imagePaths.size() > 0) {
                imagePaths.clear();
            }
            // remove(Object) drops only the first match; the picker's single-selection limit keeps
            // these lists short.
            if (paths.contains("000000")) {
                paths.remove("000000");
            }
            paths.add("000000");
            imagePaths.addAll(paths);
            gridAdapter = new GridFiveFiveFrontAdapter(mContext, imagePaths);
            gv_activity_shoot_shop_img_1.setAdapter(gridAdapter);
        } else if (position == 2) {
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
        } else if (position == 3) {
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
        } else if (position == 4) {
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
        } else if (position == 5) {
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
        } else if (position == 6) {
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
        } else if (position == 7) {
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
        } else if (position == 8) {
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
     * Uploads stringListAll.get(at) for group position under a random name: "zpb_pd" plus a UUID
     * with its hyphens stripped, ending in ".png" whatever the source format. fileUrl is an http
     * address built from the bucket, endpoint and folder constants plus that same name, matching
     * the key passed to beginupload.
     */
    private void imageUpload(int position, int at, List<String> stringListAll) {
        String vedioName = "zpb_pd" + UUID.randomUUID().toString().replaceAll("-", "") + ".png";
        String fileUrl = "http://" + Constants.AliOSS_BUCKETNAME + "." + Constants.AliOSS_ENDPOINT + "/" + Constants.AliOSS_FOLDER + vedioName;
        Log.e("pd_imagePaths", "progress-----------stringListAll.get()----->path:" + stringListAll.get(at).toString());
        // Progress is moved onto the UI thread because the callback touches the dialog and the
        // path fields that the submit branch reads.
        ossService.setProgressCallback(progress -> runOnUiThread(() -> {
            // Only an exact 100.0 counts as finished: the URL is stored for the group and the
            // loading dialog is dismissed. Any other value shows the dialog again.
            if (progress == 100.0) {
                if (position == 1) {
                    onePath = fileUrl;
                } else if (position == 2) {
                    twoPath = fileUrl;
                } else if (position == 3) {
                    threePath = fileUrl;
                } else if (position == 4) {
                    fourPath = fileUrl;
                } else if (position == 5) {
                    fivePath = fileUrl;
                } else if (position == 6) {
                    sixPath = fileUrl;
                } else if (position == 7) {
                    sevenPath = fileUrl;
                } else if (position == 8) {
                    eightPath = fileUrl;
                }
                // The stored URL is what response later joins into allPath; the local file path
                // itself is never sent.
                Log.e("pd_imagePaths", "拍店第" + position + "组，上传图片地址为：" + fileUrl);
                dialog.dismiss();
            } else {
                dialog.show();
            }

        }));
        // started after the callback is set, so an upload that ends at once still reports its 100
        ossService.beginupload(mContext, Constants.AliOSS_FOLDER + vedioName, stringListAll.get(at).toString());
    }

    /**
     * Configures the client for high-accuracy mode with GPS on, bd09ll coordinates and full
     * address data, so the listener can read city, district, street and number. The registered
     * listener then overwrites lat, lng and address on every fix, replacing anything the refresh
     * button wrote.
     */
    public void initLocation(LocationClient client) {
        Log.e("equalsCityName", "---------------执行定位");
        LocationClientOption option = new LocationClientOption();
        /**
         * 定位模式：高精度
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /**
         * 定位结果包含全部地址信息
         */
        option.setAddrType("all");
        /**
         * 打开GPS
         */
        option.setOpenGps(true);
        /**
         * 返回的坐标系：bd09ll
         */
        option.setCoorType("bd09ll");
        /**
         * 需要位置描述
         */
        option.setIsNeedLocationDescribe(true);
        /**
         * 需要返回地址信息
         */
        option.setIsNeedAddress(true);
        // Options are applied before the listener is registered, and both happen before the caller
        // invokes start.
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The StringBuilder text only feeds the log; the fields and labels below are set
                // from bdLocation directly.
                StringBuilder sb = new StringBuilder();
                sb.append("维度：").append(bdLocation.getLatitude()).append("\n");
                sb.append("经度：").append(bdLocation.getLongitude()).append("\n");
                sb.append("国家：").append(bdLocation.getCountry()).append("\n");
                sb.append("省：").append(bdLocation.getProvince()).append("\n");
                sb.append("市：").append(bdLocation.getCity()).append("\n");
                sb.append("区：").append(bdLocation.getDistrict()).append("\n");
                sb.append("街道：").append(bdLocation.getStreet()).append("\n");
                sb.append("详细地址：").append(bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber());
                sb.append("定位方式：");
                Log.e("tag", "当前的定位方式=" + bdLocation.getLocType());
                // Only GPS and network fixes get a method label; other location types leave that
                // part of the log text empty.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("GPS");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("网络");
                }
                Log.e("equalsCityName", "0-00000----------------定位的 地点：" + sb + ",经度：" + bdLocation.getLongitude() + ",维度：" + bdLocation.getLatitude());
                Log.e("equalsCityName", bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber());

                // Latitude and longitude become text here, and the submit branch sends them as
                // "lng,lat", longitude first.
                lat = String.valueOf(bdLocation.getLatitude());
                lng = String.valueOf(bdLocation.getLongitude());
                // Same join as the refresh branch, so address has one format whichever source
                // wrote it last.
                address = bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber();
                tv_fragment_me_jwd.setText("经纬度：" + bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                tv_fragment_me_address.setText(bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber());
            }
        });
    }

    /**
     * Clears the picked lists and the first four URLs, and stops the location client when one was
     * started. It also unregisters from EventBus, matching the registration in initEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imagePaths.clear();
        imagePaths2.clear();
        imagePaths3.clear();
        imagePaths4.clear();
        imagePaths5.clear();
        imagePaths6.clear();
        imagePaths7.clear();
        imagePaths8.clear();
        onePath = "";
        twoPath = "";
        threePath = "";
        fourPath = "";
        // client is null when permissions were refused, so the check skips the stop in that case.
        if (client != null) {
            client.stop();
            client = null;
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Presenter callback keyed by requestNum. data is compared with equals or turned into text, so
     * these branches expect string payloads.
     */
    @Override
    public <T> void response(T data, int requestNum) {
        switch (requestNum) {
            // A reply of "false" shows the error row and greys out and disables the commit button.
            // Any other reply hides the row and enables the button again.
            case 1://电话校验
                if (data.equals("false")) {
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
            // Shows the message and opens LoginActivity; this screen is not finished, so it stays
            // underneath.
            case 202:
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(ShootingShopsActivity.this, LoginActivity.class));
                break;
            // Submission succeeded: the loading dialog opened by the submit branch is dismissed
            // before the success dialog appears.
            case 2://提交成功
                if (dialog != null) {
                    dialog.dismiss();
                }

                showDialogYes();

                break;
            // Codes 1022 and 102 only show the payload as a toast and leave the button state
            // unchanged.
            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            // Closes the loading dialog and enables commit again, undoing the disable applied when
            // savePhotoInfo was called.
            case 10222:
                if (dialog != null) {
                    dialog.dismiss();
                }
                btn_activity_shoot_shop_commit.setBackgroundResource(R.drawable.shape_shoot_shop_commit_bg);
                btn_activity_shoot_shop_commit.setClickable(true);
                break;
            case 102:
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                break;
            // The final step before saving. On "false" the error row and a toast appear and
            // nothing is sent. Otherwise commit is enabled and two gates run in order: both
            // coordinates must be non-empty, and then groups 1 to 4 must each have an uploaded
            // URL.
            case 3://提交前电话校验
                if (data.equals("false")) {
                    rl_activity_shoot_shop_phone_error.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, "已有该商铺，请重新填写信息", Toast.LENGTH_SHORT).show();
                } else {
                    btn_activity_shoot_shop_commit.setBackgroundResource(R.drawable.shape_shoot_shop_commit_bg);
                    btn_activity_shoot_shop_commit.setClickable(true);
                    rl_activity_shoot_shop_phone_error.setVisibility(View.INVISIBLE);
                    if ((!TextUtils.isEmpty(lng)) && (!TextUtils.isEmpty(lat))) {
                        Log.e("pd_imagePaths", onePath + "-2:" + twoPath + "-3:" + threePath + "-4:" + fourPath);
                        // An upload still in progress has not yet written its path, so tapping
                        // commit during an upload stops here with the toast.
                        if (!TextUtils.isEmpty(onePath) && !TextUtils.isEmpty(twoPath) && !TextUtils.isEmpty(threePath) && !TextUtils.isEmpty(fourPath)) {
                            dialog = DialogUtil.createLoadingDialog(mContext, "信息提交中...");
                            // allPath is reset before joining, so a second attempt does not append
                            // to the previous list. Example: one to four are A, B, C and D and
                            // five to eight are empty, which gives "A,B,C,D,", and the trailing
                            // comma is then removed to leave "A,B,C,D".
                            allPath = "";
                            if (!TextUtils.isEmpty(onePath)) {
                                allPath = allPath + onePath + ",";
                            }
                            if (!TextUtils.isEmpty(twoPath)) {
                                allPath = allPath + twoPath + ",";
                            }
                            if (!TextUtils.isEmpty(threePath)) {
                                allPath = allPath + threePath + ",";
                            }
                            if (!TextUtils.isEmpty(fourPath)) {
                                allPath = allPath + fourPath + ",";
                            }
                            if (!TextUtils.isEmpty(fivePath)) {
                                allPath = allPath + fivePath + ",";
                            }
                            if (!TextUtils.isEmpty(sixPath)) {
                                allPath = allPath + sixPath + ",";
                            }
                            if (!TextUtils.isEmpty(sevenPath)) {
                                allPath = allPath + sevenPath + ",";
                            }
                            if (!TextUtils.isEmpty(eightPath)) {
                                allPath = allPath + eightPath + ",";
                            }
                            if (allPath.endsWith(",")) {
                                allPath = allPath.substring(0, allPath.length() - 1);
                            }
                            Log.e("allPath", "allPath拼接的图片allPath：" + allPath);
                            // Sends the phone number, the current city id, the joined URLs, the
                            // address text and "lng,lat". The commit button is then disabled, and
                            // only case 10222 or a later phone check enables it again.
                            mIShootingShopsAPresenter.savePhotoInfo(et_activity_shoot_shop_phone.getText().toString(), Tool.getUserAddress(mContext).getCityId(), allPath, address, lng + "," + lat);
                            btn_activity_shoot_shop_commit.setBackgroundResource(R.drawable.shape_shoot_shop_commit_bg_gray);
                            btn_activity_shoot_shop_commit.setClickable(false);
                        } else {
                            Toast.makeText(mContext, "请上传前4张图片", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "请刷新店铺定位", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    /**
     * dialog1 is the permission dialog from showPermissionNoticeDialog. dialog is the shared loading dialog
     * used by uploads and submission.
     */
    AlertDialog dialog1;
    Dialog dialog;

    /**
     * Builds a non-cancelable success dialog, hiding the second button and the info text. Its
     * visible button opens the record list with "release" set to "yes" and finishes this screen.
     */
    private void showDialogYes() {

        AlertDialog.Builder dialog2 = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_fb_close_yes2, null);
        dialog2.setView(view);
        // This local dialog hides the loading-dialog field of the same name, so the click handler
        // below dismisses the success dialog, not the loading one.
        AlertDialog dialog = dialog2.create();
        TextView btn_fb_close_yes_2_look = (TextView) view.findViewById(R.id.btn_fb_close_yes_2_look);
        TextView btn_fb_close_yes_2_open = (TextView) view.findViewById(R.id.btn_fb_close_yes_2_open);
        TextView tv_dialog_shop_details_title = (TextView) view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView tv_fb_info = (TextView) view.findViewById(R.id.tv_fb_info);
        tv_dialog_shop_details_title.setText("提交成功");
        tv_dialog_shop_details_msg.setText("您可以在“拍店记录”列表中进行查看");
        btn_fb_close_yes_2_open.setText("查看列表");
        tv_fb_info.setVisibility(View.GONE);
        btn_fb_close_yes_2_look.setVisibility(View.GONE);
        btn_fb_close_yes_2_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shootIntent = new Intent(mContext, ShootShopRecordActivity.class);
                shootIntent.putExtra("release", "yes");
                startActivity(shootIntent);
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Creates the permission notice dialog, pins it to the top of the window and makes it
     * non-cancelable. It stays up until a permission callback or an EventBus event dismisses it,
     * and it is stored in dialog1 for those callers.
     */
    public void showPermissionNoticeDialog() {
        AlertDialog.Builder dialog2 = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_first_syti, null);
        dialog2.setView(view);
        dialog1 = dialog2.create();
        WindowManager.LayoutParams params =
                new WindowManager.LayoutParams();
        // copyFrom keeps the window's existing attributes, so only the gravity changes.
        params.copyFrom(dialog1.getWindow().getAttributes());
        params.gravity = Gravity.TOP;
        dialog1.getWindow().setAttributes(params);
        dialog1.setCancelable(false);
        dialog1.show();
    }

    /**
     * The view interface's request hook; this screen supplies no data and returns null for every
     * flag.
     */
    @Override
    public <T> T request(int requestFlag) {
        return null;
    }
}

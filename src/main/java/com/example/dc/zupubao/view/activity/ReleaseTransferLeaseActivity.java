/*
 * An Android form screen for publishing a shop listing, either a transfer ("zhr") or a lease
 * ("cz"), chosen by the "type" intent extra. initEvent sets up the mode, asks the presenter for
 * the city's areas and builds a photo grid whose list always ends in a "000000" add tile. On
 * submit, commitReleaseInfo checks the fields in order, then commitNetData uploads each picked
 * photo to Aliyun OSS under a random name. When the count of finished uploads reaches the photo
 * count, the comma-joined public URLs go to the presenter's save call. The presenter answers
 * through response(), whose result codes build the area popup, show the success dialog or show
 * errors.
 */
package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.AreasOneAdapter;
import com.example.dc.zupubao.adapter.AreasTwoAdapter;
import com.example.dc.zupubao.adapter.GridsetAdapter;
import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.AreasShopBusinessTypeEntity;
import com.example.dc.zupubao.presenter.impl.ReleaseTransferLeaseAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IReleaseTransferLeaseAPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.OssService;
import com.example.dc.zupubao.util.PermissionsUtils;
import com.example.dc.zupubao.util.TextColorHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.gridview.MyGridView;
import com.example.dc.zupubao.view.diy.popup.CommonPopupWindow;
import com.example.dc.zupubao.view.inter.IReleaseTransferLeaseAView;
import com.lidong.photopicker.ImageCaptureManager;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Acts as the view for the release presenter: it gathers form input and photo URLs, then receives
 * the presenter's results in response() keyed by an int code.
 */
public class ReleaseTransferLeaseActivity extends BaseActivity implements View.OnClickListener, IReleaseTransferLeaseAView {
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.gv_activity_release_transfer_lease)
    MyGridView gv_activity_release_transfer_lease;
    /**
     * Replaced by a new adapter each time the photo list is rebuilt.
     */
    private GridsetAdapter gridAdapter;
    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    private final static int REQUEST_CAMERA_CODE = 10;
    private final static int REQUEST_PREVIEW_CODE = 20;
    /**
     * Photo list shown in the grid. After initPicker and after each loadAdpater call its last
     * entry is the "000000" add tile, so its size is the photo count plus one.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImageCaptureManager captureManager;
    @BindView(R.id.btn_activity_release_transfer_lease_commit)
    Button btn_activity_release_transfer_lease_commit;
    /**
     * Real photo paths for the current submission, without the add tile; rebuilt on each submit
     * and read by the upload loop and the completion check.
     */
    List<String> stringList1 = new ArrayList<>();
    OssService ossService;
    Dialog dialog;
    /**
     * Number of progress reports equal to 100 received for the current submission; compared with
     * stringList1.size() to detect that all uploads are done.
     */
    int uploadSize;
    /**
     * Public URLs of the uploaded photos, added in the order uploads are started.
     */
    List<String> dataImgUrl = new ArrayList<>();
    /**
     * Set once the presenter reports a save; after that, progress reports that do not complete a
     * submission dismiss the loading dialog instead of showing it.
     */
    public boolean isYes = false;
    /**
     * Comma-joined URLs built from dataImgUrl once every upload has reported 100.
     */
    String allPhotoAll = "";
    @BindView(R.id.rl_activity_release_transfer_lease_areas)
    RelativeLayout rl_activity_release_transfer_lease_areas;
    @BindView(R.id.tv_activity_release_rent_seek_qy_v)
    TextView tv_activity_release_rent_seek_qy_v;
    @BindView(R.id.et_activity_release_transfer_lease_address)
    EditText et_activity_release_transfer_lease_address;
    @BindView(R.id.et_activity_release_transfer_lease_mj)
    EditText et_activity_release_transfer_lease_mj;
    @BindView(R.id.et_activity_release_transfer_lease_yzj)
    EditText et_activity_release_transfer_lease_yzj;
    @BindView(R.id.et_activity_release_transfer_lease_zrf)
    EditText et_activity_release_transfer_lease_zrf;
    @BindView(R.id.et_activity_release_transfer_lease_lxr)
    EditText et_activity_release_transfer_lease_lxr;
    @BindView(R.id.witch_my)
    Switch witch_my;
    private IReleaseTransferLeaseAPresenter mIReleaseTransferLeaseAPresenter;
    /**
     * Stays "0" if the type extra is missing or is neither "zhr" nor "cz".
     */
    private String commitType = "0";//区分商铺出租--1：转让0：出租
    /**
     * Follows the switch: "1" when checked, "0" otherwise. It is sent only with transfer saves.
     */
    private String transfeeFlag = "0";
    /**
     * Fields shown only in transfer mode; lease mode hides them.
     */
    @BindView(R.id.ll_activity_release_transfer_lease_gone)
    LinearLayout ll_activity_release_transfer_lease_gone;
    /**
     * "zhr" or "cz" from the launching intent, or null when the extra is absent. A null or unknown
     * value takes the lease checks on submit, but then releaseBrandNetData sends nothing.
     */
    String type;
    /**
     * Passed to PermissionsUtils; if the user refuses the requested permissions, it shows a notice
     * and closes the screen.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(mContext, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用请允许权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * The title-bar return button opens the leave confirmation instead of closing the screen
     * directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_app_title_return:
                showDialogCloseYes(0);
                break;
            case R.id.rl_activity_release_transfer_lease_areas:
                openPopupWindowPpTzqy();
                break;
            case R.id.btn_activity_release_transfer_lease_commit:
                commitReleaseInfo();
                break;
        }
    }

    /**
     * Each check stops at its first failure with a toast; only when all pass does it log the
     * analytics event and start the upload. The transfer branch differs from the lease branch only
     * in also requiring the transfer fee.
     */
    private void commitReleaseInfo() {
        stringList1.clear();
        //去掉占位图片，它只用于页面显示，提交时不用
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("000000")) {
                stringList1.add(imagePaths.get(i));
            }
        }
        if (!TextUtils.isEmpty(type) && type.equals("zhr")) {
            // imagePaths still holds the add tile, so size 1 means no photo was picked; one photo
            // plus the tile gives 2 and passes.
            if (imagePaths.size() < 2) {
                Toast.makeText(mContext, "请最少上传一张图片", Toast.LENGTH_SHORT).show();
            } else if (tv_activity_release_rent_seek_qy_v.getText().equals("请选择")) {
                Toast.makeText(mContext, "请选择区域", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_address.getText().toString())) {
                Toast.makeText(mContext, "请填写详细地址", Toast.LENGTH_SHORT).show();
            } else if (et_activity_release_transfer_lease_address.getText().toString().length() < 5) {
                Toast.makeText(mContext, "请输入不少于五个字的详细地址", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_mj.getText().toString())) {
                Toast.makeText(mContext, "请填写使用面积", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_yzj.getText().toString())) {
                Toast.makeText(mContext, "请填写月租金", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_zrf.getText().toString())) {
                Toast.makeText(mContext, "请填写转让费", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_lxr.getText().toString())) {
                Toast.makeText(mContext, "请填写联系人", Toast.LENGTH_SHORT).show();
            } else {
                MobclickAgent.onEvent(mContext, "publish_Shop_transfer_transfer_information_publish_click", "发布_商铺转让_转让信息页面_发布_点击");
                commitNetData();
            }
        } else {
            if (imagePaths.size() < 2) {
                Toast.makeText(mContext, "请最少上传一张图片", Toast.LENGTH_SHORT).show();
            } else if (tv_activity_release_rent_seek_qy_v.getText().equals("请选择")) {
                Toast.makeText(mContext, "请选择区域", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_address.getText().toString())) {
                Toast.makeText(mContext, "请填写详细地址", Toast.LENGTH_SHORT).show();
            } else if (et_activity_release_transfer_lease_address.getText().toString().length() < 5) {
                Toast.makeText(mContext, "请输入不少于五个字的详细地址", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_mj.getText().toString())) {
                Toast.makeText(mContext, "请填写使用面积", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_yzj.getText().toString())) {
                Toast.makeText(mContext, "请填写月租金", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_activity_release_transfer_lease_lxr.getText().toString())) {
                Toast.makeText(mContext, "请填写联系人", Toast.LENGTH_SHORT).show();
            } else {
                MobclickAgent.onEvent(mContext, "publish_Shop_lease_lease_information_publish_click", "发布_商铺出租_出租信息页面_发布_点击");
                commitNetData();
            }
        }

    }

    /**
     * The presenter must exist before getAreas is called. The type branch sets commitType, the
     * title and the fee section; an unknown type leaves all three untouched.
     */
    @Override
    protected void initEvent() {
        getpermission();
        mIReleaseTransferLeaseAPresenter = new ReleaseTransferLeaseAPresenterImpl(this);
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            if (type.equals("zhr")) {
                commitType = "1";
                tv_app_title_title.setText("转让信息");
                ll_activity_release_transfer_lease_gone.setVisibility(View.VISIBLE);
            } else if (type.equals("cz")) {
                commitType = "0";
                tv_app_title_title.setText("出租信息");
                ll_activity_release_transfer_lease_gone.setVisibility(View.GONE);
            }
        }
        // The result comes back as response code 1, which builds the area popup; until then window
        // is null and tapping the area row does nothing.
        mIReleaseTransferLeaseAPresenter.getAreas(Tool.getUserAddress(mContext).getCityId(), "0");
        rl_app_title_return.setOnClickListener(this);
        rl_activity_release_transfer_lease_areas.setOnClickListener(this);
        btn_activity_release_transfer_lease_commit.setOnClickListener(this);
        initPicker();
        // Keeps transfeeFlag in step with the switch so the save call can read it without touching
        // the view.
        witch_my.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    transfeeFlag = "1";
                } else {
                    transfeeFlag = "0";
                }
            }
        });
    }

    /**
     * Requests location, phone state, storage and camera at start; the outcome goes to
     * permissionsResult.
     */
    private void getpermission() {
        //权限检测
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // Static flag on PermissionsUtils, set before the check so it applies to this request.
        PermissionsUtils.showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转
        //这里的this不是上下文，是Activity对象！
        PermissionsUtils.getInstance().chekPermissions(this, permission, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionsUtils, which reports through permissionsResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //接管
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void initPicker() {
        //获取读写权限
        String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks for storage access with request code 1 when write access is missing. The grid is
        // set up either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, mPermissionList, 1);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Integer screen width in inches, raised to at least 3 columns; for example 1080 px at 480
        // dpi gives 2, which becomes 3.
        int columns = dm.widthPixels / dm.densityDpi;
        if (columns < 3) {
            columns = 3;
        }
        gv_activity_release_transfer_lease.setNumColumns(columns);
        gv_activity_release_transfer_lease.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                // Tapping the add tile opens the multi-select picker, capped at 6 and with the
                // camera offered. Any other tile opens the preview at that position. Both pass the
                // current imagePaths and return through onActivityResult.
                if ("000000".equals(item)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(6); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });

        // Seeds the list with only the add tile so an empty grid still offers a way to pick
        // photos.
        imagePaths.add("000000");
        gridAdapter = new GridsetAdapter(mContext, imagePaths);
        gv_activity_release_transfer_lease.setAdapter(gridAdapter);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker or preview leaves the grid unchanged. Both
     * result lists replace imagePaths through loadAdpater.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);
                    break;
            }
        }
    }

    /**
     * Replaces imagePaths with the returned paths and moves the add tile to the end.
     * remove(Object) drops its first occurrence, then it is appended again. For example, a picker
     * result of [a, b] gives [a, b, "000000"]. The passed list itself is changed.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        paths.add("000000");
        imagePaths.addAll(paths);
        gridAdapter = new GridsetAdapter(mContext, imagePaths);
        gv_activity_release_transfer_lease.setAdapter(gridAdapter);
        try {
            JSONArray obj = new JSONArray(imagePaths);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public <T> T request(int i) {
        return null;
    }

    /**
     * Result codes come from the presenter: 1 carries the areas JSON, 2 and 3 mean the listing was
     * saved, 102 and 1022 carry a message to show, and 202 shows its message and opens the login
     * screen while this screen stays open.
     */
    @Override
    public <T> void response(T response, int a) {
        switch (a) {
            case 1://获取信息
                // Reads the "areas" field as a list of AreasBean, replaces areasBeans and rebuilds
                // the popup from it.
                JSONObject jsonObject2 = JSONObject.parseObject((String) response);
                String jsonArray = jsonObject2.getString("areas");
                areasBeans = JSON.parseArray(jsonArray, AreasShopBusinessTypeEntity.AreasBean.class);
                initAreasDataBind(areasBeans);
                break;
            case 2:
                //成功
                DialogUtil.closeDialog(dialog);
                dialog.dismiss();
                isYes = true;
                showDialogCloseYes2();
                break;
            case 3:
                //成功
                DialogUtil.closeDialog(dialog);
                dialog.dismiss();
                isYes = true;
                showDialogCloseYes2();
                break;
            case 1022:
                Toast.makeText(mContext, (String) response, Toast.LENGTH_SHORT).show();
                break;
            case 102:
                Toast.makeText(mContext, (String) response, Toast.LENGTH_SHORT).show();
                break;
            case 202:
                Toast.makeText(mContext, "" + response, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    /**
     * State for the two-level area popup: the first-level list, the children of the last tapped
     * first-level area, the popup and its two lists and adapters.
     */
    List<AreasShopBusinessTypeEntity.AreasBean> areasBeans = new ArrayList<>();
    List<AreasShopBusinessTypeEntity.AreasBean.ChildListBeanX> childListBeanXList = new ArrayList<>();
    CommonPopupWindow window;
    ListView lv_areas_one;
    ListView lv_areas_two;
    AreasOneAdapter oneAdapter;
    AreasTwoAdapter twoAdapter;

    /**
     * Builds the popup but does not show it; openPopupWindowPpTzqy does that. Its height is half
     * the screen height, for example 960 px on a 1920 px screen.
     */
    private void initAreasDataBind(List<AreasShopBusinessTypeEntity.AreasBean> areasBeans) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = (int) (dm.heightPixels * 0.5);
        window = new CommonPopupWindow(mContext, R.layout.pop_arease, ViewGroup.LayoutParams.MATCH_PARENT, height) {
            @Override
            protected void initWindow() {
                super.initWindow();
                PopupWindow instance = getPopupWindow();
                // Undoes the dimming applied in openPopupWindowPpTzqy when the popup closes by any
                // route.
                instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 更改popupWindow以外屏幕的亮度
                        WindowManager.LayoutParams lp = ReleaseTransferLeaseActivity.this.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ReleaseTransferLeaseActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        ReleaseTransferLeaseActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }

            @Override
            protected void initView() {
                View view = getContentView();
                lv_areas_one = (ListView) view.findViewById(R.id.lv_item_double_list_1);
                lv_areas_two = (ListView) view.findViewById(R.id.lv_item_double_list_2);
                oneAdapter = new AreasOneAdapter(ReleaseTransferLeaseActivity.this.mContext, areasBeans);
                lv_areas_one.setAdapter(oneAdapter);
                twoAdapter = new AreasTwoAdapter(ReleaseTransferLeaseActivity.this.mContext, areasBeans.get(0).getChildList());
                lv_areas_two.setAdapter(twoAdapter);

            }

            @Override
            protected void initEvent() {
                // Tapping an area marks it, remembers its name and id, loads its children into the
                // second list and swaps in a sub-area listener bound to those children. The area
                // id is saved to areasOneV only when a sub-area is then picked.
                lv_areas_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        oneAdapter.setCheckItem(position);
                        areasOne = areasBeans.get(position).getName();
                        final String oneV = areasBeans.get(position).getId();
                        childListBeanXList = areasBeans.get(position).getChildList();
                        twoAdapter = new AreasTwoAdapter(ReleaseTransferLeaseActivity.this.mContext, childListBeanXList);
                        lv_areas_two.setAdapter(twoAdapter);
                        lv_areas_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                twoAdapter.setCheckItem(position);
                                areasTwo = childListBeanXList.get(position).getChildName();
                                areasOneV = oneV;
                                areasTwoV = childListBeanXList.get(position).getChildId();
                                // The label shows "area-subarea", which is also what the submit
                                // check compares with the prompt text.
                                tv_activity_release_rent_seek_qy_v.setText(areasOne + "-" + areasTwo);
                                window.dismisss();
                            }
                        });
                    }
                });
                // Listener in effect until a first-level area is tapped; it takes the pick from
                // the first area's children, matching what initView showed.
                lv_areas_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        twoAdapter.setCheckItem(position);
                        tv_activity_release_rent_seek_qy_v.setText(areasBeans.get(0).getName() + "-" + areasBeans.get(0).getChildList().get(position).getChildName());
                        areasOneV = areasBeans.get(0).getId();
                        areasTwoV = areasBeans.get(0).getChildList().get(position).getChildId();
                        window.dismisss();
                    }
                });
            }
        };
    }
    @BindView(R.id.activity_popup)
    RelativeLayout activity_popup;
    PopupWindow win;
    /**
     * Names build the area label; the V values are the ids sent with the save. All stay empty
     * until a sub-area is picked.
     */
    String areasOne = "", areasTwo = "",areasOneV = "", areasTwoV = "";

    /**
     * Hides the keyboard first and returns quietly if the areas have not loaded yet. Showing the
     * popup dims the screen behind it to 0.3 alpha, which its dismiss listener restores.
     */
    private void openPopupWindowPpTzqy() {
        Tool.hideKeyboard(this, activity_popup);
        if (window == null) {
            return;
        }
        win = window.getPopupWindow();
        win.setAnimationStyle(R.style.animTranslate);
        window.showAtLocation(activity_popup, Gravity.BOTTOM, 0, 0);//在底部显示
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //对图片进行遍历提交到服务器
    private void commitNetData() {
        // Reset so the completion check and the saved photo list hold only this submission's uploads.
        uploadSize = 0;
        dataImgUrl.clear();
        allPhotoAll = "";
        // A new OSS client is built from the constant credentials on each submission, then the
        // loading dialog is created and one upload is started per photo in stringList1.
        ossService = new OssService(mContext, Constants.AliOSS_ACCESSKEYID, Constants.AliOSS_ACCESSKEYSECRET,
                Constants.AliOSS_ENDPOINT, Constants.AliOSS_BUCKETNAME);
        ossService.initOSSClient();
        dialog = DialogUtil.createLoadingDialog(mContext, "发布中...");
        Log.e("imagePath", "汇总的集合：" + stringList1.size());
        for (int i = 0; i < stringList1.size(); i++) {
            imageUpload(i);
        }
    }

    /**
     * Each photo gets "zpb" plus a UUID with its dashes removed and ".png". The public URL is
     * recorded in dataImgUrl before the upload starts, so URLs follow start order.
     */
    private void imageUpload(int n) {
        //阿里云图片名字格式
        String endPhotoName = "zpb" + UUID.randomUUID().toString().replaceAll("-", "") + ".png";
        String endPhotoNamePath = "http://" + Constants.AliOSS_BUCKETNAME + "." + Constants.AliOSS_ENDPOINT + "/" + Constants.AliOSS_FOLDER + endPhotoName;
        Log.e("imagePaths", "progress-----------stringListAll.get()----->path:" + stringList1.get(n).toString());
        String AliOSS_FOLDER = Constants.AliOSS_FOLDER;
        dataImgUrl.add(endPhotoNamePath);
        //设置图片上传进度回调
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, so the counter and dialog are changed from one
                        // thread. Only an exact 100 counts; with three photos, the third 100
                        // report starts the join and the save.
                        if (progress == 100) {
                            uploadSize++;
                        }
                        //判断图片是否全部上传完成
                        if (uploadSize == stringList1.size() && progress == 100) {
                            Log.e("imagePaths", "progress-----条件成立");
                            for (int j = 0; j < dataImgUrl.size(); j++) {
                                allPhotoAll = allPhotoAll + dataImgUrl.get(j).toString() + ",";
                            }
                            // Drops the trailing comma, for example "u1,u2," becomes "u1,u2".
                            allPhotoAll = allPhotoAll.substring(0, allPhotoAll.length() - 1);
                            Log.e("imagePaths", "图片最终拼接的字符串：-->" + allPhotoAll);
                            //调用提交到服务器
                            releaseBrandNetData(allPhotoAll);
                        } else {
                            Log.e("imagePaths", "progress-----条件失败");
                            // A report that does not complete the set shows the loading dialog,
                            // unless a save has already succeeded.
                            if (isYes) {
                                dialog.dismiss();
                            } else {
                                dialog.show();
                            }

                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                });
            }
        });
        //阿里云图片上传 (after the callback is set, so an upload that ends at once still reports its 100)
        ossService.beginupload(mContext, AliOSS_FOLDER + endPhotoName, stringList1.get(n).toString());


    }

    /**
     * Transfer saves also send the transfer fee and transfeeFlag; lease saves leave them out. Both
     * send the user's city id, commitType, the joined URLs, both area ids, address, area, rent and
     * contact.
     */
    private void releaseBrandNetData(String s) {
        if (!TextUtils.isEmpty(type) && type.equals("zhr")) {
            mIReleaseTransferLeaseAPresenter.saveInfoZhr(Tool.getUserAddress(mContext).getCityId(), commitType, s,
                    areasOneV, areasTwoV, et_activity_release_transfer_lease_address.getText().toString(),
                    et_activity_release_transfer_lease_mj.getText().toString(),
                    et_activity_release_transfer_lease_yzj.getText().toString(),
                    et_activity_release_transfer_lease_zrf.getText().toString(),
                    transfeeFlag,
                    et_activity_release_transfer_lease_lxr.getText().toString());
        } else if (!TextUtils.isEmpty(type) && type.equals("cz")) {
            mIReleaseTransferLeaseAPresenter.saveInfoCz(Tool.getUserAddress(mContext).getCityId(), commitType, s,
                    areasOneV, areasTwoV, et_activity_release_transfer_lease_address.getText().toString(),
                    et_activity_release_transfer_lease_mj.getText().toString(),
                    et_activity_release_transfer_lease_yzj.getText().toString(),
                    et_activity_release_transfer_lease_lxr.getText().toString());
        }
    }

    /**
     * Mode 0 asks whether to abandon the listing and closes the screen on confirm. Mode 1 calls
     * BaseApplication.finishActivity, then shows a success message with a button that opens
     * MyFbActivity on the tab matching type.
     */
    private void showDialogCloseYes(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_fb_close_yes, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_dialog_shop_details_title = (TextView) view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = (TextView) view.findViewById(R.id.tv_dialog_shop_details_msg);
        LinearLayout ll_dialog_fb_close_yes_two = (LinearLayout) view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        TextView tv_dialog_shop_details_cancel = (TextView) view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_dialog_shop_details_commit = (TextView) view.findViewById(R.id.tv_dialog_shop_details_commit);
        LinearLayout ll_dialog_fb_close_yes_one = (LinearLayout) view.findViewById(R.id.ll_dialog_fb_close_yes_one);
        TextView tv_dialog_shop_details_yes = (TextView) view.findViewById(R.id.tv_dialog_shop_details_yes);
        if (i == 0) {
            tv_dialog_shop_details_title.setText("温馨提示");
            tv_dialog_shop_details_msg.setText("确定取消本次发布吗？");
            ll_dialog_fb_close_yes_one.setVisibility(View.GONE);
            ll_dialog_fb_close_yes_two.setVisibility(View.VISIBLE);
            tv_dialog_shop_details_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_dialog_shop_details_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

        } else if (i == 1) {
            //关闭全部
            BaseApplication.finishActivity();
            tv_dialog_shop_details_title.setText("商铺发布成功");
            String a = "“我的-我的发布”";
            String[] colorae = {a};
            tv_dialog_shop_details_msg.setText(TextColorHelper.getTextSpan(mContext, getResources().getColor(R.color.color_64abff), "您可以在“我的-我的发布”中管理您的商铺", colorae));
            ll_dialog_fb_close_yes_one.setVisibility(View.VISIBLE);
            ll_dialog_fb_close_yes_two.setVisibility(View.GONE);
            tv_dialog_shop_details_yes.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(mContext, MyFbActivity.class);
                if (!TextUtils.isEmpty(type) && type.equals("zhr")) {
                    intent.putExtra("tab", "zhr");
                } else {
                    intent.putExtra("tab", "cz");
                }
                startActivity(intent);
                finish();
            });
        }
        // Not cancelable, so the dialog can only be left through its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Success dialog shown after a save. Both buttons open MyFbActivity on the tab matching type
     * and close this screen; the second also passes vip "yes". BaseApplication.finishActivity is
     * called while the dialog is built.
     */
    private void showDialogCloseYes2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_fb_close_yes2, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView btn_fb_close_yes_2_look = (TextView) view.findViewById(R.id.btn_fb_close_yes_2_look);
        TextView btn_fb_close_yes_2_open = (TextView) view.findViewById(R.id.btn_fb_close_yes_2_open);
        BaseApplication.finishActivity();
        btn_fb_close_yes_2_look.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(mContext, MyFbActivity.class);
            if (!TextUtils.isEmpty(type) && type.equals("zhr")) {
                intent.putExtra("tab", "zhr");
            } else {
                intent.putExtra("tab", "cz");
            }
            startActivity(intent);
            finish();
        });
        btn_fb_close_yes_2_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, MyFbActivity.class);
                if (!TextUtils.isEmpty(type) && type.equals("zhr")) {
                    intent.putExtra("tab", "zhr");
                } else {
                    intent.putExtra("tab", "cz");
                }
                intent.putExtra("vip", "yes");
                startActivity(intent);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the leave-confirmation dialog and consumes the key event; other keys go on
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialogCloseYes(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        // Layout handed to BaseActivity, whose view fields are bound through the BindView
        // annotations.
        return R.layout.activity_release_transfer_lease;
    }
}

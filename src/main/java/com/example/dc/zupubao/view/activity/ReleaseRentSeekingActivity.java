/*
 * Collects and submits a shop-wanted listing for the user's current city. On start the screen
 * checks permissions, creates the presenter and asks it for area, planned-business and shop-type
 * data. The presenter answers through response(). Index 1 carries JSON that is parsed into three
 * bottom popups: a two-level planned-business picker, a two-level area picker and a one-level
 * shop-type picker. Each pick writes display text into a label and ids into fields, which
 * commitData validates and passes to saveData. Index 2 shows the success dialog. The back key and
 * the title return button both ask for confirmation before leaving.
 */
package com.example.dc.zupubao.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.AreasOneAdapter;
import com.example.dc.zupubao.adapter.AreasTwoAdapter;
import com.example.dc.zupubao.adapter.ShopBusinesOneAdapter;
import com.example.dc.zupubao.adapter.ShopBusinesTwoAdapter;
import com.example.dc.zupubao.adapter.TypeOneAdapter;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.AreasShopBusinessTypeEntity;
import com.example.dc.zupubao.presenter.impl.ReleaseRentSeekingAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IReleaseRentSeekingAPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.PermissionsUtils;
import com.example.dc.zupubao.util.TextColorHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.popup.CommonPopupWindow;
import com.example.dc.zupubao.view.inter.IReleaseRentSeekingAView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布-商铺求租-求租信息页面
 */

public class ReleaseRentSeekingActivity extends BaseActivity implements View.OnClickListener, IReleaseRentSeekingAView {

    @BindView(R.id.rl_activity_release_rent_seek_jy)
    RelativeLayout rl_activity_release_rent_seek_jy;
    @BindView(R.id.rl_activity_release_rent_seek_lx)
    RelativeLayout rl_activity_release_rent_seek_lx;
    @BindView(R.id.rl_activity_release_rent_seek_qy)
    RelativeLayout rl_activity_release_rent_seek_qy;
    @BindView(R.id.btn_activity_release_rent_seek_commit)
    Button btn_activity_release_rent_seek_commit;
    @BindView(R.id.et_activity_release_rent_seek_mj_1)
    EditText et_activity_release_rent_seek_mj_1;
    @BindView(R.id.et_activity_release_rent_seek_mj_2)
    EditText et_activity_release_rent_seek_mj_2;
    @BindView(R.id.et_activity_release_rent_seek_zj_1)
    EditText et_activity_release_rent_seek_zj_1;
    @BindView(R.id.et_activity_release_rent_seek_zj_2)
    EditText et_activity_release_rent_seek_zj_2;
    @BindView(R.id.tv_activity_release_rent_seek_jhjy_v)
    TextView tv_activity_release_rent_seek_jhjy_v;
    @BindView(R.id.tv_activity_release_rent_seek_qy_v)
    TextView tv_activity_release_rent_seek_qy_v;
    @BindView(R.id.tv_activity_release_rent_seek_lx_v)
    TextView tv_activity_release_rent_seek_lx_v;
    @BindView(R.id.activity_popup)
    RelativeLayout activity_popup;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.et_activity_release_rent_seek_lxr)
    EditText et_activity_release_rent_seek_lxr;
    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;

    /**
     * Child areas of the first-level area last tapped in the area popup. It is replaced on each
     * first-list tap, and the second-list listener installed at that moment reads it.
     */
    List<AreasShopBusinessTypeEntity.AreasBean.ChildListBeanX> childListBeanXList = new ArrayList<>();
    /**
     * Child business types of the first-level type last tapped in the planned-business popup. It
     * works like the area child list above.
     */
    List<AreasShopBusinessTypeEntity.ShopBusinessTypesBean.ChildListBean> childListBeans = new ArrayList<>();
    /**
     * Area popup. It stays null until response index 1 builds it, so openPopupWindowPpTzqy does
     * nothing before the data arrives.
     */
    CommonPopupWindow window;
    /**
     * Planned-business popup. It is null until response index 1 builds it, and openPopupWindowPpJy
     * checks for that.
     */
    CommonPopupWindow window_jy;
    /**
     * Shop-type popup. It is null until response index 1 builds it, and openPopupWindowPpLx checks
     * for that.
     */
    CommonPopupWindow window_lx;
    /**
     * Underlying PopupWindow of the area popup, fetched again each time the popup opens so the
     * animation style can be set before showing.
     */
    PopupWindow win;
    PopupWindow win_jy;
    PopupWindow win_lx;
    ListView lv_areas_one;
    ListView lv_areas_two;
    ListView lv_areas_two_jy;
    ListView lv_areas_one_jy;
    ListView lv_areas_two_lx;
    ListView lv_areas_one_lx;

    /**
     * Adapters for the picker lists. Both second-level adapters are recreated whenever a new
     * first-level row is tapped.
     */
    AreasOneAdapter oneAdapter;
    AreasTwoAdapter twoAdapter;
    ShopBusinesOneAdapter sboneAdapter;
    ShopBusinesTwoAdapter sbtwoAdapter;
    TypeOneAdapter typeOneAdapter;


    /**
     * First- and second-level area names, joined with "-" to form the area label text.
     */
    String areasOne = "";
    String areasTwo = "";
    //省市区
    String areasOneV = "";
    String areasTwoV = "";

    /**
     * First- and second-level planned-business names used for the label text.
     */
    String sbOne = "";
    String sbTwo = "";
    //计划经营
    String sbOneV = "";
    String sbTwoV = "";

    /**
     * Id of the chosen shop type, sent as the eleventh saveData argument.
     */
    String lxOneV = "";
    private IReleaseRentSeekingAPresenter mIReleaseRentSeekingAPresenter;
    AreasShopBusinessTypeEntity areasShopBusinessTypeEntity;
    /**
     * Loading dialog created just before saveData. Response indexes 2, 202, 1022 and 102 close it.
     */
    Dialog dialog;

    /**
     * Layout resource for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_release_rent_seek;
    }


    /**
     * Sets up the title, the permission check and the click handlers. It creates the presenter and
     * then asks it for the picker data. It passes the user's city id and "2", the same pair later
     * sent first to saveData. The popups are built only when that request answers with index 1.
     */
    @Override
    protected void initEvent() {
        //发布_商铺求租_求租信息页面_展现
        MobclickAgent.onEvent(mContext, "publish_Shop_renting_renting_information_show", "发布_商铺求租_求租信息页面_展现");
        tv_app_title_title.setText("求租信息");
        rl_app_title_return.setOnClickListener(this);
        getpermission();
        rl_activity_release_rent_seek_qy.setOnClickListener(this);
        rl_activity_release_rent_seek_jy.setOnClickListener(this);
        rl_activity_release_rent_seek_lx.setOnClickListener(this);
        btn_activity_release_rent_seek_commit.setOnClickListener(this);
        mIReleaseRentSeekingAPresenter = new ReleaseRentSeekingAPresenterImpl(this);
        mIReleaseRentSeekingAPresenter.getAreasAll(Tool.getUserAddress(mContext).getCityId(), "2");

    }

    /**
     * Checks four runtime permissions through PermissionsUtils. The outcome arrives in
     * permissionsResult, and onRequestPermissionsResult must forward the system result for that
     * callback to fire.
     */
    private void getpermission() {
        String[] permissions = new String[]{
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
        };

        // This static flag is set before the check so that PermissionsUtils sees it during this
        // call.
        PermissionsUtils.showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转
        //这里的this不是上下文，是Activity对象！
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);

    }

    /**
     * Hands the system's permission answer to PermissionsUtils, which then calls passPermissons or
     * forbitPermissons on permissionsResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Permission callback, created as a field initializer so it exists before initEvent runs
     * getpermission. A grant needs no action. A refusal shows a toast and closes the screen.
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
     * Routes clicks from the three picker rows, the submit button and the title return button.
     * Each one is registered in initEvent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_release_rent_seek_lx:
                //商铺类型弹窗
                openPopupWindowPpLx();
                break;
            case R.id.rl_activity_release_rent_seek_jy:
                //跳转计划经营类型弹窗
                openPopupWindowPpJy();
                break;
            case R.id.btn_activity_release_rent_seek_commit:
                //提交数据
                commitData();
                break;
            case R.id.rl_activity_release_rent_seek_qy:
                //弹出投资区域弹窗
                openPopupWindowPpTzqy();
                break;
            case R.id.rl_app_title_return:
                //公共标题返回键
                showDialogCloseYes(0);
                break;
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Checks run in a fixed order, and only the first failure is reported as a toast, so one
        // tap gives one message. An unpicked row still shows its placeholder "请选择", because picks
        // replace that text. The area and rent pairs are compared as integers after both sides are
        // non-empty. For example, a minimum area of 50 and a maximum of 30 gives 30 < 50 and the
        // toast. Equal values pass, because the test is strict.
        if (tv_activity_release_rent_seek_jhjy_v.getText().equals("请选择")) {
            Toast.makeText(mContext, "请选择计划经营", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_activity_release_rent_seek_mj_1.getText().toString())) {
            Toast.makeText(mContext, "请填写最小面积", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_activity_release_rent_seek_mj_2.getText().toString())) {
            Toast.makeText(mContext, "请填写最大面积", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(et_activity_release_rent_seek_mj_2.getText().toString()) < Integer.valueOf(et_activity_release_rent_seek_mj_1.getText().toString())) {
            Toast.makeText(mContext, "最小面积不能大于最大面积", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_activity_release_rent_seek_zj_1.getText().toString())) {
            Toast.makeText(mContext, "请填写最少租金", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_activity_release_rent_seek_zj_2.getText().toString())) {
            Toast.makeText(mContext, "请填写最多租金", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(et_activity_release_rent_seek_zj_2.getText().toString()) < Integer.valueOf(et_activity_release_rent_seek_zj_1.getText().toString())) {
            Toast.makeText(mContext, "最少租金不能大于最多租金", Toast.LENGTH_SHORT).show();
        } else if (tv_activity_release_rent_seek_qy_v.getText().equals("请选择")) {
            Toast.makeText(mContext, "请选择区域", Toast.LENGTH_SHORT).show();
        } else if (tv_activity_release_rent_seek_lx_v.getText().equals("请选择")) {
            Toast.makeText(mContext, "请选择商铺类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_activity_release_rent_seek_lxr.getText().toString())) {
            Toast.makeText(mContext, "请填写联系人", Toast.LENGTH_SHORT).show();
        } else {
            //发布_商铺求租_求租信息页面_发布_点击
            MobclickAgent.onEvent(mContext, "publish_Shop_renting_renting_information_publish_click", "发布_商铺求租_求租信息页面_发布_点击");
            // The dialog is created before the request so that every response path listed on the
            // dialog field can close it.
            dialog = DialogUtil.createLoadingDialog(mContext, "提交中...");
            // Sends the city id, "2", the business ids, the area and rent ranges, the area ids,
            // the shop-type id and the contact name as text, in the order saveData takes them.
            mIReleaseRentSeekingAPresenter.saveData(Tool.getUserAddress(mContext).getCityId(),
                    "2",
                    sbOneV,
                    sbTwoV,
                    et_activity_release_rent_seek_mj_1.getText().toString(),
                    et_activity_release_rent_seek_mj_2.getText().toString(),
                    et_activity_release_rent_seek_zj_1.getText().toString(),
                    et_activity_release_rent_seek_zj_2.getText().toString(),
                    areasOneV,
                    areasTwoV,
                    lxOneV,
                    et_activity_release_rent_seek_lxr.getText().toString());
        }

    }


    /**
     * Presenter callback keyed by index. Index 1 is the picker data as a JSON string. Index 2
     * means the save succeeded. Index 202 shows the message and opens LoginActivity. Indexes 1022
     * and 102 only show the message. Other indexes do nothing.
     */
    @Override
    public <T> void response(T data, int index) {
        switch (index) {
            case 1:
                // The data is cast to String and parsed with fastjson. The entity is kept in a
                // field and used to build every popup.
                areasShopBusinessTypeEntity = JSONObject.parseObject((String) data, AreasShopBusinessTypeEntity.class);
                initAreasDataBind(areasShopBusinessTypeEntity);
                break;
            case 2:
                //2为保存成功
                DialogUtil.closeDialog(dialog);
                showDialogCloseYes2();
                break;
            case 202:
                DialogUtil.closeDialog(dialog);
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case 1022:
                DialogUtil.closeDialog(dialog);
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
            case 102:
                DialogUtil.closeDialog(dialog);
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds the three popups from one parsed entity. Each builder reads a different part of it,
     * so their order does not matter.
     */
    private void initAreasDataBind(AreasShopBusinessTypeEntity areasShopBusinessTypeEntity) {
        initDataWinJy(areasShopBusinessTypeEntity.getShopBusinessTypes());
        initDataWinQy(areasShopBusinessTypeEntity.getAreas());
        initDataWinLx(areasShopBusinessTypeEntity.getType());
    }

    /**
     * Builds the shop-type popup from the shared two-list layout, hiding the second list so it
     * becomes a single list. The height is half the screen: a 1920-pixel-high display gives
     * (int)(1920 * 0.5) = 960 pixels.
     */
    private void initDataWinLx(final List<AreasShopBusinessTypeEntity.TypeBean> arealist) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        window_lx = new CommonPopupWindow(mContext, R.layout.pop_arease, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.5)) {
            @Override
            protected void initView() {
                View view = getContentView();
                lv_areas_one_lx = (ListView) view.findViewById(R.id.lv_item_double_list_1);
                lv_areas_two_lx = view.findViewById(R.id.lv_item_double_list_2);
                lv_areas_two_lx.setVisibility(View.GONE);
                typeOneAdapter = new TypeOneAdapter(mContext, arealist);
                lv_areas_one_lx.setAdapter(typeOneAdapter);
            }

            @Override
            protected void initEvent() {
                lv_areas_one_lx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a row marks it in the adapter, stores its id for saveData, shows
                        // its name in place of the placeholder, and closes the popup.
                        typeOneAdapter.setCheckItem(position);
                        lxOneV = arealist.get(position).getId();
                        tv_activity_release_rent_seek_lx_v.setText(arealist.get(position).getName());
                        window_lx.dismisss();
                    }
                });
            }

            // On every dismissal, including back presses and outside taps as well as row picks,
            // the alpha goes back to 1 and the dim flag is cleared. This undoes what
            // openPopupWindowPpLx applies.
            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    /**
     * Returns quietly if the data has not arrived yet. It hides the keyboard, sets the slide
     * animation before showing, anchors the popup at the bottom of the root layout, and then dims
     * the screen to alpha 0.3. The dismiss listener restores it.
     */
    private void openPopupWindowPpLx() {
        if (window_lx == null) return;
        Tool.hideKeyboard(this, activity_popup);
        win_lx = window_lx.getPopupWindow();
        win_lx.setAnimationStyle(R.style.animTranslate);
        window_lx.showAtLocation(activity_popup, Gravity.BOTTOM, 0, 0);
        //设置出现窗口弹出时的背景色变灰
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Builds the two-level planned-business popup at half the screen height. The second list
     * starts with the children of the first group, so the list passed in needs at least one group.
     */
    private void initDataWinJy(final List<AreasShopBusinessTypeEntity.ShopBusinessTypesBean> arealist) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        window_jy = new CommonPopupWindow(mContext, R.layout.pop_arease, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.5)) {
            @Override
            protected void initView() {
                View view = getContentView();
                lv_areas_one_jy = (ListView) view.findViewById(R.id.lv_item_double_list_1);
                lv_areas_two_jy = view.findViewById(R.id.lv_item_double_list_2);
                sboneAdapter = new ShopBusinesOneAdapter(mContext, arealist);
                lv_areas_one_jy.setAdapter(sboneAdapter);
                sbtwoAdapter = new ShopBusinesTwoAdapter(mContext, arealist.get(0).getChildList());
                lv_areas_two_jy.setAdapter(sbtwoAdapter);
            }

            @Override
            protected void initEvent() {
                // A tap on a first-level row swaps in a new child adapter and replaces the second
                // list's click listener. The new listener captures this position, so the ids saved
                // come from the tapped group. For example, tapping group 2 and then child 1 stores
                // group 2's id and child 1's id, and the label shows "group2name-child1name".
                lv_areas_one_jy.setOnItemClickListener((parent, view, position, id) -> {
                    //设置点击后的背景拖颜色，再另一个adapter里面
                    sboneAdapter.setCheckItem(position);
                    sbOne = arealist.get(position).getName();
                    childListBeans = arealist.get(position).getChildList();
                    sbtwoAdapter = new ShopBusinesTwoAdapter(mContext, childListBeans);
                    lv_areas_two_jy.setAdapter(sbtwoAdapter);
                    lv_areas_two_jy.setOnItemClickListener((parent1, view1, position1, id1) -> {
                        sbtwoAdapter.setCheckItem(position1);
                        sbTwo = childListBeans.get(position1).getChildName();
                        sbOneV = arealist.get(position).getId();
                        sbTwoV = childListBeans.get(position1).getChildId();
                        tv_activity_release_rent_seek_jhjy_v.setText(sbOne + "-" + sbTwo);
                        window_jy.dismisss();
                    });
                });
                // Listener used until a first-level row is tapped. It reads group 0 directly, so
                // picking a child first yields group 0's id and name. sbOne and sbTwo are not set
                // on this path; the label is built straight from the list.
                lv_areas_two_jy.setOnItemClickListener((parent, view, position, id) -> {
                    sbtwoAdapter.setCheckItem(position);
                    tv_activity_release_rent_seek_jhjy_v.setText(arealist.get(0).getName() + "-" + arealist.get(0).getChildList().get(position).getChildName());
                    sbOneV = arealist.get(0).getId();
                    sbTwoV = arealist.get(0).getChildList().get(position).getChildId();
                    window_jy.dismisss();
                });
            }

            // Restores the full alpha and clears the dim flag on dismissal, in the same way as the
            // shop-type popup.
            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }


    /**
     * 跳转计划经营类型弹窗
     */
    private void openPopupWindowPpJy() {
        // Returns when the popup has not been built yet. Otherwise it shows the popup from the
        // bottom and dims the window, like the shop-type opener.
        if (window_jy == null) return;
        Tool.hideKeyboard(this, activity_popup);
        win_jy = window_jy.getPopupWindow();
        win_jy.setAnimationStyle(R.style.animTranslate);
        window_jy.showAtLocation(activity_popup, Gravity.BOTTOM, 0, 0);
        //设置出现窗口弹出时的背景色变灰
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Builds the two-level area popup in the same way as the planned-business one. Its second list
     * first shows the children of the first area, which needs a non-empty list.
     */
    private void initDataWinQy(final List<AreasShopBusinessTypeEntity.AreasBean> arealist) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        window = new CommonPopupWindow(mContext, R.layout.pop_arease, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.5)) {
            @Override
            protected void initView() {
                View view = getContentView();
                lv_areas_one = (ListView) view.findViewById(R.id.lv_item_double_list_1);
                lv_areas_two = view.findViewById(R.id.lv_item_double_list_2);
                oneAdapter = new AreasOneAdapter(mContext, arealist);
                lv_areas_one.setAdapter(oneAdapter);
                twoAdapter = new AreasTwoAdapter(mContext, arealist.get(0).getChildList());
                lv_areas_two.setAdapter(twoAdapter);
            }

            @Override
            protected void initEvent() {
                // Rebinds the second list to the tapped area's children. It installs a listener
                // that captures this position, so the saved area ids and the "area-child" label
                // match the tapped pair.
                lv_areas_one.setOnItemClickListener((parent, view, position, id) -> {
                    //设置点击后的背景拖颜色，再另一个adapter里面
                    oneAdapter.setCheckItem(position);
                    areasOne = arealist.get(position).getName();
                    childListBeanXList = arealist.get(position).getChildList();
                    twoAdapter = new AreasTwoAdapter(mContext, childListBeanXList);
                    lv_areas_two.setAdapter(twoAdapter);
                    lv_areas_two.setOnItemClickListener((parent1, view1, position1, id1) -> {
                        twoAdapter.setCheckItem(position1);
                        areasTwo = childListBeanXList.get(position1).getChildName();
                        areasOneV = arealist.get(position).getId();
                        areasTwoV = childListBeanXList.get(position1).getChildId();
                        tv_activity_release_rent_seek_qy_v.setText(areasOne + "-" + areasTwo);
                        window.dismisss();
                    });
                });
                // Default child listener that reads the first area, in effect until any
                // first-level area is tapped.
                lv_areas_two.setOnItemClickListener((parent, view, position, id) -> {
                    twoAdapter.setCheckItem(position);
                    tv_activity_release_rent_seek_qy_v.setText(arealist.get(0).getName() + "-" + arealist.get(0).getChildList().get(position).getChildName());
                    areasOneV = arealist.get(0).getId();
                    areasTwoV = arealist.get(0).getChildList().get(position).getChildId();
                    window.dismisss();
                });
            }

            // Dismissal restores the alpha and the dim flag, matching openPopupWindowPpTzqy.
            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    /**
     * Shows the area popup from the bottom with the dimmed background, only when response index 1
     * has built it.
     */
    private void openPopupWindowPpTzqy() {
        if (window == null) return;
        Tool.hideKeyboard(this, activity_popup);
        win = window.getPopupWindow();
        win.setAnimationStyle(R.style.animTranslate);
        window.showAtLocation(activity_popup, Gravity.BOTTOM, 0, 0);
        //设置出现窗口弹出时的背景色变灰
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Builds a non-cancelable custom dialog, so only its buttons close it. Type 0 asks whether to
     * abandon the listing: cancel just dismisses, and confirm also finishes this screen. Type 1
     * calls BaseApplication.finishActivity while the dialog is being built, colors the "我的-我的发布"
     * span, and its single button opens MyFbActivity on the "qz" tab. Both callers in this class
     * pass 0.
     */
    private void showDialogCloseYes(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View dialog_view = View.inflate(mContext, R.layout.dialog_fb_close_yes, null);//获取自定义布局
        builder.setView(dialog_view);
        final AlertDialog dialog = builder.create();
        TextView tv_dialog_shop_details_title = (TextView) dialog_view.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = (TextView) dialog_view.findViewById(R.id.tv_dialog_shop_details_msg);
        LinearLayout ll_dialog_fb_close_yes_two = (LinearLayout) dialog_view.findViewById(R.id.ll_dialog_fb_close_yes_two);
        TextView tv_dialog_shop_details_cancel = (TextView) dialog_view.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_dialog_shop_details_commit = (TextView) dialog_view.findViewById(R.id.tv_dialog_shop_details_commit);

        LinearLayout ll_dialog_fb_close_yes_one = (LinearLayout) dialog_view.findViewById(R.id.ll_dialog_fb_close_yes_one);
        TextView tv_dialog_shop_details_yes = (TextView) dialog_view.findViewById(R.id.tv_dialog_shop_details_yes);
        if (type == 0) {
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

        } else if (type == 1) {
            BaseApplication.finishActivity();
            tv_dialog_shop_details_title.setText("信息发布成功");
            // Phrases that TextColorHelper colors within the message. This phrase occurs in the
            // message text.
            String[] ss = new String[]{"“我的-我的发布”"};
            tv_dialog_shop_details_msg.setText(
                    TextColorHelper.getTextSpan(mContext, getResources().getColor(
                            R.color.color_64abff), "您可以在“我的-我的发布”中管理您的信息", ss)
            );
            ll_dialog_fb_close_yes_one.setVisibility(View.VISIBLE);
            ll_dialog_fb_close_yes_two.setVisibility(View.GONE);
            tv_dialog_shop_details_yes.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(mContext, MyFbActivity.class);
                intent.putExtra("tab", "qz");
                startActivity(intent);
                finish();
            });
        }
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Success dialog shown for response index 2. BaseApplication.finishActivity runs before the
     * dialog appears. Both buttons open MyFbActivity with tab "qz" and finish this screen; the
     * second one also adds the "vip" extra. The dialog is non-cancelable, so one of these buttons
     * must be used.
     */
    private void showDialogCloseYes2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View dialog_view = View.inflate(mContext, R.layout.dialog_fb_close_yes2, null);//获取自定义布局
        builder.setView(dialog_view);
        final AlertDialog dialog = builder.create();
        TextView btn_fb_close_yes_2_look = (TextView) dialog_view.findViewById(R.id.btn_fb_close_yes_2_look);
        TextView btn_fb_close_yes_2_open = (TextView) dialog_view.findViewById(R.id.btn_fb_close_yes_2_open);
        BaseApplication.finishActivity();
        btn_fb_close_yes_2_look.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(mContext, MyFbActivity.class);
            intent.putExtra("tab", "qz");
            startActivity(intent);
            finish();
        });
        btn_fb_close_yes_2_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, MyFbActivity.class);
                intent.putExtra("tab", "qz");
                intent.putExtra("vip", "qz");
                startActivity(intent);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returning true for the back key consumes it, so the screen stays open until the confirmation
     * dialog's confirm button finishes it. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //KEYCODE_BACK指的是手机上的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialogCloseYes(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null for every index, so the presenter gets nothing from this view through this
     * method.
     */
    @Override
    public <T> T request(int index) {
        return null;
    }

}

/*
 * Main screen of the app: five fragments in a ViewPager, switched only from a bottom tab bar, plus
 * start-up wiring for the push, chat, map, crash and analytics SDKs. initEvent overrides a
 * BaseActivity hook. It first runs initBase for the SDKs, then builds the pager and tab listeners,
 * then asks the presenter for version info. Presenter results come back through response(data,
 * flag), where the flag says what data holds. Integer events on EventBus switch tabs or hide the
 * unread dot. When a newer version is reported, updateApp starts a DownloadManager download that
 * reports back through this activity's listener methods.
 */
package com.example.dc.zupubao.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.SharePreUtil;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.ShopDetailMessageProvider;
import com.example.dc.zupubao.adapter.ShopDetailMessage;
import com.example.dc.zupubao.adapter.ShopPhoneMessage;
import com.example.dc.zupubao.adapter.PhoneProvider;
import com.example.dc.zupubao.adapter.SectionsPagerAdapter;
import com.example.dc.zupubao.adapter.ShopProvider;
import com.example.dc.zupubao.adapter.ShopShare;
import com.example.dc.zupubao.adapter.TextInfo;
import com.example.dc.zupubao.adapter.TextProvider;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.UpdateAppEntity;
import com.example.dc.zupubao.model.entity.UserAddress;
import com.example.dc.zupubao.model.entity.UserInfoEntity;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.presenter.impl.MainAPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IMainAPresenter;
import com.example.dc.zupubao.rmui.MyExtensionModule;
import com.example.dc.zupubao.util.PermissionsUtils;
import com.example.dc.zupubao.util.StatusBarUtil;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.viewpager.ViewPagerSlide;
import com.example.dc.zupubao.view.fragment.FbFragment;
import com.example.dc.zupubao.view.fragment.HomeFragment;
import com.example.dc.zupubao.view.fragment.MeFragment;
import com.example.dc.zupubao.view.fragment.MsgFragment;
import com.example.dc.zupubao.view.fragment.PuFragment;
import com.example.dc.zupubao.view.inter.IMainAView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract (response/request), tab clicks, and the update
 * library's download and button callbacks, so all of these land on this one instance.
 */
public class MainActivity extends BaseActivity implements IMainAView, View.OnClickListener, OnDownloadListener,OnButtonClickListener {

    @BindView(R.id.vp_activity_main)
    ViewPagerSlide vp_activity_main;
    @BindView(R.id.ll_activity_main_bottom_tab_home)
    LinearLayout ll_activity_main_bottom_tab_home;
    @BindView(R.id.iv_activity_main_msg_wd)
    ImageView iv_activity_main_msg_wd;
    @BindView(R.id.iv_activity_main_bottom_tab_home)
    ImageView iv_activity_main_bottom_tab_home;
    @BindView(R.id.tv_activity_main_bottom_tab_home)
    TextView tv_activity_main_bottom_tab_home;
    @BindView(R.id.ll_activity_main_bottom_tab_pu)
    LinearLayout ll_activity_main_bottom_tab_pu;
    @BindView(R.id.iv_activity_main_bottom_tab_pu)
    ImageView iv_activity_main_bottom_tab_pu;
    @BindView(R.id.tv_activity_main_bottom_tab_pu)
    TextView tv_activity_main_bottom_tab_pu;
    @BindView(R.id.ll_activity_main_bottom_tab_fb)
    LinearLayout ll_activity_main_bottom_tab_fb;
    @BindView(R.id.iv_activity_main_bottom_tab_fb)
    ImageView iv_activity_main_bottom_tab_fb;
    @BindView(R.id.iv_activity_main_bottom_tab_fb_max)
    ImageView iv_activity_main_bottom_tab_fb_max;
    @BindView(R.id.tv_activity_main_bottom_tab_fb)
    TextView tv_activity_main_bottom_tab_fb;
    @BindView(R.id.ll_activity_main_bottom_tab_msg)
    LinearLayout ll_activity_main_bottom_tab_msg;
    @BindView(R.id.iv_activity_main_bottom_tab_msg)
    ImageView iv_activity_main_bottom_tab_msg;
    @BindView(R.id.tv_activity_main_bottom_tab_msg)
    TextView tv_activity_main_bottom_tab_msg;
    @BindView(R.id.ll_activity_main_bottom_tab_me)
    LinearLayout ll_activity_main_bottom_tab_me;
    @BindView(R.id.iv_activity_main_bottom_tab_me)
    ImageView iv_activity_main_bottom_tab_me;
    @BindView(R.id.tv_activity_main_bottom_tab_me)
    TextView tv_activity_main_bottom_tab_me;
    /**
     * Position in this list is the pager position and the selectIndex case number: 0 home, 1 pu, 2
     * fb, 3 msg, 4 me; getItem(2) is cast to FbFragment, which depends on this order.
     */
    private List<Fragment> fragmentList;
    SectionsPagerAdapter adapter;
    /**
     * 更新app
     */
    private boolean isUpdate;//是否强制更新
    /**
     * Set by updateApp; cancel() forwards to it, so it is only meaningful once an update download
     * has been configured.
     */
    private DownloadManager manager;
    private IMainAPresenter mIMainAPresenter;
    SharedPreferences.Editor edit;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
     * so the first back press is always treated as the first of a pair.
     */
    private long exitTime;
    /**
     * Created by showPermissionNoticeDialog and dismissed by both permission callbacks, so it must
     * exist before those callbacks fire.
     */
    AlertDialog dialog;
    /**
     * Sent as the platform argument of the version query in getAppUpdate.
     */
    private String platform = "0";//平台区分
    private PushAgent mPushAgent;
    private Intent intentZx;
    private static final String TAG = "BaseApplication";

    /**
     * Filled in initBase from the stored user; its chat token is used to connect the chat client.
     */
    private static UserTokenInfoEntity userTokenInfoEntity;
    @BindView(R.id.callmsgtab)
    Button callmsgtab;

    private static LocationClient mLocationClient;

    /**
     * Passed to RongIM.init in initBase.
     */
    String appKey = "YOUR_RONGCLOUD_APPKEY";

    /**
     * Event codes posted on EventBus; onEvent compares against the literals 1, 2 and 3, which
     * match EVENT_SHOP_LIST, EVENT_MSG and EVENT_CZ, while 11 has no branch there.
     */
    public static final int EVENT_SHOP_LIST = 1;
    public static final int EVENT_SHOP_LIST_SEARCH = 11;
    public static final int EVENT_MSG = 2;
    public static final int EVENT_CZ = 3;

    @Override
    protected void initEvent() {

        // SDK set-up runs first so that the chat, push and location clients exist before the
        // fragments and presenter start using them.
        initBase();
        mIMainAPresenter = new MainAPresenterImpl(this);
        mPushAgent = PushAgent.getInstance(this);
        intentZx = new Intent(MainActivity.this, WebViewActivity.class);
        // Seeds a default province code, city code and city name when none is stored, so that
        // onResume's getUserAddress(...).getCityId() has a value on first launch.
        if (Tool.getUserAddress(MainActivity.this) == null) {
            Tool.saveAddress(MainActivity.this, new UserAddress("110000", "110100", "北京市"));
        }
        // Paired with unregister in onDestroy so a destroyed activity stops receiving tab events.
        EventBus.getDefault().register(this);//注册EventBus,接受消息
        initViewPageer();
        initListener();
        // Editor on the "permission" preferences file, kept in a field.
        edit = getSharedPreferences("permission", MODE_PRIVATE).edit();
        getAppUpdate();
        // Calling equals on the literal means a missing extra (null) simply skips the permission
        // flow instead of throwing.
        if ("yes".equals(getIntent().getStringExtra("firstDialog"))) {
            getpermission();
        }

        initDelTag();
        Log.e("Umeng","---------"+getChannelName(this));
        // Initialises analytics again, this time with the channel read from the manifest rather
        // than an empty one.
        UMConfigure.init(this,"YOUR_UMENG_APPKEY", getChannelName(this),UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");
    }
    /**
     * Reads the UMENG_CHANNEL meta-data of the application tag. It returns null only for a null
     * activity; when the key is absent, empty or the package lookup fails, it returns "Unknown".
     * Example: a meta-data value of 5 becomes the string "5".
     */
    public static String getChannelName(Activity ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {

                //注意此处为ApplicationInfo 而不是 ActivityInfo,因为友盟设置的meta-data是在application标签中，而不是某activity标签中，所以用ApplicationInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
                        // Concatenating with "" turns any stored type, numeric or string, into
                        // text.
                        channelName = channel != null ? channel + "" : null;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(channelName)?"Unknown":channelName;
    }

    /**
     * App启动时，清空服务端保存的手机标签
     */
    private void initDelTag() {

        // Fetches all tags stored for this device asynchronously, then issues one deleteTags call
        // per tag; an empty list leads to no delete calls.
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean b, List<String> list) {

                for (int i = 0; i < list.size(); i++) {
                    Log.e("UmengAliasTag", "Main------服务器端所有的tag标签：i:" + i + "----" + list.get(i));
                    mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {
                            Log.e("UmengAliasDel", "Main------清空标签操作");

                        }
                    }, list.get(i));

                }
            }
        });


    }


    /**
     * 检测 App版本更新
     */
    private void getAppUpdate() {
        // The answer arrives later in response with flag 1.
        mIMainAPresenter.getUpgradeVersionInfo(platform);
    }

    /**
     * The notice dialog is shown before the request, because the permission callbacks below
     * dismiss it. Four runtime permissions are checked through PermissionsUtils, which reports
     * through permissionsResult.
     */
    private void getpermission() {
        showPermissionNoticeDialog();
        String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // Static switch set before the check so PermissionsUtils may send the user to system
        // settings.
        PermissionsUtils.showSystemSetting = true;//是否支持显示系统设置权限设置窗口跳转
        PermissionsUtils.getInstance().chekPermissions(this, strings, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置权限
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Both callbacks dismiss the notice dialog. On success a new location client is handed to
     * HomeFragment to start locating; this is a local variable, not the static field.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            dialog.dismiss();
            LocationClient mLocationClient;
            try {
                mLocationClient = new LocationClient(mContext);
            } catch (Exception e) {
                // The LocationClient constructor declares a checked exception; it is rethrown
                // unchecked so the callback signature needs no throws clause.
                throw new RuntimeException(e);
            }
            HomeFragment.startLocation(mLocationClient);

        }

        @Override
        public void forbitPermissons() {
            dialog.dismiss();
            Toast.makeText(MainActivity.this, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用请允许权限", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds a top-aligned notice dialog from dialog_first_syti. Because it is not cancelable,
     * only the permission callbacks close it.
     */
    public void showPermissionNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View view = View.inflate(mContext, R.layout.dialog_first_syti, null);
        builder.setView(view);
        dialog = builder.create();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current window attributes first so that only the gravity changes.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.TOP;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销EventBus

    }

    private void initListener() {
        ll_activity_main_bottom_tab_home.setOnClickListener(this);
        ll_activity_main_bottom_tab_pu.setOnClickListener(this);
        ll_activity_main_bottom_tab_fb.setOnClickListener(this);
        ll_activity_main_bottom_tab_msg.setOnClickListener(this);
        ll_activity_main_bottom_tab_me.setOnClickListener(this);
        iv_activity_main_bottom_tab_fb_max.setOnClickListener(this);

        callmsgtab.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it touches views. 1 opens tab 1; 2 hides the unread-message
     * dot; 3 opens tab 2, then hides FbFragment's rl_fragment_fb_spqz.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer event) {
        if (event == 1) {
            selectIndex(1);
        } else if (event == 2) {
            iv_activity_main_msg_wd.setVisibility(View.GONE);
        } else if (event == 3) {
            selectIndex(2);
            ((FbFragment) adapter.getItem(2)).rl_fragment_fb_spqz.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the five pages in the order that fixes every tab index used elsewhere.
     */
    private void initViewPageer() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new PuFragment());
        fragmentList.add(new FbFragment());
        fragmentList.add(new MsgFragment());
        fragmentList.add(new MeFragment());
        vp_activity_main.setSlide(false);
        adapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp_activity_main.setAdapter(adapter);
        vp_activity_main.setCurrentItem(0);
        // A limit of 4 with five pages keeps every page retained from any position (from page 0,
        // page 4 is exactly 4 away). FbFragment's view is therefore still in place when
        // selectIndex or onEvent reach into it.
        vp_activity_main.setOffscreenPageLimit(4);
        // Applies the initial tab highlight and status bar style for page 0.
        selectIndex(0);
    }

    /**
     * 切换fragment
     */
    public void selectIndex(int index) {
        // Each case first greys all tabs via defaultColorVp, then sets the status bar, jumps to
        // the page without animation (false), and highlights one icon and label. Any index outside
        // 0–4 changes nothing.
        switch (index) {
            case 0:
                if (HomeFragment.getUpdateBar()) {
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_white));
                } else {
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_white));
                }
                defaultColorVp();
                vp_activity_main.setCurrentItem(index, false);
                iv_activity_main_bottom_tab_home.setSelected(true);
                tv_activity_main_bottom_tab_home.setTextColor(getResources().getColor(R.color.color_363636));
                break;
            case 1:
                defaultColorVp();
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_white));
                vp_activity_main.setCurrentItem(index, false);
                iv_activity_main_bottom_tab_pu.setSelected(true);
                tv_activity_main_bottom_tab_pu.setTextColor(getResources().getColor(R.color.color_363636));
                break;
            case 2:
                defaultColorVp();
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_white));
                vp_activity_main.setCurrentItem(index, false);
                // The publish tab highlights the large centre icon (fb_max), not the small fb
                // icon; defaultColorVp clears the same one.
                iv_activity_main_bottom_tab_fb_max.setSelected(true);
                tv_activity_main_bottom_tab_fb.setTextColor(getResources().getColor(R.color.color_363636));
                ((FbFragment) adapter.getItem(2)).rl_fragment_fb_spqz.setVisibility(View.VISIBLE);
                break;
            case 3:
                defaultColorVp();
                StatusBarUtil.setStatusBarDarkTheme(this, true);
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_white));
                vp_activity_main.setCurrentItem(index, false);
                iv_activity_main_bottom_tab_msg.setSelected(true);
                tv_activity_main_bottom_tab_msg.setTextColor(getResources().getColor(R.color.color_363636));
                break;
            case 4:
                defaultColorVp();
                // The "me" tab alone uses a translucent status bar with light icons (dark theme
                // false) instead of the white bar with dark icons.
                StatusBarUtil.setTranslucentStatus(this);
                StatusBarUtil.setStatusBarDarkTheme(this, false);
                vp_activity_main.setCurrentItem(index, false);
                iv_activity_main_bottom_tab_me.setSelected(true);
                tv_activity_main_bottom_tab_me.setTextColor(getResources().getColor(R.color.color_363636));
                break;
        }
    }

    /**
     * Clears the selected state of the five icons this class highlights and resets all labels to
     * grey, so exactly one tab ends up highlighted after selectIndex.
     */
    private void defaultColorVp() {
        iv_activity_main_bottom_tab_home.setSelected(false);
        iv_activity_main_bottom_tab_pu.setSelected(false);
        iv_activity_main_bottom_tab_fb_max.setSelected(false);
        iv_activity_main_bottom_tab_msg.setSelected(false);
        iv_activity_main_bottom_tab_me.setSelected(false);
        tv_activity_main_bottom_tab_home.setTextColor(getResources().getColor(R.color.color_999999));
        tv_activity_main_bottom_tab_pu.setTextColor(getResources().getColor(R.color.color_999999));
        tv_activity_main_bottom_tab_fb.setTextColor(getResources().getColor(R.color.color_999999));
        tv_activity_main_bottom_tab_msg.setTextColor(getResources().getColor(R.color.color_999999));
        tv_activity_main_bottom_tab_me.setTextColor(getResources().getColor(R.color.color_999999));
    }


    @Override
    public <T> void response(T data, int flag) {
        // Flag 1 carries the version JSON, flag 2 the unread status string, and flags 202, 102 and
        // 1022 a message to show. Other flags are ignored.
        switch (flag) {
            case 1://版本更新信息
                UpdateAppEntity updateAppEntity = JSONObject.parseObject((String) data, UpdateAppEntity.class);
                // Prompts only when the server version is strictly greater. For example, 12
                // against a local 11 starts an update, while 11 against 11 does nothing.
                if (updateAppEntity.getVersionNum() > Tool.getLocalVersion(MainActivity.this)) {
                    updateApp(updateAppEntity);
                }
                break;
            case 2://是否有未读消息
                // Exactly "1" shows the dot; any other string hides it.
                if(((String) data).equals("1"))
                iv_activity_main_msg_wd.setVisibility(View.VISIBLE);
                else
                    iv_activity_main_msg_wd.setVisibility(View.GONE);
                break;
            case 202:
                Toast.makeText(mContext, "" + data, Toast.LENGTH_SHORT).show();
                // Flag 202 shows the message and then opens the login screen.
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                break;
            case 102:
                Toast.makeText(MainActivity.this, "" + data, Toast.LENGTH_SHORT).show();
                break;
            case 1022:
                Toast.makeText(mContext, (String) data, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    private void updateApp(UpdateAppEntity entity) {
        // Only a value of exactly 1 makes the update forced; any other value leaves it optional.
        if (entity.getForcedUpdating() == 1) {
            isUpdate = true;
        } else {
            isUpdate = false;
        }
        // Registers this activity as both button and download listener, so downloading, done,
        // error, start, cancel and onButtonClick below receive the library's callbacks.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setBreakpointDownload(true)
                .setShowNotification(true)
                .setForcedUpgrade(isUpdate)
                .setButtonClickListener(this)
                .setOnDownloadListener(this);
        manager = DownloadManager.getInstance(this);
        Log.e("mainUpdate", "-------------desc:" + entity.getUpdateDesc());
        Log.e("mainUpdate", "-------------desc:" + entity.getVersionNum());
        // The APK is saved under zpbUpdate on external storage, and the server's version code,
        // name, size and description are shown in the update prompt.
        manager.setApkName("com.example.dc.zupubao.apk")
                .setApkUrl(entity.getDownload())
                .setSmallIcon(R.mipmap.icon_app)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/zpbUpdate")
                .setApkVersionCode(entity.getVersionNum())
                .setApkVersionName(entity.getVersionName())
                .setApkSize(entity.getSize())
                .setAuthorities(getPackageName())
                .setApkDescription(entity.getUpdateDesc())
                .download();
    }

    @Override
    public <T> T request(int flag) {
        // The view contract requires this method; nothing is ever supplied to the presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The message tab needs a stored user and otherwise opens login. The small publish layout
        // and the large centre icon share one case, and the "me" tab opens without a login check.
        switch (v.getId()) {
            case R.id.ll_activity_main_bottom_tab_home:
                selectIndex(0);
                break;
            case R.id.ll_activity_main_bottom_tab_pu:
                selectIndex(1);
                break;
            case R.id.ll_activity_main_bottom_tab_msg:
                if (Tool.getUser(MainActivity.this) != null) {
                    selectIndex(3);
                } else {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
                break;
            case R.id.ll_activity_main_bottom_tab_me:
                selectIndex(4);
                break;
            case R.id.ll_activity_main_bottom_tab_fb://底部发布
            case R.id.iv_activity_main_bottom_tab_fb_max:
                selectIndex(2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Needs two back presses within 2000 ms to exit. Example: a press at 10000 with exitTime 0
        // shows the toast and stores 10000; a press at 11500 differs by 1500, calls Tool.exitApp
        // and falls through to super. A gap of exactly 2000 counts as the second press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次，退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            }
            Tool.exitApp();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void downloading(int max, int progress) {
        // Packs max and progress into arg1 and arg2 and hands them to whatever handler is current.
        Message message = new Message();
        message.arg1 = max;
        message.arg2 = progress;
        handler.sendMessage(message);
    }


    /**
     * Its handleMessage only calls super, so progress messages have no visible effect; initUpush
     * later replaces this field with a plain main-looper Handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * done, error, start and onButtonClick are required by the listener interfaces and take no
     * action.
     */
    @Override
    public void done(File apk) {
    }

    @Override
    public void error(Exception e) {
    }

    @Override
    public void start() {
    }

    @Override
    public void cancel() {
        // Forwards cancellation to the manager configured in updateApp.
        manager.cancel();
    }

    @Override
    public void onButtonClick(int id) {
    }


    @Override
    protected int getLayout() {
        // Layout resource requested by BaseActivity.
        return R.layout.activity_main;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push statistics for app start are recorded once per creation, after super.onCreate has
        // run.
        mIMainAPresenter = new MainAPresenterImpl(this);
        PushAgent.getInstance(mContext).onAppStart();

    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the unread dot is refreshed after the user logs
        // in elsewhere.
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("MainActivity");
        MobclickAgent.onResume(this);//统计时长
        //开启异步获取消息状态
        if (Tool.getUser(MainActivity.this) != null) {
            // Needs a stored user and a stored address; the reply comes back through response with
            // flag 2.
            mIMainAPresenter.getMsgStatus(Tool.getUserAddress(MainActivity.this).getCityId());
        } else {
            iv_activity_main_msg_wd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and duration tracking started in onResume; the two must stay paired.
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);

    }


    private void getPermission() {
        // Runtime checks exist from API 23 on; below that, permissions are granted at install, so
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            int readAccessFinePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int updateLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);;
            if (readAccessFinePermission == PackageManager.PERMISSION_GRANTED && updateLocationPermission == PackageManager.PERMISSION_GRANTED) {
                Log.e("dasdasd", "yesdsd");

            } else {
                // Requests both camera and storage together when either is missing, using request
                // code 103.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
            }
        } else {
            Log.e("dasdasd", "yesdsd");
        }
    }

    /**
     * Initialises the chat, crash-report, Mob, map, push and analytics SDKs. It registers custom
     * chat messages, connects chat for a stored user, and ends with push set-up.
     */
    private void initBase() {
        EMOptions options = new EMOptions();
        // 设置 appkey
        options.setAppKey("123456#demo");
        // 基本环信sdk初始化
        EaseIM.getInstance().init(BaseApplication.getContext(), options);
        //Bugly  异常检查
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APPID", false);
        // The policy-consent result is submitted before MobSDK.init.
        MobSDK.submitPolicyGrantResult(true);
        MobSDK.init(BaseApplication.getContext());
        //百度的SDK的初始化
        SDKInitializer.setAgreePrivacy(BaseApplication.getContext(), true);
        SDKInitializer.initialize(BaseApplication.getContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        LocationClient.setAgreePrivacy(true);
        RongPushClient.setPushConfig(new PushConfig.Builder()
                .build());
        /**
         * 初始化融云sdk
         */
        RongIM.init(BaseApplication.getContext(), appKey);
        /**
         * 初始化融云消息
         */
        RongIM.registerMessageType(ShopPhoneMessage.class);
        // Each custom message class is registered together with the provider that renders it; four
        // such pairs follow.
        RongIM.registerMessageTemplate(new PhoneProvider());
        RongIM.registerMessageType(ShopDetailMessage.class);
        RongIM.registerMessageTemplate(new ShopDetailMessageProvider());
        RongIM.registerMessageType(ShopShare.class);
        RongIM.registerMessageTemplate(new ShopProvider());
        RongIM.registerMessageType(TextInfo.class);
        RongIM.registerMessageTemplate(new TextProvider());
        userTokenInfoEntity = Tool.getUser(BaseApplication.getContext());
        RongIMClient.getInstance().cancelSDKHeartBeat();

        // Connects to chat only when a user with a token is stored. On success the returned user
        // id is saved as "senderId"; errors are not acted on.
        if (userTokenInfoEntity != null && Tool.getUser(BaseApplication.getContext()) != null) {
            RongIM.connect(userTokenInfoEntity.getRcToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                    SharePreUtil.putString(BaseApplication.getContext(), "senderId", userId);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                }
            });

        }

        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
                // Every received chat message triggers a profile lookup for its sender; the
                // listener returns its own third argument unchanged.
                Log.e("dqwsad", "111111");
                //发送者的ID
                getusermsg(message.getSenderUserId());
                return b;
            }
        });
        RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        //友盟
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        initUpush();
    }

    public void getusermsg(String phone) {
        // The parameter receives the sender's user id. The request runs on an io thread and the
        // result is handled on the main thread.
        RetrofitHelper.getInstance().getRetrofitService().getuserInfo(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String stringBaseEntity) {
                        Log.e("fwqdsdas", "22222222");
                        UserInfoEntity userBeanlag = new Gson().fromJson(stringBaseEntity, UserInfoEntity.class);
                        // A null body or user leaves the cache untouched; errors in onError are
                        // ignored too.
                        if (userBeanlag == null || userBeanlag.getUser() == null) {
                            return;
                        }
                        String name = userBeanlag.getUser().getUserName();
                        String headUrl = userBeanlag.getUser().getHeadImg();
                        // The display name gets a fixed suffix, e.g. userName "A" becomes
                        // "A(服务顾问)". A missing head image gives a null avatar Uri instead of
                        // parsing null.
                        UserInfo userInfoone = new UserInfo(phone, name + "(服务顾问)", headUrl != null ? Uri.parse(headUrl) : null);
                        // Updates the chat UI's cached name and avatar for that sender id.
                        RongIM.getInstance().refreshUserInfoCache(userInfoone);

                    }

                    @Override
                    public void onComplete() {
                        Log.e("fsdsadsad", "333");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


    }


    /**
     * 自定义处理友盟的回调方法
     */

    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * 初始化mPushAgent
     */
    private void initUpush() {
        // The handler field is replaced with one bound to the main looper, so the custom-message
        // work posted below runs on the UI thread.
        mPushAgent = PushAgent.getInstance(this);
        handler = new Handler(this.getMainLooper());

        //设置通知的播放声音属性
        mPushAgent.setNotificationPlaySound(1);
        //通知栏最多展示3条通知
        mPushAgent.setDisplayNotificationNumber(3);
        //消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Logs the message's extra map both raw and as JSON, then posts the click tracking
                // to the main thread.
                super.dealWithCustomMessage(context, msg);
                Log.e("msg.JOSN","msg.getExtra:msg.extra----------》："+msg.extra);
                Log.e("msg.JOSN","msg.getExtra:JOSN----------》："+ JSONObject.toJSONString(msg.extra));
                handler.post(() -> {
                    // 对自定义消息的处理方式，点击或者忽略
                    UTrack.getInstance(MainActivity.this.getApplicationContext()).trackMsgClick(msg);
                    Log.e("umeng_msg", "消息被点击");
                });

            }

        };
        mPushAgent.setMessageHandler(messageHandler);

        // Custom notification actions are accepted but do nothing.
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
            }

        };
        mPushAgent.setNotificationClickHandler(clickHandler);

        //获取测试设备信息
        getTestDeviceInfo(BaseApplication.getContext());


        // Both outcomes send the UPDATE_STATUS_ACTION broadcast; only the success path adds
        // FLAG_ACTIVITY_NEW_TASK and logs the device token.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.e(TAG, "当前手机的唯一标识device token:" + deviceToken);
                Intent intent = new Intent();
                intent.setAction(UPDATE_STATUS_ACTION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendBroadcast(intent);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "register failed: " + s + " " + s1);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));

            }

        });
    }

    /**
     * 获取测试设备信息
     *
     * @param context
     * @return
     */
    public static String[] getTestDeviceInfo(Context context) {
        // Slot 0 holds the device id and slot 1 the MAC. With a null context, or if either lookup
        // throws, the remaining slots stay null.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

}

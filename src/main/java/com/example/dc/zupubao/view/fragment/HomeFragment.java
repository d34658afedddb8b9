/*
 * Drives the app's home screen. It binds the layout's views and wires their clicks to screens, web
 * pages and bus events. It fills the banner, brand strip, recommended list, nearby shop list and
 * the two entrusted-shop tabs from data the presenter returns. Loading starts from fetchData,
 * onResume, pull-to-refresh, a city change or the "homeRe" bus event; each calls the presenter
 * with the saved city id, and results come back through response, keyed by a method code, to be
 * parsed and handed to the init methods. A static location path shares the presenter and the
 * located city name with the instance, so a location fix can trigger the city-change prompt.
 */
package com.example.dc.zupubao.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.utils.SharePreUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.adapter.HomeDktjAdapter;
import com.example.dc.zupubao.adapter.HomeHzppAdapter;
import com.example.dc.zupubao.adapter.HomeTabAdapter;
import com.example.dc.zupubao.adapter.HomeWyzhpAdapter;
import com.example.dc.zupubao.adapter.HomeWyzpAdapter;
import com.example.dc.zupubao.adapter.RoundImageView;
import com.example.dc.zupubao.adapter.ShopListAdapter2;
import com.example.dc.zupubao.alipay.GsonUtils;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.ChangeCityEntity;
import com.example.dc.zupubao.model.entity.HomeDataSetEntity;
import com.example.dc.zupubao.model.entity.HomeDataSetNewEntity;
import com.example.dc.zupubao.model.entity.HomeTabEntity;
import com.example.dc.zupubao.model.entity.MsgTypeEntity;
import com.example.dc.zupubao.model.entity.PuEveEntity;
import com.example.dc.zupubao.model.entity.UserAddress;
import com.example.dc.zupubao.model.entity.UserInfoEntity;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.model.entity.ChatContactList;
import com.example.dc.zupubao.presenter.impl.HomeFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IHomeFPresenter;
import com.example.dc.zupubao.util.DialogUtil;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.BrandListActivity;
import com.example.dc.zupubao.view.activity.ChatActivity;
import com.example.dc.zupubao.view.activity.CustShopActivity;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.QzInfoListActivity;
import com.example.dc.zupubao.view.activity.RealTimeActivity;
import com.example.dc.zupubao.view.activity.ReleaseRentSeekingActivity;
import com.example.dc.zupubao.view.activity.SearchShopActivity;
import com.example.dc.zupubao.view.activity.SelectCityListActivity;
import com.example.dc.zupubao.view.activity.ShootingShopsActivity;
import com.example.dc.zupubao.view.activity.ShopDetailsActivity;
import com.example.dc.zupubao.view.activity.WebViewActivity;
import com.example.dc.zupubao.view.activity.WebViewActivity2;
import com.example.dc.zupubao.view.diy.dctextviewrun.DcTextViewRunNumber;
import com.example.dc.zupubao.view.diy.home.MarqueeView;
import com.example.dc.zupubao.view.diy.home.VpSwipeRefreshLayout;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView;
import com.example.dc.zupubao.view.diy.horizontallistview.HorizontalListView2;
import com.example.dc.zupubao.view.diy.listview.MYListView;
import com.example.dc.zupubao.view.diy.scrollview.MyScrollView;
import com.example.dc.zupubao.view.inter.IHomeFView;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner2;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the click listener for the bound header and entry views and as the view the
 * presenter reports to through response; request belongs to that same view contract.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, IHomeFView {
    /**
     * 业务咨询
     */
    @BindView(R.id.tv_djsk_ckxq)
    TextView tv_djsk_ckxq;
    /**
     * 热销品牌
     */
    @BindView(R.id.tv_hzpp_ckxq)
    TextView tv_hzpp_ckxq;
    /**
     * 查看商铺
     */
    @BindView(R.id.ll_fragment_home_cksp)
    LinearLayout ll_fragment_home_cksp;
    /**
     * 发布出租
     */
    @BindView(R.id.ll_fragment_home_fbcz)
    LinearLayout ll_fragment_home_fbcz;
    /**
     * 委托找铺
     */
    @BindView(R.id.ll_fragment_home_wtzp)
    LinearLayout ll_fragment_home_wtzp;
    /**
     * 前沿资讯
     */
    @BindView(R.id.ll_fragment_home_qzxx)
    LinearLayout ll_fragment_home_qzxx;
    /**
     * 发布求租
     */
    @BindView(R.id.ll_fragment_home_fbqz)
    LinearLayout ll_fragment_home_fbqz;
    /**
     * 委托转铺
     */
    @BindView(R.id.ll_fragment_home_wtzhrp)
    LinearLayout ll_fragment_home_wtzhrp;
    /**
     * 拍店赚钱
     */
    @BindView(R.id.ll_fragment_home_pdzq)
    LinearLayout ll_fragment_home_pdzq;
    /**
     * 成交案例
     */
    @BindView(R.id.ll_fragment_home_cjal)
    LinearLayout ll_fragment_home_cjal;
    /**
     * 查看详情
     */
    @BindView(R.id.tv_byzjjj_ckxq)
    TextView tv_byzjjj_ckxq;
    @BindView(R.id.tv_byzjjj_text)
    TextView tv_byzjjj_text;
    @BindView(R.id.tv_byzjjj_text_hb)
    TextView tv_byzjjj_text_hb;
    /**
     * 上下滚动控件
     */
    @BindView(R.id.mqv_fragment_home_zx)
    MarqueeView mqv_fragment_home_zx;
    /**
     * 城市
     */
    @BindView(R.id.tv_fragment_home_search_city)
    TextView tv_fragment_home_search_city;
    /**
     * 拨打电话
     */
    @BindView(R.id.rl_fragment_home_search_phone)
    RelativeLayout rl_fragment_home_search_phone;
    /**
     * 轮播的Banner
     */
    @BindView(R.id.xbanner_banner)
    XBanner2 xbanner_banner;
    /**
     * 城市/区域分隔
     */
    @BindView(R.id.tv_fragment_home_search_line)
    TextView tv_fragment_home_search_line;
    /**
     * 搜索输入框
     */
    @BindView(R.id.tv_fragment_home_search_text)
    TextView tv_fragment_home_search_text;
    @BindView(R.id.iv_fragment_home_search_sj)
    ImageView iv_fragment_home_search_sj;
    @BindView(R.id.iv_fragment_home_search_fdj)
    ImageView iv_fragment_home_search_fdj;
    @BindView(R.id.iv_fragment_home_search_phone)
    ImageView iv_fragment_home_search_phone;
    /**
     * 捷报
     */
    @BindView(R.id.rl_fragment_home_jb)
    RelativeLayout rl_fragment_home_jb;
    /**
     * 品牌好店
     */
    @BindView(R.id.hlv_hzpp)
    HorizontalListView2 hlv_hzpp;
    @BindView(R.id.hlv_tab)
    HorizontalListView hlv_tab;
    /**
     * 店客推荐
     */
    @BindView(R.id.hlv_dktj)
    HorizontalListView hlv_dktj;
    /**
     * 刷新
     */
    @BindView(R.id.mSwipeRefreshLayout)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 附近店铺
     */
    @BindView(R.id.mlv_shop_list)
    MYListView mlv_shop_list;
    @BindView(R.id.tv_home_line_new_num)
    DcTextViewRunNumber tv_home_line_new_num;
    @BindView(R.id.tv_home_line_people_num)
    DcTextViewRunNumber tv_home_line_people_num;
    @BindView(R.id.tv_home_line_pu_num)
    DcTextViewRunNumber tv_home_line_pu_num;
    /**
     * 电话号码
     */
    private String serviceTel;
    /**
     * 我已转铺 我已找铺
     */
    @BindView(R.id.rl_home_wyzhp_all)
    RelativeLayout rl_home_wyzhp_all;
    @BindView(R.id.tv_home_wyzhp_all_text)
    TextView tv_home_wyzhp_all_text;
    @BindView(R.id.v_home_wyzhp_line)
    View v_home_wyzhp_line;
    @BindView(R.id.rl_home_wyzp_all)
    RelativeLayout rl_home_wyzp_all;
    @BindView(R.id.tv_home_wyzp_all_text)
    TextView tv_home_wyzp_all_text;
    @BindView(R.id.v_home_wyzp_line)
    View v_home_wyzp_line;
    @BindView(R.id.hlv_wyzhp)
    HorizontalListView hlv_wyzhp;
    @BindView(R.id.hlv_wyzp)
    HorizontalListView hlv_wyzp;
    @BindView(R.id.ll_home_wyzhp_all_click)
    LinearLayout ll_home_wyzhp_all_click;
    @BindView(R.id.ll_home_wyzp_all_click)
    LinearLayout ll_home_wyzp_all_click;//查看全部
    @BindView(R.id.include_home_wyzhp_all)
    LinearLayout include_home_wyzhp_all;
    @BindView(R.id.include_home_wyzp_all)
    LinearLayout include_home_wyzp_all;
    @BindView(R.id.rl_home_wyzhp_all_null)
    RelativeLayout rl_home_wyzhp_all_null;
    @BindView(R.id.rl_home_wyzp_all_null)
    RelativeLayout rl_home_wyzp_all_null;

    @BindView(R.id.riv_home_wyzhp_user_photo)
    RoundImageView riv_home_wyzhp_user_photo;//用户头像

    @BindView(R.id.tv_home_wyzhp_user_name)
    TextView tv_home_wyzhp_user_name;//用户昵称

    @BindView(R.id.riv_home_wyzp_user_photo)
    RoundImageView riv_home_wyzp_user_photo;//用户头像

    @BindView(R.id.tv_home_wyzp_user_name)
    TextView tv_home_wyzp_user_name;//用户昵称

    @BindView(R.id.fblag)
    TextView fblag;
    @BindView(R.id.fbsplag)
    TextView fbsplag;//发布商铺

    /**
     * Built once in initListener and reused by the chat, adviser and publish handlers to send a
     * logged-out user to the login screen.
     */
    Intent intentLogin;

    /**
     * Created when the fragment object is built, so posted runnables such as the brand-strip
     * scroller run on that thread's looper; startBrandStripScroll and onDestroyView both post to
     * and clear callbacks on this same handler.
     */
    private Handler handler = new Handler();

    private Timer timer;

    /**
     * Ids of shops the user has opened from the nearby list, each mapped to true and handed to the
     * list adapter so it can mark them. Pull-to-refresh and every onResume clear it, so the marks
     * last only until the fragment next resumes.
     */
    private Map<Integer, Boolean> mapIds = new HashMap<>();

    /**
     * Overwritten with the service phone on each home-data load; the dial dialog reads serviceTel
     * instead.
     */
    private String telStr = "4000000000";

    HomeDataSetEntity homeDataSetEntity;

    Activity activity;

    private Context context;

    /**
     * Static so the static location callback can reach it through equalsAddress. Each initEvent
     * replaces it, so the callback talks to the presenter of the most recently created fragment. A
     * location result that arrives before any initEvent finds it null.
     */
    private  static IHomeFPresenter mIHomeFPresenter;

    /**
     * Last city name from a location fix, written by the location listener and compared with the
     * saved city in response case 1; it stays empty until a fix carries a city.
     */
    private static String cityNames = "";

    /**
     * Loading dialog opened before a presenter load. initDataViewBind closes it on success, and
     * response cases 102 and 202 close it on error; a new load replaces the reference without
     * closing the old dialog.
     */
    private Dialog mDialog;

    @BindView(R.id.msv_fragment_home)
    MyScrollView msv_fragment_home;

    @BindView(R.id.msfzx)
    TextView msfzx;//在线咨询
    @BindView(R.id.msfzxd)
    TextView msfzxd;//顾问在线
    /**
     * Static flag exposed through getUpdateBar and setUpdateBar; no other method in this class
     * reads it.
     */
    private static Boolean updateBar = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initEvent() {
        // Context, activity and presenter are set here, before any data arrives, because the click
        // handlers, fetchData and onResume all dereference them.
        context = getContext();
        activity = getActivity();
        mIHomeFPresenter = new HomeFPresenterImpl(this);
        // Needed for onEvent to receive "homeRe". It pairs with the unregister in onDestroy, so
        // the subscription spans the fragment's whole lifetime rather than just its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Listeners are attached once per view creation, and the analytics event is recorded each
        // time the home view is set up.
        initListener();
        MobclickAgent.onEvent(mContext, "home_show", "首页_展现");
    }

    /**
     * 启动定位
     */
    public static void startLocation(LocationClient client){
        // Static so a caller can start location with its own client; a null client does nothing.
        Log.e("equalsCityName", "------------------执行定位操作client:"+client);

        if(client!=null){
            // The client is started before initLocation applies its options and registers the
            // listener, so the listener only sees results delivered after it is registered.
            requestLocation(client);
            initLocation(client);
        }
    }

    /**
     * 请求定位
     */
    public static void requestLocation(LocationClient client){
        if(client!=null){
            // Begins location updates; results reach whatever listener initLocation has
            // registered.
            client.start();//开始定位
        }
    }

    /**
     * 配置定位属性
     */
    public static void initLocation(LocationClient client){
        Log.e("equalsCityName", "---------------执行定位");

        // Asks for high accuracy, Baidu latitude/longitude coordinates and address details,
        // because the listener depends on location.getCity() being filled.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度，LocationMode.Hight_Accuracy：高精度；LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        client.setLocOption(option);
        // Each call registers a new listener, so calling initLocation twice on one client delivers
        // every fix to two listeners.
        client.registerLocationListener(new BDLocationListener() {//注册监听函数
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The builder only feeds the debug log. It gathers latitude, longitude, country,
                // province, city, district and street, then the fix type: GPS, network, or nothing
                // for any other type.
                StringBuilder currentPosition = new StringBuilder();
                currentPosition.append("维度：").append(location.getLatitude()).append("\n");
                currentPosition.append("经度：").append(location.getLongitude()).append("\n");
                currentPosition.append("国家：").append(location.getCountry()).append("\n");
                currentPosition.append("省：").append(location.getProvince()).append("\n");
                currentPosition.append("市：").append(location.getCity()).append("\n");
                currentPosition.append("区：").append(location.getDistrict()).append("\n");
                currentPosition.append("街道：").append(location.getStreet()).append("\n");
                currentPosition.append("定位方式：");
                Log.e("tag","当前的定位方式="+location.getLocType());
                if (location.getLocType() == BDLocation.TypeGpsLocation){
                    currentPosition.append("GPS");
                }else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
                    currentPosition.append("网络");
                }
                Log.e("equalsCityName", "0-00000----------------定位的 地点："+currentPosition);
                // The city is stored statically before the empty check, so a fix without a city
                // still overwrites any earlier name, and response case 1 later compares against
                // that value.
                cityNames = location.getCity();
                // Only a non-empty city is sent to the presenter, so fixes without address data
                // never start the city check.
                if(!TextUtils.isEmpty(cityNames)){
                    equalsAddress(cityNames);
                }
            }
        });
    }

    private static void equalsAddress(String cityName){
        // Passes the located name to the presenter; response case 1 then handles a
        // ChangeCityEntity and compares it with cityNames.
        mIHomeFPresenter.equalsCityName(cityName);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        tv_djsk_ckxq.setOnClickListener(this);
        tv_hzpp_ckxq.setOnClickListener(this);
        ll_fragment_home_cksp.setOnClickListener(this);
        ll_fragment_home_fbcz.setOnClickListener(this);
        ll_fragment_home_wtzp.setOnClickListener(this);
        ll_fragment_home_qzxx.setOnClickListener(this);
        ll_fragment_home_fbqz.setOnClickListener(this);
        ll_fragment_home_wtzhrp.setOnClickListener(this);
        ll_fragment_home_pdzq.setOnClickListener(this);
        ll_fragment_home_cjal.setOnClickListener(this);
        tv_byzjjj_ckxq.setOnClickListener(this);

        tv_fragment_home_search_city.setOnClickListener(this);
        tv_fragment_home_search_text.setOnClickListener(this);
        rl_fragment_home_search_phone.setOnClickListener(this);

        rl_home_wyzhp_all.setOnClickListener(this);
        rl_home_wyzp_all.setOnClickListener(this);

        ll_home_wyzhp_all_click.setOnClickListener(this);
        ll_home_wyzp_all_click.setOnClickListener(this);

        // One intent object that every login-gated handler below starts when no user is saved.
        intentLogin = new Intent(getActivity(), LoginActivity.class);
        msfzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only for a logged-in user. Otherwise a short toast (duration 0 is the
                // same as LENGTH_SHORT) appears before the login screen opens.
                if(Tool.getUser(mContext)!=null){
                    startActivity(new Intent(getContext(),ChatActivity.class));
                }else{
                    Toast.makeText(mContext,"请先去登录~",0).show();     //Toast.LENGTH_SHORT是显示的时间。

                    startActivity(intentLogin);
                }
            }
        });
        msfzxd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tool.getUser(mContext)!=null){
                    // Passes the logged-in user's adviser id as the phone argument of getusermsg,
                    // which uses it both for the lookup and as the chat target id.
                    getusermsg(Tool.getUser(getActivity()).getGuWenId());

                }else{
                    Toast.makeText(mContext,"请先去登录~",0).show();     //Toast.LENGTH_SHORT是显示的时间。

                    startActivity(intentLogin);
                }
            }
        });
        // Shows the saved city without a trailing 市: "广州市" becomes "广州", while "广州" stays as it
        // is. The same trim appears in response case 2, onActivityResult and onEvent. The check
        // reads the last character, so it expects a non-empty saved city name.
        if(Tool.getUserAddress(context)!=null){
            //1.2 如果传回的城市名称最后一个字符为市，截取
            if(Tool.getUserAddress(context).getCityName().substring(Tool.getUserAddress(context).getCityName().length()-1, Tool.getUserAddress(context).getCityName().length()).equals("市")){
                tv_fragment_home_search_city.setText(Tool.getUserAddress(context).getCityName().substring(0, Tool.getUserAddress(context).getCityName().length()-1));
            }else {//2.如果传回的城市名称最后一个字符不为市，正常显示
                tv_fragment_home_search_city.setText(Tool.getUserAddress(context).getCityName());
            }
        }
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner stops at once because the loading dialog created next takes its place;
            // clearing mapIds lets the rebuilt shop list start with no marks.
            mSwipeRefreshLayout.setRefreshing(false);
            mapIds.clear();
            mDialog = DialogUtil.createLoadingDialog(mContext, "请稍等");
            // Reloads home data for the saved city id and refreshes user status, the same two
            // calls fetchData makes.
            mIHomeFPresenter.showInfo(Tool.getUserAddress(context).getCityId());
            mIHomeFPresenter.getUserStatus();
        });

        // The tab strip is fixed content, built once per view and independent of the loaded data.
        initTab();
    }

    /**
     * 初始化Tab数据
     */
    private void initTab() {
        // Labels and icons are fixed; their order sets the position numbers the click listener
        // below relies on.
        List<HomeTabEntity> dataList = new ArrayList<>();
        dataList.add(new HomeTabEntity("查看商铺", R.mipmap.iv_home_an_ckxp));
        dataList.add(new HomeTabEntity("转店推广", R.mipmap.iv_home_an_wtzhrp));
        dataList.add(new HomeTabEntity("极速找店", R.mipmap.iv_home_an_wtzp));
        dataList.add(new HomeTabEntity("拍店赚钱", R.mipmap.iv_home_an_pdzq));
        dataList.add(new HomeTabEntity("热点资讯", R.mipmap.iv_home_an_rdzx));
        // A blank label pads the strip to six cells; position 5 has no branch in the listener, so
        // tapping it does nothing.
        dataList.add(new HomeTabEntity("       ", R.mipmap.iv_home_an_k));
        HomeTabAdapter homeTabAdapter = new HomeTabAdapter(context, dataList);
        hlv_tab.setAdapter(homeTabAdapter);
        // Shares the touch listener that decides between horizontal scrolling of the strip and
        // vertical scrolling of the parent.
        hlv_tab.setOnTouchListener(onTouchListener);
        hlv_tab.setOnItemClickListener((parent, view, position, id) -> {
            // Positions 0 to 4 match the labels added above. Positions 1 to 3 require a logged-in
            // user and send anyone else to login.
            if (position == 0) {
                // 查看商铺
                EventBus.getDefault().post(1);
            } else if (position == 1) {
                // 转店推广
                if(Tool.getUser(mContext)!=null){
                    MobclickAgent.onEvent(mContext,"Home_Shop_Transfer_pu_Click","首页_委托转铺_点击");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("isWt", true);
                    intent.putExtra("webTitle", "极速转铺");
                    // Appends the saved city id to the page URL, so this branch assumes a saved
                    // address exists.
                    intent.putExtra("baseUrl", "http://mls-m.shoprent.example/zhuanpuserve?cityId="+Tool.getUserAddress(mContext).getCityId()+"&app=android");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            } else if (position == 2) {
                // 极速找店
                if(Tool.getUser(mContext)!=null){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("webTitle", "开通会员");
                    // Adds the logged-in user's phone to the page URL along with the saved city
                    // id.
                    intent.putExtra("baseUrl", "https://m.shoprent.example/buymemberH5?android=1&iphone="+Tool.getUser(mContext).getPhone()+"&cityId="+Tool.getUserAddress(mContext).getCityId()+"&move=android");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            } else if (position == 3) {
                // 拍店赚钱
                if(Tool.getUser(mContext)!=null) {
                    Intent intent = new Intent(mContext, ShootingShopsActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            } else if (position == 4) {
                // 热点资讯
                Intent intent = new Intent(mContext, RealTimeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Switches the search bar between a white style (1) and a grey style (2) by recolouring the
     * city text, divider and hint and swapping the three icons; any other value leaves the bar
     * unchanged.
     */
    public void updateSearchStyle(int scrollYDistance){
        if (scrollYDistance == 1) {
            tv_fragment_home_search_city.setTextColor(getResources().getColor(R.color.color_white));
            tv_fragment_home_search_line.setTextColor(getResources().getColor(R.color.color_white));
            iv_fragment_home_search_sj.setImageResource(R.mipmap.iv_fragment_home_search_sj_white);
            iv_fragment_home_search_fdj.setImageResource(R.mipmap.iv_fragment_home_search_fdj_white);
            iv_fragment_home_search_phone.setImageResource(R.mipmap.iv_fragment_home_search_phone_white);
            tv_fragment_home_search_text.setTextColor(getResources().getColor(R.color.color_white));
        } else if (scrollYDistance == 2) {
            tv_fragment_home_search_city.setTextColor(getResources().getColor(R.color.color_666666));
            tv_fragment_home_search_line.setTextColor(getResources().getColor(R.color.color_666666));
            iv_fragment_home_search_sj.setImageResource(R.mipmap.iv_fragment_home_search_sj_black);
            iv_fragment_home_search_fdj.setImageResource(R.mipmap.iv_fragment_home_search_fdj_black);
            iv_fragment_home_search_phone.setImageResource(R.mipmap.iv_fragment_home_search_phone_black);
            tv_fragment_home_search_text.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    @Override
    protected void fetchData() {
        // Opens the loading dialog first, so initDataViewBind or an error code has a dialog to
        // close when the result arrives.
        mDialog = DialogUtil.createLoadingDialog(mContext, "请稍等");
        // Assumes a saved address exists; both presenter calls report back through response.
        mIHomeFPresenter.showInfo(Tool.getUserAddress(context).getCityId());
        mIHomeFPresenter.getUserStatus();
    }

    private void initShopListData(HomeDataSetEntity entityn) {
        // The adapter and the click handler share the same djskList, so a tapped position indexes
        // the item shown in that row.
        ShopListAdapter2 shopListAdapter2 = new ShopListAdapter2(entityn.getData().getDjskList(), context);
        mlv_shop_list.setAdapter(shopListAdapter2);
        // Opens the details screen for the tapped shop, records its id in mapIds and pushes the
        // whole map to the adapter so the row shows as visited. Tapping the same shop again just
        // writes true again.
        mlv_shop_list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, ShopDetailsActivity.class);
            intent.putExtra("shopId", String.valueOf(
                    entityn.getData().getDjskList().get(position).getId()));
            intent.putExtra("url", WebUrl.url);
            startActivity(intent);
            mapIds.put(entityn.getData().getDjskList().get(position).getId(), true);
            shopListAdapter2.norifyDataSelector(mapIds);
        });
    }

    /**
     * 初始化店客推荐数据
     *
     * @param entity 数据源
     */
    private void initDktjData(HomeDataSetEntity entity) {
        // Fills the recommended strip from higherlist and uses the shared touch listener so the
        // strip scrolls sideways inside the vertical page.
        HomeDktjAdapter homeDktjAdapter = new HomeDktjAdapter(context, entity.getData().getHigherlist());
        hlv_dktj.setAdapter(homeDktjAdapter);
        hlv_dktj.setOnTouchListener(onTouchListener);
    }

    /**
     * 初始化品牌好店数据
     *
     * @param entity 数据源
     */
    private void initHzppData(HomeDataSetEntity entity) {
        // Sets the brand logos, then starts the automatic scroller. The strip consumes every touch
        // (onTouch returns true), so only the scroller moves it.
        HomeHzppAdapter homeHzppAdapter = new HomeHzppAdapter(context,entity.getData().getGetBrandLogoList());
        hlv_hzpp.setAdapter(homeHzppAdapter);
        // Runs on every home-data load; startBrandStripScroll removes the pending callback first,
        // so repeated loads keep a single scroll loop.
        startBrandStripScroll();
        hlv_hzpp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }



    /**
     * One step of the brand-strip scroll loop. Each run moves the strip by 50 and queues itself
     * again 1 ms later, so the loop continues until its callback is removed from the handler.
     */
    class BrandStripScroller implements Runnable {

        @Override
        public void run() {
            // Called with 50 on each tick; what that distance means is defined by
            // HorizontalListView2.move.
            hlv_hzpp.move(50);
            // Reposting this same instance is what lets removeCallbacks(brandStripScroller) stop
            // the loop.
            handler.postDelayed(this, 1);
        }
    }

    /**
     * A single shared instance, so removeCallbacks in onDestroyView and in startBrandStripScroll
     * finds the pending post.
     */
    private final BrandStripScroller brandStripScroller = new BrandStripScroller();

    @Override
    public void onDestroyView() {
        // Stops the loop before the view is torn down, so the runnable no longer moves hlv_hzpp
        // afterwards.
        handler.removeCallbacks(brandStripScroller);
        super.onDestroyView();
    }

    public void startBrandStripScroll() {
        // Removing first keeps only one chain alive; without it, each reload would add another
        // loop, and the chains together would move the strip faster.
        handler.removeCallbacks(brandStripScroller);
        // The worker thread only posts. The handler still runs the scroller on its own looper, so
        // the strip is moved on that thread and not on the worker.
        Thread t = new Thread() {
            @Override
            public void run() {
                handler.postDelayed(brandStripScroller, 1);
            }
        };
        t.start();
    }

    /**
     * 初始化资讯数据
     *
     * @param entity 数据源
     */
    private void initZxData(HomeDataSetEntity entity) {
        // Starts the vertical ticker with the title list; items animate in from the bottom and out
        // at the top.
        mqv_fragment_home_zx.startWithList(entity.getData().getTitle(), R.anim.anim_bottom_in, R.anim.anim_top_out);
        // The tapped position indexes the same title list, which supplies both the page title and
        // the article id placed in the consult URL.
        mqv_fragment_home_zx.setOnItemClickListener((position, textView) -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("isShare", true);
            intent.putExtra("isZx", true);
            intent.putExtra("webTitle", entity.getData().getTitle().get(position).getTitle());
            intent.putExtra("baseUrl", "http://m.shoprent.example/consult?url=" + entity.getData().getTitle().get(position).getId() + "&move=android");
            startActivity(intent);
        });
    }

    /**
     * 初始化轮播Banner
     *
     * @param entity 数据源
     */
    private void initXBannerData(HomeDataSetEntity entity) {
        // The second argument is null, so the banner shows no captions.
        xbanner_banner.setData(entity.getData().getImgUrl(), null);//第二个参数为提示文案的集合
        xbanner_banner.loadImage((banner, model, view, position) -> {
            // Each page shows the default banner while loading and on error; Glide caches only the
            // decoded resource on disk.
            RequestOptions requestOptions = new RequestOptions().
                    placeholder(R.mipmap.default_banner)
                    .error(R.mipmap.default_banner)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // The position passed by the banner indexes imgUrl, the same list given to setData, so
            // pages and images stay aligned.
            Glide.with(context).applyDefaultRequestOptions(requestOptions)
                    .load(entity.getData().getImgUrl().get(position).getUrl())
                    .into((ImageView) view);
        });

        // A jumpType of "2" opens the shooting-shops screen, which requires login; any other value
        // opens a web page whose address depends on flag.
        xbanner_banner.setOnItemClickListener((banner, model, view, position) -> {
            // equals is called on the item's own field, so each banner item is expected to carry a
            // non-null jumpType, and the same holds for flag below.
            if(entity.getData().getImgUrl().get(position).getJumpType().equals("2")){
                //捷报 暂时去拍店赚钱
                if(Tool.getUser(mContext)!=null) {
                    startActivity(new Intent(mContext, ShootingShopsActivity.class));
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }else {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("isShare", true);
                intent.putExtra("isZx", true);
                intent.putExtra("webTitle", entity.getData().getImgUrl().get(position).getTitle());
                // When flag is "true", the item's app URL is used with a move parameter appended:
                // "…/page?a=1" becomes "…/page?a=1&move=android", and "…/page" becomes
                // "…/page?move=android". Any other flag places artitleId into the consult page
                // URL.
                if(entity.getData().getImgUrl().get(position).getFlag().equals("true")){
                    if(entity.getData().getImgUrl().get(position).getUrlApp().contains("?")){
                        intent.putExtra("baseUrl", entity.getData().getImgUrl().get(position).getUrlApp() + "&move=android");
                    }else{
                        intent.putExtra("baseUrl", entity.getData().getImgUrl().get(position).getUrlApp() + "?move=android");
                    }
                }else{
                    intent.putExtra("baseUrl", "http://m.shoprent.example/consult?url=" + entity.getData().getImgUrl().get(position).getArtitleId() + "&move=android");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Some entries share an action: tv_djsk_ckxq and
        // ll_fragment_home_cksp both post the Integer 1, the same value tab position 0 posts.
        switch (v.getId()) {
            case R.id.tv_djsk_ckxq:
                // 业务咨询 - 详情
                EventBus.getDefault().post(1);
                break;
            case R.id.tv_hzpp_ckxq:
                // 品牌推荐 - 详情
                startActivity(new Intent(context,BrandListActivity.class));
                break;
            case R.id.ll_fragment_home_cksp:
                // 查看商铺
                EventBus.getDefault().post(1);
                break;
            case R.id.ll_fragment_home_fbcz:
                // 发布出租
                MobclickAgent.onEvent(context,"Home_Shop_Rental_Click","首页_发布出租_点击");
                // Posts the Integer 3 on the default bus, where subscribers for Integer events
                // handle it.
                EventBus.getDefault().post(3);
                break;
            case R.id.ll_fragment_home_wtzp:
                // 委托找铺
                MobclickAgent.onEvent(context,"Home_Shop_Find_click","首页_委托找铺_点击");
                Intent intent1 = new Intent(context, WebViewActivity.class);
                intent1.putExtra("isShare", false);
                intent1.putExtra("isVip", true);
                intent1.putExtra("isWt", true);
                intent1.putExtra("webTitle", "委托找铺");
                // A logged-in user's phone is added to an https URL; a guest gets the page with
                // only the city and province ids. Both branches read the saved address.
                if(Tool.getUser(mContext)!=null){
                    intent1.putExtra("baseUrl", "https://m.shoprent.example/seekShop?account="+Tool.getUser(context).getPhone()+"&cityId="+Tool.getUserAddress(context).getCityId()+"&provinceId="+Tool.getUserAddress(context).getProvinceId()+"&source=0&move=android");
                }else{
                    intent1.putExtra("baseUrl", "http://m.shoprent.example/seekShop?cityId="+Tool.getUserAddress(context).getCityId()+"&provinceId="+Tool.getUserAddress(context).getProvinceId()+"&source=0&move=android");
                }
                startActivity(intent1);
                break;
            case R.id.ll_fragment_home_qzxx:
                // 前沿资讯
                startActivity(new Intent(context,QzInfoListActivity.class));
                break;
            case R.id.ll_fragment_home_fbqz:
                // 发布求租
                MobclickAgent.onEvent(context,"Home_Shop_Rent_Click","首页_商铺求租_点击");
                if(Tool.getUser(mContext)!=null) {
                    startActivity(new Intent(context, ReleaseRentSeekingActivity.class));
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_fragment_home_wtzhrp:
                // 委托转铺
                MobclickAgent.onEvent(context,"Home_Shop_Transfer_pu_Click","首页_委托转铺_点击");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("isVip", true);
                intent.putExtra("isWt", true);
                intent.putExtra("webTitle", "委托转铺");
                if(Tool.getUser(mContext)!=null){

                    intent.putExtra("baseUrl", "https://m.shoprent.example/zhuanpuserve?account="+Tool.getUser(context).getPhone()+"&cityId="+Tool.getUserAddress(context).getCityId()+"&provinceId="+Tool.getUserAddress(context).getProvinceId()+"&source=0&move=android");
                }else{
                    intent.putExtra("baseUrl", "http://m.shoprent.example/zhuanpuserve?cityId="+Tool.getUserAddress(context).getCityId()+"&provinceId="+Tool.getUserAddress(context).getProvinceId()+"&source=0&move=android");
                }
                startActivity(intent);
                break;
            case R.id.ll_fragment_home_pdzq:
                // 拍店赚钱
                if(Tool.getUser(mContext)!=null) {
                    startActivity(new Intent(mContext, ShootingShopsActivity.class));
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_fragment_home_cjal:
                // 成交案例
                Intent intent3 = new Intent(mContext, WebViewActivity.class);
                intent3.putExtra("isShare", false);
                intent3.putExtra("webTitle", "成交案例");
                intent3.putExtra("baseUrl", "http://m.shoprent.example/volume?cityId="+Tool.getUserAddress(mContext).getCityId()+"&move=android");
                startActivity(intent3);
                break;
            case R.id.tv_byzjjj_ckxq:
                // 本月战绩捷报
                Intent intent2 = new Intent(context, WebViewActivity2.class);
                intent2.putExtra("isShare", true);
                intent2.putExtra("titleWhite", true);
                intent2.putExtra("webTitle", Tool.getUserAddress(mContext).getCityName()+"商铺行情");
                intent2.putExtra("baseUrl", "http://m.shoprent.example/echarts?cityId="+Tool.getUserAddress(mContext).getCityId()+"&move=android");
                startActivity(intent2);
                break;
            case R.id.tv_fragment_home_search_city:
                // 查看城市列表
                startActivityForResult(new Intent(context, SelectCityListActivity.class), 1);
                break;
            case R.id.rl_fragment_home_search_phone:
                // 一键拨号
                showDialogPhone();
                break;
            case R.id.tv_fragment_home_search_text:
                startActivity(new Intent(context, SearchShopActivity.class));
                break;
            // The two headers act as tabs. The selected one gets dark text and a grey underline,
            // the other gets grey text and a white underline, only the selected include stays
            // visible, and the publish link's label follows the selected tab.
            case R.id.rl_home_wyzhp_all:
                fbsplag.setText("发布转店 >");
                tv_home_wyzhp_all_text.setTextColor(getResources().getColor(R.color.color_333333));
                v_home_wyzhp_line.setBackgroundColor(getResources().getColor(R.color.color_ffeeeeee));
                tv_home_wyzp_all_text.setTextColor(getResources().getColor(R.color.color_999999));
                v_home_wyzp_line.setBackgroundColor(getResources().getColor(R.color.color_white));
                include_home_wyzhp_all.setVisibility(View.VISIBLE);
                include_home_wyzp_all.setVisibility(View.GONE);
                break;
            case R.id.rl_home_wyzp_all:
                fbsplag.setText("发布商铺 >");
                tv_home_wyzp_all_text.setTextColor(getResources().getColor(R.color.color_333333));
                v_home_wyzp_line.setBackgroundColor(getResources().getColor(R.color.color_ffeeeeee));
                tv_home_wyzhp_all_text.setTextColor(getResources().getColor(R.color.color_999999));
                v_home_wyzhp_line.setBackgroundColor(getResources().getColor(R.color.color_white));
                include_home_wyzp_all.setVisibility(View.VISIBLE);
                include_home_wyzhp_all.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Static reader of the flag; setUpdateBar writes the same static field through the instance.
     */
    public static Boolean getUpdateBar() {
        return updateBar;
    }

    public void setUpdateBar(Boolean updateBar) {
        this.updateBar = updateBar;
    }

    @Override
    public <T> void response(T t, int method) {
        // Method codes handled here: 1 is the city check, 2 the home-data JSON, 3 the
        // transfer/finding lists JSON, 102 and 202 are errors that also close the loading dialog,
        // and 1022 is a plain message. Any other code is ignored.
        switch (method) {
            case 1:
                //弹出城市改变提示框
                changeCityEntity = (ChangeCityEntity)t;
                if(changeCityEntity.isStatus()){
                    // Compares cityNames with the untrimmed saved name, so both sides keep any 市
                    // suffix exactly as delivered.
                    if(!cityNames.equals(Tool.getUserAddress(context).getCityName())){
                        showUpdateCityDialog(changeCityEntity, cityNames);
                    }
                }
                break;
            case 2:
                // The payload is raw JSON. The city label is refreshed first because the saved
                // city may have changed since the load was requested.
                final String jsonStringhome = (String) t;
                if(Tool.getUserAddress(context)!=null){
                    //刷新后重新显示城市
                    Log.e("selectCity", "请求首页数据的城市："+Tool.getUserAddress(context).getCityName());

                    //1.2 如果传回的城市名称最后一个字符为市，截取
                    if(Tool.getUserAddress(context).getCityName().substring(Tool.getUserAddress(context).getCityName().length()-1, Tool.getUserAddress(context).getCityName().length()).equals("市")){
                        tv_fragment_home_search_city.setText(Tool.getUserAddress(context).getCityName().substring(0, Tool.getUserAddress(context).getCityName().length()-1));
                    }else {//2.如果传回的城市名称最后一个字符不为市，正常显示
                        tv_fragment_home_search_city.setText(Tool.getUserAddress(context).getCityName());
                    }
                }
                // fastjson maps the JSON onto HomeDataSetEntity; the result is kept in
                // homeDataSetEntity and drives every home section bound below.
                homeDataSetEntity = JSONObject.parseObject(jsonStringhome, HomeDataSetEntity.class);
                initDataViewBind(homeDataSetEntity);
                break;
            case 3:
                final String jsonString = (String) t;

                // Parsed into HomeDataSetNewEntity and bound directly without being stored.
                initZhpZpDataBind(JSONObject.parseObject(jsonString, HomeDataSetNewEntity.class));

                break;
            // Shows the message, concatenated with "" so a non-string payload still prints, and
            // closes any open loading dialog.
            case 102:
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
                if(mDialog!=null){
                    DialogUtil.closeDialog(mDialog);
                }
                break;
            // Closes the dialog, shows the message and sends the user to the login screen.
            case 202:
                if (mDialog != null) {
                    DialogUtil.closeDialog(mDialog);
                }
                Toast.makeText(mContext, "" + t, Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(mContext, LoginActivity.class);
                startActivity(intent1);
                break;
            // Casts the payload to String, so this code expects a string message.
            case 1022:
                Toast.makeText(mContext, (String) t, Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Latest city-check result, stored by response case 1.
     */
    ChangeCityEntity changeCityEntity;

    /**
     * 弹出切换城市框
     * @param entity
     * @param cityName
     */
    private void showUpdateCityDialog(ChangeCityEntity entity, String cityName) {
        // Reuses the dialog_update_city layout; its views keep phone-dialog ids but here hold the
        // located city name and the switch button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        View viewd = View.inflate(context, R.layout.dialog_update_city, null);
        builder.setView(viewd);
        AlertDialog dialog = builder.create();
        TextView tv_dialog_phone_cancel = (TextView) viewd.findViewById(R.id.tv_dialog_phone_cancel);
        TextView tv_dialog_phone_phone = (TextView) viewd.findViewById(R.id.tv_dialog_phone_phone);
        TextView tv_dialog_phone_go_phone = (TextView) viewd.findViewById(R.id.tv_dialog_phone_go_phone);
        tv_dialog_phone_phone.setText(cityName);
        tv_dialog_phone_cancel.setOnClickListener(v -> dialog.dismiss());
        // Switching saves the located city with the province and city ids from the check result,
        // reloads home data for it, and posts PuEveEntity code 2 so other bus subscribers can
        // react.
        tv_dialog_phone_go_phone.setOnClickListener(v -> {
            UserAddress address = new UserAddress(entity.getProvinceId(), entity.getCityId(), cityName);
            Tool.saveAddress(context, address);
            mDialog = DialogUtil.createLoadingDialog(mContext, "请稍等");
            mIHomeFPresenter.showInfo(Tool.getUserAddress(context).getCityId());
            EventBus.getDefault().post(new PuEveEntity(2, ""));
            dialog.dismiss();
        });
        // Not cancelable, so the user must choose cancel or switch.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Runs after each home-data parse. It stores the service phone, rebuilds the banner, brand
     * strip, recommended list and shop list, then closes the loading dialog and stops the refresh
     * spinner.
     */
    private void initDataViewBind(HomeDataSetEntity homeDataSetEntity) {

        telStr = homeDataSetEntity.getData().getServiceTel();
        serviceTel = homeDataSetEntity.getData().getServiceTel();
        //        1.4 轮播的Banner
        initXBannerData(homeDataSetEntity);
        //        2.1 品牌好店
        initHzppData(homeDataSetEntity);
        //        2.2 店客推荐
        initDktjData(homeDataSetEntity);
        //        2.3 店铺列表
        initShopListData(homeDataSetEntity);

        // The null check lets this run for loads started from onResume, which open no dialog.
        if (mDialog != null) {
            DialogUtil.closeDialog(mDialog);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** requestCode 1 城市列表
         * */
        //resultCode 1 选择城市回调
        if (requestCode == 1 && resultCode == 1) {
            // Applies the same trailing 市 trim as initListener to the address as it is saved when
            // the result arrives.
            if (Tool.getUserAddress(context).getCityName().substring(Tool.getUserAddress(context).getCityName().length() - 1, Tool.getUserAddress(context).getCityName().length()).equals("市")) {
                tv_fragment_home_search_city.setText(Tool.getUserAddress(context).getCityName().substring(0, Tool.getUserAddress(context).getCityName().length() - 1));
            } else {//2.如果传回的城市名称最后一个字符不为市，正常显示
                tv_fragment_home_search_city.setText(Tool.getUserAddress(context).getCityName());
            }
            // Reloads for the new city and posts PuEveEntity code 2, as the city-switch dialog
            // does; then it stores a MsgTypeEntity holding "true" through Tool.saveMsg.
            mDialog = DialogUtil.createLoadingDialog(mContext, "请稍等");
            mIHomeFPresenter.showInfo(Tool.getUserAddress(context).getCityId());
            EventBus.getDefault().post(new PuEveEntity(2, ""));
            MsgTypeEntity msg = new MsgTypeEntity("true");
            Tool.saveMsg(mContext,msg);
        }
    }

    /**
     * Shows a confirmation dialog with serviceTel. Choosing "拨打" opens the dialer with that number
     * filled in, and the dialog closes only through its two buttons.
     */
    public void showDialogPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        View viewd = View.inflate(context, R.layout.dialog_cancel, null);
        builder.setView(viewd);
        AlertDialog dialogd = builder.create();

        TextView tv_dialog_shop_details_title = (TextView)
                viewd.findViewById(R.id.tv_dialog_shop_details_title);
        TextView tv_dialog_shop_details_msg = (TextView)
                viewd.findViewById(R.id.tv_dialog_shop_details_msg);
        TextView tv_dialog_shop_details_cancel = (TextView)
                viewd.findViewById(R.id.tv_dialog_shop_details_cancel);
        TextView tv_dialog_shop_details_commit = (TextView)
                viewd.findViewById(R.id.tv_dialog_shop_details_commit);
        tv_dialog_shop_details_title.setText("业务咨询|服务投诉热线");
        tv_dialog_shop_details_msg.setText(serviceTel);
        tv_dialog_shop_details_msg.setTextColor(getResources().getColor(R.color.color_f4583e));
        tv_dialog_shop_details_cancel.setText("取消");
        tv_dialog_shop_details_commit.setText("拨打");
        tv_dialog_shop_details_commit.setOnClickListener(v -> {
            dialogd.dismiss();
            // ACTION_DIAL only fills in the number and does not place the call. The number is read
            // back from the text view, so it matches what the user saw.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tv_dialog_shop_details_msg.getText()));
            context.startActivity(intent);
        });
        tv_dialog_shop_details_cancel.setOnClickListener(v -> dialogd.dismiss());
        dialogd.setCancelable(false);
        dialogd.show();
    }


    /**
     * Shared by the horizontal lists so they scroll sideways inside the vertical page. On a down
     * event, the parent is told not to intercept; on a move, the parent may take over if the
     * vertical change exceeds the horizontal one. Example: last point (100,200), current (103,210)
     * gives 3 < 10, so the parent can scroll vertically.
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent Event) {
            int x = (int) Event.getX();
            int y = (int) Event.getY();
            Log.e("shopDetailsTouch", "----------x:" + x + "--------y:" + y);
            Log.e("shopDetailsTouch", "----------view:" + v.getParent());
            switch (Event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claims the gesture at its start, so the parent does not take the first
                    // horizontal moves.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 竖向滑动交给父控件，横向滑动由自身处理
                    if (Math.abs(x - mLastX) < Math.abs(y - mLastY)) {
                        // Hands a mostly vertical drag back to the parent; equal changes fall to
                        // the else branch and stay with the list.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            mLastX = x;
            mLastY = y;
            // Returning false leaves the event to the list itself, so its taps and item clicks
            // still work.
            return false;
        }
    };
    /**
     * Previous touch position, updated after every event, so each move is compared with the
     * preceding event and not with the down point.
     */
    private int mLastX;
    private int mLastY;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Only "homeRe" is handled: the city label is refreshed with the 市 trim, then fetchData
        // reloads home data and user status behind a loading dialog.
        if (msg.equals("homeRe")) {
            if (Tool.getUserAddress(context).getCityName().substring(Tool.getUserAddress(context).getCityName().length() - 1, Tool.getUserAddress(context).getCityName().length()).equals("市")) {
                tv_fragment_home_search_city.setText(Tool.getUserAddress(context).getCityName().substring(0, Tool.getUserAddress(context).getCityName().length() - 1));
            } else {//2.如果传回的城市名称最后一个字符不为市，正常显示
                tv_fragment_home_search_city.setText(Tool.getUserAddress(context).getCityName());
            }
            fetchData();
        }
    }

    /**
     * 初始化委托转铺和找店
     *
     * @param zhpZpModel
     */
    private void initZhpZpDataBind(HomeDataSetNewEntity zhpZpModel) {


        // Each list either gets a new adapter and becomes visible, or is hidden behind its empty
        // placeholder. getShopList and getShopRentingList must be non-null for size() to work.
        if (zhpZpModel.getData().getShopList().size() > 0) {
            rl_home_wyzhp_all_null.setVisibility(View.GONE);
            hlv_wyzhp.setVisibility(View.VISIBLE);
            HomeWyzhpAdapter homewyzhpAdapter = new HomeWyzhpAdapter(getActivity(), zhpZpModel.getData().getShopList());
            hlv_wyzhp.setAdapter(homewyzhpAdapter);
            hlv_wyzhp.setOnTouchListener(onTouchListener);
        } else {
            rl_home_wyzhp_all_null.setVisibility(View.VISIBLE);
            hlv_wyzhp.setVisibility(View.GONE);
        }
        if (zhpZpModel.getData().getShopRentingList().size() > 0) {
            rl_home_wyzp_all_null.setVisibility(View.GONE);
            hlv_wyzp.setVisibility(View.VISIBLE);
            HomeWyzpAdapter homewyzpAdapter = new HomeWyzpAdapter(getActivity(), zhpZpModel.getData().getShopRentingList());
            hlv_wyzp.setAdapter(homewyzpAdapter);
            hlv_wyzp.setOnTouchListener(onTouchListener);
        } else {
            rl_home_wyzp_all_null.setVisibility(View.VISIBLE);
            hlv_wyzp.setVisibility(View.GONE);

        }

        // Listeners are reattached on every bind. Both publish links require login and pass
        // different WebUrl values to CustShopActivity.
        fblag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tool.getUser(mContext)!=null) {
                    Intent intent = new Intent(getActivity(), CustShopActivity.class);
                    intent.putExtra("url", WebUrl.fbxq);
                    startActivity(intent);
                }else{
                    Toast.makeText(mContext,"请先去登录~",0).show();     //Toast.LENGTH_SHORT是显示的时间。

                    startActivity(intentLogin);
                }
            }
        });
        fbsplag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tool.getUser(mContext)!=null) {
                    Intent intent = new Intent(getActivity(), CustShopActivity.class);
                    intent.putExtra("url", WebUrl.fbsp);
                    startActivity(intent);
                }else{
                    Toast.makeText(mContext,"请先去登录~",0).show();     //Toast.LENGTH_SHORT是显示的时间。

                    startActivity(intentLogin);
                }
            }
        });


        // The default user photo serves as both the placeholder and the error image for the two
        // avatars below.
        RequestOptions  requestOptions2=new RequestOptions()
                .placeholder(R.mipmap.iv_shop_details_user_photo) //加载成功之前占位图
                .error(R.mipmap.iv_shop_details_user_photo) //加载错误之后的错误图
                .diskCacheStrategy(DiskCacheStrategy.NONE); //不做磁盘缓存，每次都重新加载

        // The same customer avatar is loaded twice, once into each tab's round image view, through
        // custom targets that set the drawable once it is ready.
        Glide.with(getActivity()).load(zhpZpModel.getData().getCustomer().getImage()).apply(requestOptions2).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                riv_home_wyzhp_user_photo.setImageDrawable(resource);
            }
        });
        Glide.with(getActivity()).load(zhpZpModel.getData().getCustomer().getImage()).apply(requestOptions2).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                riv_home_wyzp_user_photo.setImageDrawable(resource);
            }
        });
        // Both tabs show the same customer name after a fixed label and three spaces.
        tv_home_wyzhp_user_name.setText("商铺顾问" + "   " + zhpZpModel.getData().getCustomer().getName());
        tv_home_wyzp_user_name.setText("商铺顾问" + "   " + zhpZpModel.getData().getCustomer().getName());
    }

    /**
     * Loads the adviser's profile by id, refreshes the chat user cache, adds the adviser once to
     * the contact list saved in SharedPreferences under "ltbean", and opens a private chat with
     * them.
     */
    public  void getusermsg(final String phone){
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can update views and start activities.
        RetrofitHelper.getInstance().getRetrofitService().getuserInfo(phone)
                .subscribeOn(Schedulers.io())                //在子线程进行Http访问
                .observeOn(AndroidSchedulers.mainThread())  //UI线程处理返回接口
                .subscribe(

                        new DefaultObserver<String>() {
                            @Override
                            public void onNext(String value) {
                                Log.e("fwqdsdas", "22222222");
                                // Gson parses the reply; getUser() must be present, because its
                                // name, image and id are read below.
                                final UserInfoEntity beanlag = new Gson().fromJson(value, UserInfoEntity.class);
                                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;   //会话类型，这里以单聊为例
                                String targetId = phone; // 查询对方用户 id
                                String title = beanlag.getUser().getUserName()+"(服务顾问)"; // 显示的标题

                                // A missing head image gives a null URI, so the chat user has no
                                // avatar.
                                Uri uri = beanlag.getUser().getHeadImg() != null ? Uri.parse(beanlag.getUser().getHeadImg()) : null;

                                UserInfo user = new UserInfo(phone, title, uri);
                                RongIM.getInstance().refreshUserInfoCache(user); //更新用户信息缓存
                                // The stored value "1" is also the default and means no list has
                                // been saved yet. In that case the adviser is appended to the
                                // in-memory WebUrl.chatContacts, and that list is saved as
                                // {"list":[...]}.
                                if(SharePreUtil.getString(getActivity(),"ltbean","1").equals("1")){
                                    WebUrl.chatContacts.add(new ChatContactList.ChatContact(beanlag.getUser().getUserName()+"(服务顾问)",beanlag.getUser().getHeadImg(),beanlag.getUser().getId()));
                                    SharePreUtil.putString(getActivity(),"ltbean","{"+"\"list\":"+GsonUtils.toString(WebUrl.chatContacts)+"}");
                                    Log.e("wdasdasd","{"+"\"list\":"+GsonUtils.toString(WebUrl.chatContacts)+"}");
                                }else{
                                    // A saved list is parsed back and scanned by id. The adviser
                                    // is added and the list rewritten only if no entry shares that
                                    // id, so repeated taps keep a single entry.
                                    ChatContactList bean = new Gson().fromJson(SharePreUtil.getString(getActivity(),"ltbean","1"),ChatContactList.class);
                                    ArrayList<ChatContactList.ChatContact> arrayList = (ArrayList<ChatContactList.ChatContact>) bean.getList();
                                    Log.e("dfqfsfsa", GsonUtils.toString(arrayList)+"1");
                                    // 已保存过该顾问时不再重复添加
                                    boolean exists = false;
                                    for(int x = 0;x<arrayList.size();x++){
                                        if(arrayList.get(x).getId().equals(beanlag.getUser().getId())){
                                            exists = true;
                                            break;
                                        }
                                    }
                                    if(!exists){
                                        arrayList.add(new ChatContactList.ChatContact(beanlag.getUser().getUserName()+"(服务顾问)",beanlag.getUser().getHeadImg(),beanlag.getUser().getId()));
                                        SharePreUtil.putString(getActivity(),"ltbean","{"+"\"list\":"+GsonUtils.toString(arrayList)+"}");
                                    }
                                }
                                Log.e("1111111", conversationType+"-----"+targetId+"---------"+title);

                                // Opens the chat for the id passed in, titled with the name plus
                                // the adviser suffix, after the user cache and the contact list
                                // have been updated.
                                RongIM.getInstance().startConversation(getActivity(), conversationType, targetId, title, null);
                            }
                            @Override
                            public void onError(Throwable e) {
                                // On failure only a toast appears, and no chat is opened.
                                Toast.makeText(mContext, "获取顾问信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onComplete() {
                                Log.e("fsdsadsad","333");
                            }
                        }
                );

    }

    /**
     * Returns null for every method code.
     */
    @Override
    public <T> T request(int method) {
        return null;
    }

    @Override
    public void onResume() {
        // Each return to the fragment stops the spinner, clears the visited-shop marks, and
        // reloads home data and user status without a loading dialog; like fetchData, it assumes a
        // saved address exists.
        super.onResume();
        //        获取数据
        mSwipeRefreshLayout.setRefreshing(false);
        mapIds.clear();
        mIHomeFPresenter.showInfo(Tool.getUserAddress(context).getCityId());
        mIHomeFPresenter.getUserStatus();
    }
}

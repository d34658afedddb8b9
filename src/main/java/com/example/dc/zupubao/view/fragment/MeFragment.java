/*
 * Builds the user's account page, a tabbed fragment. It shows login state, app version, cache size
 * and today's remaining shop-view count, and routes each row tap to another screen or a web page.
 * initEvent creates the context, presenter and Umeng push agent. initView then wires clicks.
 * fetchData, onResume and setUserVisibleHint each refresh the login-dependent views. When logged
 * in, userLoginSet asks the presenter for the shop-check record, and the reply comes back through
 * response. That reply sets userType, fills the count and moves the user between the push tag
 * groups "noVip" and "isyesVip".
 */
package com.example.dc.zupubao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseFragment;
import com.example.dc.zupubao.model.entity.ShopCheckRecordEntity;
import com.example.dc.zupubao.presenter.impl.MeFPresenterImpl;
import com.example.dc.zupubao.presenter.inter.IMeFPresenter;
import com.example.dc.zupubao.util.DataCleanmanager;
import com.example.dc.zupubao.util.TextColorHelper;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.activity.LoginActivity;
import com.example.dc.zupubao.view.activity.LookShopCountActivity;
import com.example.dc.zupubao.view.activity.MyCollectionActivity;
import com.example.dc.zupubao.view.activity.MyFbActivity;
import com.example.dc.zupubao.view.activity.MyNumberActivity;
import com.example.dc.zupubao.view.activity.MyOrderActivity;
import com.example.dc.zupubao.view.activity.SettingActivity;
import com.example.dc.zupubao.view.activity.UserInfoActivity;
import com.example.dc.zupubao.view.activity.WebViewActivity;
import com.example.dc.zupubao.view.inter.IMeFView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MeFragment extends BaseFragment implements View.OnClickListener,IMeFView {

    private String TAG = "MeFragment";
    private Context context;
    /**
     * Built once in initView and reused by every "please log in first" branch in onClick.
     */
    private Intent intentLogin;
    /**
     * Created with this fragment as its view, so every server result is delivered back through
     * response(data, WHAT).
     */
    private IMeFPresenter mIMeFPresenter;
    @BindView(R.id.btn_fragment_me_exit_user)
    Button btn_fragment_me_exit_user;
    @BindView(R.id.tv_fragment_me_user_phone)
    TextView tv_fragment_me_user_phone;
    @BindView(R.id.tv_fragment_me_version)
    TextView tv_fragment_me_version;
    @BindView(R.id.tv_fragment_me_version_cache)
    TextView tv_fragment_me_version_cache;
    @BindView(R.id.tv_fragment_me_kpcs_count)
    TextView tv_fragment_me_kpcs_count;
    @BindView(R.id.tv_fragment_me_user_name)
    TextView tv_fragment_me_user_name;
    @BindView(R.id.iv_fragment_me_kpcs_go)
    ImageView iv_fragment_me_kpcs_go;
    @BindView(R.id.iv_fragment_me_user_photo)
    ImageView iv_fragment_me_user_photo;
    @BindView(R.id.rl_fragment_me_wddd)
    RelativeLayout rl_fragment_me_wddd;     //我的订单
    @BindView(R.id.rl_fragment_me_wdff)
    RelativeLayout rl_fragment_me_wdff;     //我的发布
    @BindView(R.id.rl_fragment_me_wdsc)
    RelativeLayout rl_fragment_me_wdsc;     //我的收藏
    @BindView(R.id.rl_fragment_me_hyfw)
    RelativeLayout rl_fragment_me_hyfw;     //会员服务
    @BindView(R.id.rl_fragment_me_about)
    RelativeLayout rl_fragment_me_about;    //关于
    @BindView(R.id.rl_fragment_me_setting)
    RelativeLayout rl_fragment_me_setting;    //系统设置
    @BindView(R.id.rl_fragment_me_yjfx)
    RelativeLayout rl_fragment_me_yjfx;    //一键分享
    @BindView(R.id.iv_fragment_me_open_vip)
    ImageView iv_fragment_me_open_vip;    //立即开通会员
    @BindView(R.id.rl_fragment_me_kpcs)
    RelativeLayout rl_fragment_me_kpcs;    //今日看铺次数
    @BindView(R.id.rl_fragment_me_jmzpb)
    RelativeLayout rl_fragment_me_jmzpb;    //加盟
    private PushAgent mPushAgent;
    /**
     * Holds the most recently parsed record; both WHAT 1 and WHAT 2 overwrite it.
     */
    ShopCheckRecordEntity shopCheckRecordEntity;
    //一键分享的文本
    private String shareText="租铺卖铺找好店，不成交不收费。好店旗下“店址通”，聚焦商铺租赁业务，面对存量市场，为开店者提供选址服务。";
    //用户会员级别
    private String userType="2";

    /**
     * Must run before initView, because the login Intent there is built from the context set here.
     */
    @Override
    protected void initEvent() {
        context=getContext();
        mIMeFPresenter=new MeFPresenterImpl(this);
        mPushAgent = PushAgent.getInstance(context);
    }

    /**
     * Every clickable view gets this fragment as its listener, so all taps go through the switch
     * in onClick.
     */
    @Override
    protected void initView() {
        //视图
        tv_fragment_me_user_name.setOnClickListener(this);
        rl_fragment_me_wddd.setOnClickListener(this);
        rl_fragment_me_wdff.setOnClickListener(this);
        rl_fragment_me_wdsc.setOnClickListener(this);
        rl_fragment_me_hyfw.setOnClickListener(this);
        iv_fragment_me_user_photo.setOnClickListener(this);
        rl_fragment_me_about.setOnClickListener(this);
        tv_fragment_me_version_cache.setOnClickListener(this);
        rl_fragment_me_setting.setOnClickListener(this);
        rl_fragment_me_yjfx.setOnClickListener(this);
        iv_fragment_me_open_vip.setOnClickListener(this);
        rl_fragment_me_kpcs.setOnClickListener(this);
        rl_fragment_me_jmzpb.setOnClickListener(this);

        //需要的Intent
        intentLogin =new Intent(context,LoginActivity.class);
        //版本信息
        tv_fragment_me_version.setText("v"+ Tool.getLocalVersionName(context));
        //计算缓存
        try {
            // If measuring the cache throws, the exception is only printed and the label keeps its
            // layout text.
            tv_fragment_me_version_cache.setText(DataCleanmanager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged in, it defers to userLoginSet. Logged out, it resets the header to the login prompt,
     * hides the count row and moves the device into the non-member push tag group for the user's
     * city.
     */
    @Override
    protected void fetchData() {
        if (Tool.getUser(context) != null) {
            userLoginSet();
        }else {
            tv_fragment_me_user_name.setText("登录/注册");
            tv_fragment_me_user_name.setClickable(true);
            btn_fragment_me_exit_user.setVisibility(View.GONE);
            tv_fragment_me_kpcs_count.setVisibility(View.GONE);
            iv_fragment_me_kpcs_go.setVisibility(View.GONE);
            /**
             * 友盟推送标签
             */
            //删除会员标签
            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                // The result of removing the member tag is ignored; only the add below logs its
                // outcome.
                @Override
                public void onMessage(final boolean b, ITagManager.Result result) {
                }
            }, "isyesVip");
            //普通用户
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(final boolean b, ITagManager.Result result) {
                    Log.e("UmengAlias", "----------isSuccess:" + b + "---result:" + result);
                }
            }, "all","noVip",Tool.getUserAddress(mContext).getCityName());
        }
    }

    /**
     * Each protected entry checks Tool.getUser first. If it is null, it shows a toast and opens
     * the shared login Intent instead of the target screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Logout resets the header views, then clears the stored user and the Retrofit helper,
            // posts the integer 2 on the default EventBus and switches push tags back to
            // non-member.
            case R.id.btn_fragment_me_exit_user://退出登录
                tv_fragment_me_user_name.setText("登录注册");
                tv_fragment_me_user_name.setClickable(true);
                btn_fragment_me_exit_user.setVisibility(View.GONE);
                tv_fragment_me_kpcs_count.setVisibility(View.GONE);
                iv_fragment_me_kpcs_go.setVisibility(View.GONE);
                Tool.deleteUser(context);
                RetrofitHelper.clearRetrofitHelper();
                EventBus.getDefault().post(2);
                //删除会员标签
                mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(final boolean b, ITagManager.Result result) {
                    }
                }, "isyesVip");
                //普通用户
                mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(final boolean b, ITagManager.Result result) {
                        Log.e("UmengAlias", "----------isSuccess:" + b + "---result:" + result);
                    }
                }, "all","noVip",Tool.getUserAddress(mContext).getCityName());
                break;
            // Opens the order list only for a logged-in user.
            case R.id.rl_fragment_me_wddd://我的订单
                if (Tool.getUser(context) != null) {
                    Intent intent = new Intent(context, MyOrderActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(context,"请先去登录~",Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }

                break;
            case R.id.rl_fragment_me_wdff://我的发布
                // The analytics event is recorded before the login check, so taps by logged-out
                // users are counted too.
                MobclickAgent.onEvent(context,"my_my_publish_click", "我的_我的发布_点击");
                if (Tool.getUser(context) != null) {
                    Intent intent = new Intent(context, MyFbActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(context,"请先去登录~",Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            case R.id.rl_fragment_me_wdsc://我的收藏
                if (Tool.getUser(context) != null) {
                    Intent intent = new Intent(context, MyCollectionActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(context,"请先去登录~",Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            case R.id.rl_fragment_me_hyfw://会员服务
                if (Tool.getUser(context) != null) {
                    // Does not navigate directly. The presenter's reply arrives as WHAT 2 in
                    // response, which picks the screen from the member type.
                    mIMeFPresenter.shopCheckedRecord("0","0", Tool.getUserAddress(context).getCityId());
                }else {
                    Toast.makeText(context,"请先去登录~",Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            case R.id.rl_fragment_me_jmzpb://加盟
            {
                // Opens the shared WebViewActivity with sharing off and the phone option on; only
                // the title and page address change between this case and the next.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("isPhone", true);
                intent.putExtra("webTitle", "加盟店址通");
                intent.putExtra("baseUrl", "http://m.shop-rental.example/aboutJoin?move=android");
                startActivity(intent);
            }
                break;
            case R.id.rl_fragment_me_about://关于
            {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("isShare", false);
                intent.putExtra("isPhone", true);
                intent.putExtra("webTitle", "关于店址通");
                intent.putExtra("baseUrl", "http://m.shop-rental.example/aboutUP?move=android");
                startActivity(intent);
            }
                break;
            case R.id.tv_fragment_me_version_cache://清理缓存
                // Clears first and then measures again, so the label shows whatever cache size is
                // left after clearing.
                DataCleanmanager.clearAllCache(context);
                try {
                    tv_fragment_me_version_cache.setText(DataCleanmanager.getTotalCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_fragment_me_user_name://登录/注册
                MobclickAgent.onEvent(context,"login_account_click", "登录好店账号_点击");
                // The name label is made non-clickable once logged in, and this check also skips
                // the login screen if a user already exists.
                if (Tool.getUser(context) == null) {
                    startActivity(intentLogin);
                }
                break;
            case R.id.iv_fragment_me_user_photo://头像
                // The avatar and settings entries open their screens without any login check.
                startActivity(new Intent(context, UserInfoActivity.class));
                break;
            case R.id.rl_fragment_me_setting://系统设置
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.rl_fragment_me_yjfx://一键分享
                showShare();
                break;
            case R.id.iv_fragment_me_open_vip://开通会员
                if (Tool.getUser(context) != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("webTitle", "开通会员");
                    // userType comes from the last initViewDataBind and starts as "2". So before
                    // any record arrives the URL carries android=3; level "1" gives android=4. The
                    // user's phone and city id are appended as query parameters.
                    if (userType.equals("1")) {
                        intent.putExtra("baseUrl", "https://m.shop-rental.example/buymemberH5?android=" + 4 + "&iphone=" + Tool.getUser(context).getPhone() + "&cityId=" + Tool.getUserAddress(context).getCityId()+"&move=android");
                    }else {
                        intent.putExtra("baseUrl", "https://m.shop-rental.example/buymemberH5?android=" + 3 + "&iphone=" + Tool.getUser(context).getPhone() + "&cityId=" + Tool.getUserAddress(context).getCityId()+"&move=android");
                    }
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context,"请先去登录~",Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
            case R.id.rl_fragment_me_kpcs://看铺次数
                // This check uses mContext while the other branches use context.
                if (Tool.getUser(mContext) != null) {
                    startActivity(new Intent(context, LookShopCountActivity.class));
                }else {
                    Toast.makeText(context,"请先去登录~",Toast.LENGTH_SHORT).show();
                    startActivity(intentLogin);
                }
                break;
        }
    }

    /**
     * Refreshes on every resume so returning from the login or logout screens updates the header.
     * The logged-out branch clears the count text rather than hiding it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "-------------------onResume");
        if (Tool.getUser(context) != null) {
            userLoginSet();
        }else {
            tv_fragment_me_user_name.setText("登录/注册");
            tv_fragment_me_user_name.setClickable(true);
            tv_fragment_me_kpcs_count.setText("");
            iv_fragment_me_kpcs_go.setVisibility(View.GONE);
        }
    }

    /**
     *
     * 这个方法可以获取当前Fragment状态（是可见还是隐藏）。当前fragment可见的时候，设置了UserVisibleHint为true；不可见的时候，设置为false
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the visible transition does any work. A logged-in user is refreshed through
        // userLoginSet, and the else branch only logs.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e(TAG, "可见" + isVisibleToUser);
            if (Tool.getUser(context) != null) {
                userLoginSet();
            }else {
                Log.e(TAG, "不可见" + isVisibleToUser);
            }
        }
    }

    /**
     * 登录后设置
     */
    public void userLoginSet(){
        // Callers check Tool.getUser for null before calling this, so getPhone is not reached for
        // a missing user.
        tv_fragment_me_user_name.setText(Tool.getUser(context).getPhone());
        tv_fragment_me_user_name.setClickable(false);
        btn_fragment_me_exit_user.setVisibility(View.GONE);
        // Triggers the record request whose result returns as WHAT 1 and drives initViewDataBind.
        mIMeFPresenter.shopCheckedRecords("0","0",Tool.getUserAddress(context).getCityId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }

    /**
     * WHAT selects the request the data belongs to. Codes 1 and 2 carry a JSON string parsed with
     * fastjson, and 102, 1022 and 202 carry a message.
     */
    @Override
    public <T> void response(T data, int WHAT) {
        switch (WHAT){
            case 1://shopCheckedRecords
               shopCheckRecordEntity = JSONObject.parseObject((String)data,ShopCheckRecordEntity.class);
                initViewDataBind(shopCheckRecordEntity);
                break;
            // Reply to the member-service tap. memberType "0" opens MyNumberActivity; any other
            // value opens the membership purchase page with android=1 in its URL.
            case 2://shopCheckedRecord
                shopCheckRecordEntity = JSONObject.parseObject((String)data,ShopCheckRecordEntity.class);
                String memberType = shopCheckRecordEntity.getMemberType();//用户会员类型
                if (memberType.equals("0")) {
                    startActivity(new Intent(context,MyNumberActivity.class));
                }else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("isShare", false);
                    intent.putExtra("isVip", true);
                    intent.putExtra("webTitle", "开通会员");
                    intent.putExtra("baseUrl", "https://m.shop-rental.example/buymemberH5?android=" + 1 + "&iphone=" + Tool.getUser(context).getPhone() + "&cityId=" + Tool.getUserAddress(context).getCityId()+"&move=android");
                    startActivity(intent);
                }
                break;
            // Re-runs userLoginSet, which issues another record request and so leads to a WHAT 1
            // reply.
            case 3:
                userLoginSet();
                break;
            // The message is cast to String, unlike 202, which concatenates data with an empty
            // string.
            case 102:
                Toast.makeText(mContext, (String)data,Toast.LENGTH_SHORT).show();
                break;
            // Shows the message, then sends the user to a fresh LoginActivity rather than the
            // shared intentLogin.
            case 202:
                Toast.makeText(mContext, data+"",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case 1022:
                Toast.makeText(mContext, (String)data,Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The view supplies no data to the presenter on request; it always answers null.
     */
    @Override
    public <T> T request(int WHAT) {
        return null;
    }

    /**
     * Applies a WHAT 1 record. It stores the member level, shows the remaining count and puts the
     * push tags in line with the member type.
     */
    private void initViewDataBind(ShopCheckRecordEntity shopCheckRecordEntity) {
        String memberLevel = shopCheckRecordEntity.getMemberLevel();//记录返回给我的用户级别
        // Levels "0" and "1" are kept as they are. "2" and every other value map to "2", so
        // userType only ever holds "0", "1" or "2".
        if (memberLevel.equals("0")) {
            userType="0";
        }else if (memberLevel.equals("1")) {
            userType="1";
        }else if (memberLevel.equals("2")) {
            userType="2";
        }else {
            userType="2";
        }
        tv_fragment_me_kpcs_count.setVisibility(View.VISIBLE);
        iv_fragment_me_kpcs_go.setVisibility(View.VISIBLE);

        //"今日剩余"  次数  "次"，次数高亮
        String[] ss = {shopCheckRecordEntity.getCount() + ""};
        // With a count of 3, s becomes "今日剩余 3 次" and ss holds "3". TextColorHelper receives both
        // with the color_ff7700 color.
        String s = "今日剩余 " + shopCheckRecordEntity.getCount() + " 次";
        tv_fragment_me_kpcs_count.setText(TextColorHelper.getTextSpan(context, context.getResources().getColor(R.color.color_ff7700), s, ss));
        // memberType "0" is handled as a member here, which matches the WHAT 2 branch where "0"
        // opens MyNumberActivity instead of the purchase page.
        if (shopCheckRecordEntity.getMemberType().equals("0")) {//用户会员类型
            //删除普通用户标签
            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(final boolean b, ITagManager.Result result) {
                }
            }, "noVip");
            //开通会员
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(final boolean b, ITagManager.Result result) {
                    Log.e("UmengAlias", "----------isSuccess:" + b + "---result:" + result);
                }
            }, "all","isyesVip",Tool.getUserAddress(mContext).getCityName());
        } else {
            //删除会员标签
            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(final boolean b, ITagManager.Result result) {
                }
            }, "isyesVip");
            //普通用户
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(final boolean b, ITagManager.Result result) {
                    Log.e("UmengAlias", "----------isSuccess:" + b + "---result:" + result);
                }
            }, "all","noVip",Tool.getUserAddress(mContext).getCityName());
        }
    }

    /**
     * Sets up a one-key ShareSDK share with the same title, text, icon and site link for each
     * handled platform, then shows the share UI.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The platform name decides the content. The three WeChat targets also set SHARE_WEBPAGE
        // so a link card is sent; the Weibo and QQ blocks leave the share type unset.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // These are independent ifs rather than else-ifs. Only the block whose name
                // matches the chosen platform changes the params, and other platform names leave
                // them as they are.
                if ("SinaWeibo".equals(platform.getName())) {

                    paramsToShare.setTitle("店址通@好店");
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setUrl("http://m.shop-rental.example/");
                }
                if ("Wechat".equals(platform.getName())) {

                    paramsToShare.setTitle("店址通@好店");
                    paramsToShare.setText(shareText);
                    paramsToShare.setUrl("http://m.shop-rental.example/");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatFavorite".equals(platform.getName())) {

                    paramsToShare.setTitle("店址通@好店");
                    paramsToShare.setText(shareText);
                    paramsToShare.setUrl("http://m.shop-rental.example/");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatMoments".equals(platform.getName())) {

                    paramsToShare.setTitle("店址通@好店");
                    paramsToShare.setText(shareText);
                    paramsToShare.setUrl("http://m.shop-rental.example/");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("QQ".equals(platform.getName())) {

                    paramsToShare.setTitle("店址通@好店");
                    paramsToShare.setText(shareText);
                    paramsToShare.setUrl("http://m.shop-rental.example/");
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                }
            }
        });

        // Only a completed share reports back to the server, and only when a user is logged in,
        // through shareRecords with the current city id.
        oks.setCallback(new PlatformActionListener() {
            //分享结束回调
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                String name = platform.getName();
                //后台添加分享记录
                if (Tool.getUser(mContext)!=null) {
                    mIMeFPresenter.shareRecords(Tool.getUserAddress(mContext).getCityId());
                }
            }

            // Errors and cancels only show a toast; no share record is sent.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            //取消分享回调
            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // 启动分享GUI
        oks.show(mContext);
    }

}

/*
 * Shows a web page inside the app with a custom title bar, an animated loading bar, a retry
 * message when loading fails, and a share menu. initEvent copies the launching Intent's extras
 * into fields (baseUrl, shareUrl, isVip, fbtype, shareTitle) and styles the title bar, then calls
 * initView, which configures the WebView and loads baseUrl. That order matters because initView
 * registers the JavaScript bridge only when isVip is already set. Progress reports from the chrome
 * client and errors from the web client both end in finishOperation, which fades the loading bar
 * out and reveals the page or the retry text. When the isWt extra is true, it also manages the
 * WebView's bottom margin for the navigation bar and the soft keyboard.
 */
package com.example.dc.zupubao.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.example.dc.zupubao.R;
import com.example.dc.zupubao.api.Constants;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.util.KeyBoardListener;
import com.example.dc.zupubao.util.MyUtils;
import com.example.dc.zupubao.util.SoftKeyBoardListener;
import com.example.dc.zupubao.util.Tool;
import com.example.dc.zupubao.view.diy.progress.HProgressBarLoading;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.HashMap;

public class WebViewActivity2 extends BaseActivity2 implements View.OnClickListener{

    @BindView(R.id.tv_app_title_title)
    TextView tv_app_title_title;
    @BindView(R.id.rl_app_title_return)
    RelativeLayout rl_app_title_return;
    @BindView(R.id.rl_app_title_share)
    RelativeLayout rl_app_title_share;
    @BindView(R.id.ll_app_title)
    LinearLayout ll_app_title;
    @BindView(R.id.iv_app_title_return)
    ImageView iv_app_title_return;
    @BindView(R.id.iv_app_title_fx)
    ImageView iv_app_title_fx;

    @BindView(R.id.hbl_activity_web_view)
    HProgressBarLoading hbl_activity_web_view;
    @BindView(R.id.wv_activity_web_view)
    WebView wv_activity_web_view;
    @BindView(R.id.tv_center_badnet)
    TextView tv_center_badnet;
    //标线
    @BindView(R.id.v_line)
    View v_line;
    //整个页面
    @BindView(R.id.ll_web_view)
    LinearLayout ll_web_view;


    /**
     * Set once the bar's final animation to 100 has started, so later progress reports of 80 or
     * more don't restart it; that animation's end callback clears it again.
     */
    boolean isContinue = false;
    /**
     * Keeps this default unless a baseUrl extra arrives with sharing enabled, in which case
     * initEvent replaces it with the page address.
     */
    private String shareUrl = "m.shopsite.example";
    private String baseUrl = "";
    private String TAG = "WebViewActivity2";
    /**
     * Optional Intent extra read only for VIP pages; it is forwarded to the payment screen only
     * when non-empty.
     */
    private String fbtype = "";
    /**
     * Decides whether initView exposes the JavaScript bridge, and whether the bridge's showToast
     * does anything at all.
     */
    private boolean isVip = false ;
    /**
     * Body text for every share; initEvent replaces it when the isZx extra is true.
     */
    private String shareTitle = "租铺卖铺找优铺";


    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    /**
     * Handles only the two title-bar containers that initEvent registers this activity on; any
     * other view id falls through the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_app_title_return:
                finish();
                break;
            case R.id.rl_app_title_share:
                showShare();
                break;
        }
    }

    /**
     * Without the baseUrl extra, only the title and the two click listeners are set before
     * initView runs; sharing, VIP, isWt and colour handling are all skipped.
     */
    @Override
    protected void initEvent() {
        //标题
        if(getIntent().getStringExtra("webTitle") != null){
            tv_app_title_title.setText(getIntent().getStringExtra("webTitle"));
        }

        //访问地址
        if(getIntent().getStringExtra("baseUrl") != null){
            baseUrl = getIntent().getStringExtra("baseUrl");
            //判断是否显示分享
            if(getIntent().getBooleanExtra("isShare", true)){
                rl_app_title_share.setVisibility(View.VISIBLE);
                //截取分享地址
                String suffix = baseUrl.substring(baseUrl.length() - 13);
                if (suffix.equals("&move=android") ||suffix.equals("?move=android")) {
                    shareUrl = baseUrl.substring(0, baseUrl.length() - 13);
                }else{
                    shareUrl = baseUrl;
                }
            }else{
                rl_app_title_share.setVisibility(View.GONE);
            }
            //是不是vip服务
            if(getIntent().getBooleanExtra("isVip", false)){
                isVip = true;
                MobclickAgent.onEvent(mContext, "membership_service_vip_service_show", "优铺会员_vip服务_展现");
                if(getIntent().getStringExtra("fbtype") != null){
                    fbtype = getIntent().getStringExtra("fbtype");
                }
            }else{
                isVip = false;
            }
            //问铺专属处理
            if(getIntent().getBooleanExtra("isWt", false)){

                // Keyboard tracking is wired only for the isWt case; onSoftKeyBoardChangeListener
                // then switches the WebView's bottom margin between 0 and 100 px.
                KeyBoardListener.getInstance(this).init();
                SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
                Log.e(TAG , "--------checkDeviceHasNavigationBar:"+checkDeviceHasNavigationBar(mContext));
                 //有底部导航栏时给webView留出底部边距
                if(checkDeviceHasNavigationBar(mContext)){
                    // Replaces the WebView's layout params entirely with wrap-content params and a
                    // 100 px bottom margin; keyBoardHide later restores this same value.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, 100);
                    wv_activity_web_view.setLayoutParams(lp);
                }
            }

            if (getIntent().getBooleanExtra("isZx",false)){
                shareTitle = "优铺资讯";
            }

            //标题白色处理
            if(getIntent().getBooleanExtra("titleWhite", false)){
                ll_app_title.setBackgroundResource(R.color.color_64abff2);
                tv_app_title_title.setTextColor(getResources().getColor(R.color.color_white));
                v_line.setBackgroundResource(R.color.color_64abff2);
                iv_app_title_return.setImageResource(R.mipmap.iv_title_return_white);
                iv_app_title_fx.setImageResource(R.mipmap.iv_fx_white);
            }

            Log.e(TAG , "--------baseUrl:"+baseUrl);
            Log.e(TAG , "--------shareUrl:"+shareUrl);
        }


        // Attached whether or not baseUrl was supplied.
        rl_app_title_return.setOnClickListener(this);
        rl_app_title_share.setOnClickListener(this);

        //初始化webView
        initView();
    }


    /**
     * 初始化webView
     */
    private void initView() {

        // Overview mode combined with a wide viewport scales the page to fit the screen width.
        WebSettings settings = wv_activity_web_view.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        //开启DOM storage
        settings.setDomStorageEnabled(true);

        //网页图片
        wv_activity_web_view.getSettings().setBlockNetworkImage(false);

        // The bridge object is always created, but pages can call it under the name AndroidBuy
        // only when isVip was set before initView ran.
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        if (isVip){
            wv_activity_web_view.addJavascriptInterface(jsi, "AndroidBuy");
        }


        //增加点击效果
        wv_activity_web_view.getSettings().setLightTouchEnabled(true);
        //支持javascript
        wv_activity_web_view.getSettings().setJavaScriptEnabled(true);
        //允许file URL中的JS访问其他file URL
        wv_activity_web_view.getSettings().setAllowFileAccessFromFileURLs(true);
        //禁止https页面加载http资源（5.0+）
        if (Build.VERSION.SDK_INT >= 21) {
            wv_activity_web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //创建WebViewClient和WebChromeClient对象，设置监听，处理各种通知事件和请求事件
        wv_activity_web_view.setWebChromeClient(new WebChromeClient(){
            // Maps WebView progress onto the bar. Below 80 the bar follows newProgress directly;
            // at 80 or more it starts one 3000 ms animation to 100, whose end calls
            // finishOperation(true). While there is no network the callback returns at once, so no
            // success path starts offline.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (!MyUtils.isNetworkAvailable(WebViewActivity2.this)) {
                    return;
                }

                if (hbl_activity_web_view != null) {
                    //动画在初始出现时有，再次切换时却不再显示
                    if (View.INVISIBLE == hbl_activity_web_view.getVisibility()) {
                        hbl_activity_web_view.setVisibility(View.VISIBLE);
                    }

                    // E.g. reports of 30, 60, 85 and 100: 30 and 60 set the bar directly, 85
                    // starts the animation and sets isContinue, and 100 returns early.
                    if (newProgress >= 80) {
                        if (isContinue) {
                            return;
                        } else {
                            hbl_activity_web_view.setCurProgress(100, 3000, new HProgressBarLoading.OnEndListener() {
                                @Override
                                public void onEnd() {
                                    finishOperation(true);
                                    isContinue = false;
                                }
                            });
                            isContinue = true;
                        }
                    } else {
                        hbl_activity_web_view.setNormalProgress(newProgress);
                    }
                }

            }
        });//end setWebChromeClient
        wv_activity_web_view.setWebViewClient(new WebViewClient(){
            // Cancels the request on every SSL error, so the page never loads after a certificate
            // problem.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // Uses the older four-argument callback; each reported error runs errorOperation,
            // which ends with the retry text shown.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //显示异常错误文字
                errorOperation();
            }
        });

        //加载网页
        wv_activity_web_view.loadUrl(baseUrl);

    }

    public class JavaScriptInterface {

        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Called from the page with an order number; opens payment for VIP pages,
         * or the login page when no user is logged in.
         */
        @JavascriptInterface
        public void showToast(String orderNo) {
            // Checks isVip again even though the bridge is registered only for VIP pages.
            // BaseApplication.addActivity registers this screen before the payment screen starts.
            if (isVip){
                if (Tool.getUser(mContext) != null){
                    BaseApplication.addActivity(WebViewActivity2.this);
                    Intent intent = new Intent(mContext, GoPayActivity.class);
                    intent.putExtra("source", "product");
                    intent.putExtra("orderNo", orderNo);
                    if (!TextUtils.isEmpty(fbtype)){
                        intent.putExtra("fbtype",fbtype);
                    }
                    startActivity(intent);
                }else {
                    Toast.makeText(mContext, "请先去登录~",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }

        }
    }


    /** 异常错误文字 */
    private void errorOperation() {
        // Hides the page and runs the bar in two 3500 ms legs, first to 80 and then to 100, before
        // finishOperation(false) shows the retry text, about seven seconds in all.
        if (wv_activity_web_view != null) {
            wv_activity_web_view.setVisibility(View.INVISIBLE);
        }

        if (hbl_activity_web_view != null) {
            //动画在初始出现时有，再次切换时却不再显示
            if (View.INVISIBLE == hbl_activity_web_view.getVisibility()) {
                hbl_activity_web_view.setVisibility(View.VISIBLE);
            }
            hbl_activity_web_view.setCurProgress(80, 3500, new HProgressBarLoading.OnEndListener() {
                @Override
                public void onEnd() {
                    // Checked again because the binding's unbind can null this field while the
                    // first leg is still running.
                    if (hbl_activity_web_view != null) {
                        hbl_activity_web_view.setCurProgress(100, 3500, new HProgressBarLoading.OnEndListener() {
                            @Override
                            public void onEnd() {
                                finishOperation(false);
                            }
                        });
                    }
                }
            });
        }
    }//end errorOperation

    /**
     * Shared end point for success and failure: it pins the bar at 100, shows the retry text only
     * when isLoadSuccess is false, and then fades the bar out.
     */
    private void finishOperation(boolean isLoadSuccess) {
        if (hbl_activity_web_view != null) {
            hbl_activity_web_view.setNormalProgress(100);

            tv_center_badnet.setVisibility(isLoadSuccess ? View.INVISIBLE : View.VISIBLE);
            //重新加载
            tv_center_badnet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_center_badnet.setVisibility(View.INVISIBLE);
                    wv_activity_web_view.reload();
                }
            });

            hideProgressWithAnim();
        }
    }

    /**
     * Fades the bar from opaque to transparent over 1000 ms. Only when the fade ends is the bar
     * removed from layout and the WebView made visible, which undoes the hiding done by
     * errorOperation.
     */
    private void hideProgressWithAnim() {
        if (hbl_activity_web_view != null) {
            //执行隐藏动画
            AnimationSet dismissAnim = getDismissAnim(this);
            dismissAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hbl_activity_web_view.setVisibility(View.GONE);
                    wv_activity_web_view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            hbl_activity_web_view.startAnimation(dismissAnim);
        }
    }

    /** hb progressBar 隐藏动画 */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(1000);
        set.addAnimation(alpha);
        return set;
    }

    /**
     * The back key walks the WebView's history first; only when there is no earlier page does it
     * fall through to the superclass handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && wv_activity_web_view.canGoBack()) {
            wv_activity_web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a one-key share dialog. Its callback gives each recognised platform name the current
     * title text, shareTitle as the body, the default icon and shareUrl. The QQ branch passes the
     * link through setTitleUrl, and the three Wechat branches also mark the share as a web page. A
     * platform with any other name keeps the dialog's own defaults.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setText(shareTitle);
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setUrl(shareUrl);
                }
                if("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText(shareTitle);
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if("WechatFavorite".equals(platform.getName())) {
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText(shareTitle);
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText(shareTitle);
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if("QQ".equals(platform.getName())) {
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setTitle(tv_app_title_title.getText().toString());
                    paramsToShare.setText(shareTitle);
                    paramsToShare.setImageUrl(Constants.DEF_ICON);
                }

            }

        });


        // The outcome callbacks only show a toast for cancel, success or failure; nothing else in
        // the screen depends on the result.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                // 取消
                Toast.makeText(mContext,"分享取消",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // 成功
                Toast.makeText(mContext,"分享成功",Toast.LENGTH_SHORT).show();
                platform.getName();

            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // 失败
                Toast.makeText(mContext,"分享失败",Toast.LENGTH_SHORT).show();
            }
        });

        // 启动分享GUI
        oks.show(mContext);

    }

    //判断手机是否有导航栏
    public static boolean checkDeviceHasNavigationBar(Context context){
        // Starts from the framework's config_showNavigationBar boolean resource; if reading it
        // throws, the method returns false without checking the system property.
        boolean hasNavigationBar = false;
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
        } catch (Exception e) {
            return false;
        }
        try {
            // Reads the qemu.hw.mainkeys property through reflection because SystemProperties is a
            // hidden class. The value "1" forces false and "0" forces true; any other value, or a
            // reflection failure, keeps the resource result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // 读取系统属性失败时沿用资源配置的结果
        }
        return hasNavigationBar;

    }

    //问铺 有导航栏时 输入框软键盘弹出处理
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        // SoftKeyBoardListener passes the keyboard height, which both callbacks only log. Showing
        // the keyboard sets the bottom margin to 0 and hiding it restores 100 px, and each call
        // replaces the WebView's layout params.
        @Override
        public void keyBoardShow(int height) {
            Log.e("webView", "键盘显示 高度 : " + height);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0 , 0, 0);
            wv_activity_web_view.setLayoutParams(lp);

        }

        @Override
        public void keyBoardHide(int height) {
            Log.e("webView", "键盘隐藏 高度 : " +height);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0 , 0, 100);
            wv_activity_web_view.setLayoutParams(lp);

        }
    };


    //设置控件外边距
    public void margin(View view, int left, int top, int right, int bottom){
        // Only views whose current params carry margins are changed, and requestLayout applies the
        // new values; views with other param types are left as they are.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the framework's navigation_bar_height dimension by name and returns it in
        // pixels.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

}

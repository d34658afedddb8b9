/*
 * Hosts a web page in a WebView with JavaScript, DOM storage and automatic image loading turned
 * on, and exposes a bridge object named AndroidDial to the page. The page calls showToast with "1"
 * to close the screen or with "2" to start a private chat with the user's advisor. That second
 * path fetches the advisor's profile, caches it for the chat library, records it in a contact list
 * kept as JSON in shared preferences under "ltbean", then opens the conversation. Activity results
 * are passed on to the chrome client.
 */
package com.example.dc.zupubao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.azhon.appupdate.utils.SharePreUtil;
import com.example.dc.zupubao.R;
import com.example.dc.zupubao.alipay.GsonUtils;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.base.BaseActivity2;
import com.example.dc.zupubao.model.entity.PaxWebChromeClient;
import com.example.dc.zupubao.model.entity.UserInfoEntity;
import com.example.dc.zupubao.model.entity.WebUrl;
import com.example.dc.zupubao.model.entity.ChatContactList;
import com.example.dc.zupubao.util.Tool;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class CustShopActivity extends BaseActivity2 {
    private PaxWebChromeClient chromeClient;
    private ProgressBar bar;
    private TextView mTitle;
    WebView webload;
    String url;
    WebSettings mWebSettings;

    @Override
    protected void initEvent() {
        url = getIntent().getStringExtra("url");
        webload = (WebView) findViewById(R.id.webload);
        webload.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        mWebSettings = webload.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置JS可以直接打开窗口，如window.open()，默认为false
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);

        // JS 在 HTML里面设置了Storage.setItem
        mWebSettings.setDomStorageEnabled(true); //设置是否使用DomStorage存储机制。
        mWebSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false); // 不阻塞网络图片加载
        JsInterface linkInterface = new JsInterface(this);
        // 与JS交互
        webload.addJavascriptInterface(linkInterface, "AndroidDial");
        chromeClient = new PaxWebChromeClient(this, bar, mTitle);
        webload.setWebChromeClient(chromeClient);
        // On API 21 and later, compatibility mode lets an HTTPS page load some HTTP resources such
        // as images; earlier versions allow mixed content by default.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // With a bjsp extra the URL loads as given. Otherwise query parameters are appended: url X
        // with senderId 7 becomes X?app=android&userId=7&cityId=…&paramPhone=…&page=index. userId
        // falls back to "1" when no senderId is stored, and url must not already contain a query
        // string.
        if (getIntent().getStringExtra("bjsp") != null) {
            webload.loadUrl(url);
        } else {
            webload.loadUrl(url + "?app=android&userId=" + SharePreUtil.getString(this, "senderId", "1") + "&cityId=" + Tool.getUserAddress(this).getCityId() + "&paramPhone=" + Tool.getUser(this).getPhone() + "&page=index");
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chrome client sees every result, whatever the request code, before the default
        // handling runs.
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 1：退出该界面
     * 2:在线联系
     */
    public class JsInterface {
        Context mContext;

        JsInterface(Context context) {
            mContext = context;
        }

        //与JS交互时用到的方法，在JS里直接调用的
        @JavascriptInterface
        public void showToast(String toast) {
            // The page calls this on the WebView's bridge thread, not the main thread. Values
            // other than "1" or "2" do nothing, and a null value from the page throws here.
            if (toast.equals("1")) {
                finish();
            } else if (toast.equals("2")) {
                // The Retrofit result is observed on the main thread, so the chat starts on the UI
                // thread even though this call comes from the bridge thread.
                getusermsg(Tool.getUser(CustShopActivity.this).getGuWenId());

            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cust_shop;
    }
    /**
     * The id serves both as the profile lookup key and as the private-chat target id.
     */
    public void getusermsg(String id) {
        RetrofitHelper.getInstance().getRetrofitService().getuserInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e("fwqdsdas", "22222222");
                    UserInfoEntity datamode = new Gson().fromJson(value, UserInfoEntity.class);

                        Conversation.ConversationType conversationTypes = null;
                        conversationTypes = Conversation.ConversationType.PRIVATE;
                        String targetId = id;
                        // The advisor's name gets the "(服务顾问)" suffix for both the cached user
                        // info and the chat title; a null avatar URL gives a null Uri instead of
                        // being parsed.
                        UserInfo userInfomode = new UserInfo(id, datamode.getUser().getUserName()+"(服务顾问)", datamode.getUser().getHeadImg() != null ? Uri.parse(datamode.getUser().getHeadImg()) : null);
                        RongIM.getInstance().refreshUserInfoCache(userInfomode);
                        String title = (datamode.getUser().getUserName()+"(服务顾问)");
                        // "1" is the default returned when nothing is stored, so this branch runs
                        // on first use. It appends to the in-memory static WebUrl.chatContacts
                        // list and saves the list wrapped as {"list":[...]}.
                        if (SharePreUtil.getString(CustShopActivity.this, "ltbean", "1").equals("1")) {
                            WebUrl.chatContacts.add(new ChatContactList.ChatContact(datamode.getUser().getUserName()+"(服务顾问)", datamode.getUser().getHeadImg(), datamode.getUser().getId()));
                            SharePreUtil.putString(CustShopActivity.this, "ltbean", "{\"list\":" +  GsonUtils.toString(WebUrl.chatContacts) + "}");
                            Log.e("wdasdasd", "{\"list\":" + GsonUtils.toString(WebUrl.chatContacts) + "}");
                        } else {
                            ArrayList<ChatContactList.ChatContact> chatContacts = new ArrayList<>();
                            // Otherwise the saved JSON is parsed into a fresh list, and the static
                            // list is not consulted on this path.
                            chatContacts = (ArrayList<ChatContactList.ChatContact>) new Gson().fromJson(SharePreUtil.getString(CustShopActivity.this, "ltbean", "1"), ChatContactList.class).getList();
                            Log.e("dfqfsfsa",GsonUtils.toString(chatContacts)+"1");
                            // 该顾问不在已保存的列表中时才追加
                            boolean exists = false;
                            // A linear scan by user id prevents duplicates; for example, saved ids
                            // 5 and 9 with fetched id 9 leave the stored string unchanged.
                            for (int i = 0; i < chatContacts.size(); i++) {
                                if (chatContacts.get(i).getId().equals(datamode.getUser().getId())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                chatContacts.add(new ChatContactList.ChatContact(datamode.getUser().getUserName()+"(服务顾问)", datamode.getUser().getHeadImg(), datamode.getUser().getId()));
                                SharePreUtil.putString(CustShopActivity.this, "ltbean", "{\"list\":" + GsonUtils.toString(chatContacts) + "}");
                            }
                        }
                        // The conversation opens whether or not the contact list changed, and a
                        // failed fetch goes to onError and opens nothing.
                        RongIM.getInstance().startConversation(CustShopActivity.this, conversationTypes, targetId, title, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("fwqdsdas", "getuserInfo failed", throwable);
                        Toast.makeText(CustShopActivity.this, "获取顾问信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                        Log.e("fsdsadsad", "333");
                    }
                });

    }
}

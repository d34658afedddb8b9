/*
 * Presenter for the phone-binding screen that sends SMS-code requests and WeChat login requests
 * through the shared RetrofitHelper service. It turns each JSON reply into one call of the view's
 * response(value, code). Each request runs on the RxJava IO scheduler and its callbacks are
 * observed on the Android main thread, so the view is only updated from the UI thread. The reply's
 * "code" field picks both the message and the view code. Any error the request stream signals is
 * reported as 1022 with the timeout text.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.model.impl.WxBindPhoneAModelImpl;
import com.example.dc.zupubao.model.inter.ILoginAModel;
import com.example.dc.zupubao.model.inter.IWxBindPhoneAModel;
import com.example.dc.zupubao.presenter.inter.IWxBindPhoneAPresenter;
import com.example.dc.zupubao.view.inter.IWxBindPhoneAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class WxBindPhoneAPresenterImpl implements IWxBindPhoneAPresenter {

    /**
     * Receives every result from both requests; set once in the constructor and called from the
     * main-thread callbacks, so it must be in place before any request is made.
     */
    private IWxBindPhoneAView mIWxBindPhoneAView;
    private IWxBindPhoneAModel mIWxBindPhoneAModel;
    private ILoginAModel mILoginAModel;
    private String TAG = "WxBindPhoneAPresenterImpl";
    private String ERROR_CODE = "";
    /**
     * Shown for server code 202 by both requests.
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Used for sendsms code 103, and also for every login reply whose code is neither 101 nor 202;
     * the login case reports it with view code 102.
     */
    private String ERROR_MSG = "请输入正确的验证码";
    /**
     * Sent for every onError, not only for timeouts.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * Binds the view that every request below reports to.
     */
    public WxBindPhoneAPresenterImpl(IWxBindPhoneAView mIWxBindPhoneAView) {
        this.mIWxBindPhoneAView = mIWxBindPhoneAView;
        this.mIWxBindPhoneAModel = new WxBindPhoneAModelImpl();
    }

    /**
     * 获取验证码
     */
    @Override
    public void sendsms(String phone, String type) {
        Log.e(TAG, "sendsms------->发送验证码");
        // Both arguments go to the service as given. subscribeOn(io) keeps the HTTP call off the
        // main thread, and observeOn(mainThread) brings the callbacks back so the view can touch
        // widgets.
        RetrofitHelper.getInstance().getRetrofitService().sendsms(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        Log.e(TAG, "sendsms--onNext---41-->获取总的数据:" + response);
                        //json转换类
                        JSONObject jsonResponse = JSONObject.parseObject(response);
                        // The whole reply is parsed as a JSON object only to read its "code"
                        // string; no other field of the sendsms reply is used.
                        String code = jsonResponse.getString("code");
                        // Server codes map as follows: 101 gives the success text with view code
                        // 1, while 102, 202 and 103 keep their own number. For example, a reply
                        // {"code":"103"} calls response(ERROR_MSG, 103). A code outside these four
                        // makes no view call at all.
                        if (code.equals("101")) {
                            mIWxBindPhoneAView.response("验证码发送成功", 1);
                        } else if (code.equals("102")) {
                            mIWxBindPhoneAView.response(ERROR_CODE, 102);
                        } else if (code.equals("202")) {
                            mIWxBindPhoneAView.response(ERROR_TOKEN, 202);
                        } else if (code.equals("103")) {
                            mIWxBindPhoneAView.response(ERROR_MSG, 103);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "sendsms--onError----->" + e);
                        // Every request error, a timeout or any other, is forwarded as 1022.
                        mIWxBindPhoneAView.response(ERROR_TIMEOUT, 1022);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "sendsms--onComplete----->");
                    }
                });
    }


    /**
     * Passes the six WeChat profile values to the login endpoint in the same order. Success is
     * reported with view code 2, so the view can tell it apart from the sendsms success code 1 on
     * the same response method.
     */
    @Override
    public void weChatLogin(String openId, String nickname, String avatar, String unionId, String gender, String location) {
        RetrofitHelper.getInstance().getRetrofitService().weChatLogin(openId, nickname, avatar, unionId, gender, location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        // Logged under the tag "WXEntryActivity" rather than TAG, so filter on
                        // that tag to see login replies.
                        Log.e("WXEntryActivity", "微信登录login--onNext---41-->获取总的数据:" + response);
                        //json转换类
                        JSONObject jsonResponse = JSONObject.parseObject(response);
                        String code = jsonResponse.getString("code");
                        // On 101 the same reply string is parsed a second time into
                        // UserTokenInfoEntity, and that object is passed to the view instead of a
                        // message. Unlike sendsms, every other code leads to a view call; for
                        // example, {"code":"103"} gives response(ERROR_MSG, 102).
                        if (code.equals("101")) {
                            //结果转bean
                            UserTokenInfoEntity userTokenInfoEntity = JSONObject.parseObject(response, UserTokenInfoEntity.class);
                            mIWxBindPhoneAView.response(userTokenInfoEntity, 2);
                        } else if (code.equals("202")) {
                            mIWxBindPhoneAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIWxBindPhoneAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "login--onError----->" + e);
                        // Every error is forwarded as in sendsms.
                        mIWxBindPhoneAView.response(ERROR_TIMEOUT, 1022);
                    }

                    // Only logs; the view has already been called from onNext or onError.
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "login--onComplete----->");
                    }
                });

    }
}

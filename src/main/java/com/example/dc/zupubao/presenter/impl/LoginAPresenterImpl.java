/*
 * Drives the login screen's two server calls, sending an SMS verification code and logging in, and
 * reports each outcome to the view as a message or entity plus a numeric tag. Both calls use the
 * shared RetrofitHelper service on the IO scheduler and deliver results on the Android main
 * thread. The top-level "code" field of each JSON reply picks the branch. Any failure of the call
 * itself is reported as the timeout message with tag 1022, whatever its cause.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.model.impl.LoginAModelImpl;
import com.example.dc.zupubao.model.inter.ILoginAModel;
import com.example.dc.zupubao.presenter.inter.ILoginAPresenter;
import com.example.dc.zupubao.view.inter.ILoginAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录页面LoginA-Presenter的实现
 */
public class LoginAPresenterImpl implements ILoginAPresenter{

    private String TAG = "LoginAPresenterImpl";

    // 界面
    private ILoginAView mILoginAView;
    // 模型
    private ILoginAModel mILoginAModel;

    /**
     * Message sent with tag 102 when the SMS request returns code "102".
     */
    private String ERROR_CODE = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Verification-code message; sendsms sends it with tag 103, and login sends it with tag 102
     * for every code other than "101" and "202".
     */
    private String ERROR_MSG = "请输入正确的验证码";

    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";


    public LoginAPresenterImpl(ILoginAView mILoginAView) {
        this.mILoginAView = mILoginAView;
        this.mILoginAModel = new LoginAModelImpl();
    }

    /**
     * Requests an SMS code for the given mobile and type; on "101" the view gets a fixed success
     * text with tag 1.
     */
    @Override
    public void sendsms(String mobile, String type) {
        Log.e(TAG, "sendsms------->发送验证码");
        RetrofitHelper.getInstance().getRetrofitService()
                .sendsms(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "sendsms--onNext---41-->获取总的数据:"+s);
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("101")) {
                            mILoginAView.response("验证码发送成功", 1);

                        } else {
                            // Only codes "102", "202" and "103" are mapped here; a reply with any
                            // other non-"101" code makes no view call at all.
                            if (code.equals("102")) {
                                mILoginAView.response(ERROR_CODE, 102);
                            } else if (code.equals("202")) {
                                mILoginAView.response(ERROR_TOKEN, 202);
                            } else if (code.equals("103")) {
                                mILoginAView.response(ERROR_MSG, 103);
                            }
                        }
                    }

                    // Every throwable, timeout or not, is reported as the request-timeout text
                    // with tag 1022.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "sendsms--onError----->" + e);
                        mILoginAView.response(ERROR_TIMEOUT, 1022);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "sendsms--onComplete----->");
                    }
                });
    }

    /**
     * Logs in with the mobile, password and device model and OS details; on "101" the reply is
     * parsed into a UserTokenInfoEntity and passed with tag 2.
     */
    @Override
    public void login(String mobile, String password, String model, String os, String os_version) {
        Log.e(TAG, "login------->发送验证码");
        RetrofitHelper.getInstance().getRetrofitService()
                .login(mobile, password, model, os, os_version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "login--onNext---41-->获取总的数据:"+s);
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("101")) {

                            // The whole reply is mapped onto the entity so the view receives the
                            // token data as an object, not a string.
                            UserTokenInfoEntity mUserTokenInfoEntity = JSONObject.parseObject(s, UserTokenInfoEntity.class);
                            mILoginAView.response(mUserTokenInfoEntity, 2);

                        } else if (code.equals("202")) {
                            mILoginAView.response(ERROR_TOKEN, 202);
                        } else {
                            mILoginAView.response(ERROR_MSG, 102);
                        }
                    }

                    // As in sendsms, no distinction is made between failure types here; each error
                    // ends as tag 1022.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "login--onError----->" + e);
                        mILoginAView.response(ERROR_TIMEOUT, 1022);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "login--onComplete----->");
                    }
                });
    }
}

/*
 * Presenter for the publish screen. It asks the server whether the current user may still publish
 * in a city and tells IMyFbAView through response(message, code). The request runs on the io
 * scheduler and its reply is handled on the main thread. The caller's type string never goes to
 * the server; it only selects which code a permitted result is reported under.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.MyFbAModelImpl;
import com.example.dc.zupubao.model.inter.IMyFbAModel;
import com.example.dc.zupubao.presenter.inter.IMyFbAPresenter;
import com.example.dc.zupubao.view.inter.IMyFbAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class MyFbAPresenterImpl implements IMyFbAPresenter {
    /**
     * Receives every result; it is assigned once in the constructor.
     */
    private IMyFbAView mIMyFbAView;
    private IMyFbAModel mIMyFbAModel;
    private String TAG = "MyFbAPresenterImpl";
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    public MyFbAPresenterImpl(IMyFbAView iMyFbAView) {
        this.mIMyFbAView = iMyFbAView;
        mIMyFbAModel = new MyFbAModelImpl();
    }

    /**
     * Example: isPublish("qz", city, token) answered by {"code":"101","flag":"true"} calls
     * response("true", 2); "zhr" would give 1 and "cz" 0. A type outside these three gets no
     * callback when publishing is allowed. type is final so the observer can read it.
     */
    @Override
    public void isPublish(final String type, String publishCity, String token) {
        Log.e(TAG, "isPublish------->当前用户当前城市当月是否还有发布次数：" + type);
        RetrofitHelper.getInstance().getRetrofitService().isPublish(publishCity, token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "isPublish--onNext---41-->获取总的数据:" + resulet);
                        String code = JSONObject.parseObject(resulet).getString("code");
                        if (code.equals("101")) {
                            // The reply is parsed again to read "flag"; only the exact string
                            // "true" counts as permission.
                            String flag = JSONObject.parseObject(resulet).getString("flag");
                            if (flag.equals("true")) {
                                if (type.equals("zhr")) {
                                    mIMyFbAView.response(flag, 1);
                                } else if (type.equals("cz")) {
                                    mIMyFbAView.response(flag, 0);
                                } else if (type.equals("qz")) {
                                    mIMyFbAView.response(flag, 2);
                                }
                            } else {
                                // When publishing is refused, the server's own "msg" text is shown
                                // with code 10000, whatever type was passed.
                                String msg = JSONObject.parseObject(resulet).getString("msg");
                                mIMyFbAView.response(msg, 10000);
                            }
                        } else if (code.equals("202")) {
                            mIMyFbAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMyFbAView.response(ERROR_MSG, 102);
                        }
                    }

                    // Failures map as elsewhere: 1022 for a socket timeout, 102 otherwise, without
                    // regard to type.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "isPublish--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMyFbAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMyFbAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "isPublish--onComplete----->");
                    }
                });
    }
}

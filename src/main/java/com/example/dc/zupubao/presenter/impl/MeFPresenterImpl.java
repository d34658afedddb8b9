/*
 * Presenter for the "me" screen. It sends three network requests through the shared Retrofit
 * service and turns each reply into one call to IMeFView.response(message, code). Each request
 * runs on the RxJava io scheduler and is observed on the Android main thread, so the HTTP work
 * stays off the UI thread while every view callback runs on it. A reply whose "code" is "101"
 * passes the raw JSON on with a per-method code (1, 2 or 3). "202" becomes the login-expired
 * message with 202, a socket timeout becomes 1022, and anything else becomes ERROR_MSG with 102.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.MeFModelImpl;
import com.example.dc.zupubao.model.inter.IMeFModel;
import com.example.dc.zupubao.presenter.inter.IMeFPresenter;
import com.example.dc.zupubao.view.inter.IMeFView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class MeFPresenterImpl implements IMeFPresenter {
    /**
     * Receives every result; it is set once in the constructor, so all callbacks go to the view
     * that created this presenter.
     */
    private IMeFView mIMeFView;
    private IMeFModel mIMeFModel;
    private String TAG = "MeFPresenterImpl";
    /**
     * Paired with code 102 for any unrecognised reply code or non-timeout failure; the code, not
     * this string, tells the view which case occurred.
     */
    private String ERROR_MSG = "";
    /**
     * Sent with code 202 when the server answers "202"; the text tells the user the login has
     * expired and to log in again.
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    public MeFPresenterImpl(IMeFView iMeFView) {
        this.mIMeFView = iMeFView;
        mIMeFModel = new MeFModelImpl();
    }

    /**
     * Requests the check records for the given type and city. Example: a reply {"code":"101",...}
     * yields response(reply, 1), while {"code":"202"} yields response(ERROR_TOKEN, 202).
     */
    @Override
    public void shopCheckedRecords(String type, String publishCityCode, String token) {
        Log.e(TAG, "shopCheckedRecords------->我的页面请求次数操作");
        // subscribeOn moves the request to the io scheduler and observeOn brings the result back
        // to the main thread; without observeOn the view callback would run on a background
        // thread.
        RetrofitHelper.getInstance().getRetrofitService().shopCheckedRecords(type, publishCityCode, token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "shopCheckedRecords--onNext---41-->获取总的数据:" + resulet);
                        // Only the top-level "code" field decides the branch; the rest of the
                        // reply is left for the view to parse.
                        String code = JSONObject.parseObject(resulet).getString("code");
                        if (code.equals("101")) {
                            mIMeFView.response(resulet, 1);
                        } else if (code.equals("202")) {
                            mIMeFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMeFView.response(ERROR_MSG, 102);
                        }
                    }

                    // Transport failures arrive here instead of onNext; only a
                    // SocketTimeoutException gets its own code, 1022, and every other failure is
                    // reported like an unrecognised server code.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "shopCheckedRecords--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMeFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMeFView.response(ERROR_MSG, 102);
                        }
                    }

                    // Runs after the reply has been delivered; it only logs, so the view gets no
                    // extra signal on completion.
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "shopCheckedRecords--onComplete----->");
                    }
                });
    }

    /**
     * Sends the same shopCheckedRecords request with the same arguments as the method above; the
     * only difference is that success is reported with code 2, so the view receives the two
     * results under different codes.
     */
    @Override
    public void shopCheckedRecord(String type, String publishCityCode, String token) {
        Log.e(TAG, "shopCheckedRecords------->我的页面请求次数操作");
        RetrofitHelper.getInstance().getRetrofitService().shopCheckedRecords(type, publishCityCode, token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "shopCheckedRecords--onNext---41-->获取总的数据:" + resulet);
                        String code = JSONObject.parseObject(resulet).getString("code");
                        if (code.equals("101")) {
                            // Code 2 is what separates this call's result from shopCheckedRecords,
                            // which reports 1.
                            mIMeFView.response(resulet, 2);
                        } else if (code.equals("202")) {
                            mIMeFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "shopCheckedRecords--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMeFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "shopCheckedRecords--onComplete----->");
                    }
                });
    }

    /**
     * Calls the shareAddRecords endpoint with only the token and reports a successful reply with
     * code 3.
     */
    @Override
    public void shareRecords(String token) {
        Log.e(TAG, "shareRecords------->分享增加次数");
        RetrofitHelper.getInstance().getRetrofitService().shareAddRecords(token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "shareRecords--onNext---41-->获取总的数据:" + resulet);
                        String code = JSONObject.parseObject(resulet).getString("code");
                        // Comparing from the literal side keeps a missing "code" field (null) from
                        // throwing; such a reply falls through to the 102 branch.
                        if ("101".equals(code)) {
                            mIMeFView.response(resulet, 3);
                        } else if ("202".equals(code)) {
                            mIMeFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "shopCheckedRecords--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMeFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "shopCheckedRecords--onComplete----->");
                    }
                });
    }

}

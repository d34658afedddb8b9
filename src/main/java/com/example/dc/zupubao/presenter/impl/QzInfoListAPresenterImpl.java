/*
 * Fetches the rent-seeking list and runs a per-user publish check, reporting each outcome to the
 * view through a single response(String, int) callback whose int tag tells the view which request
 * finished and how. Each public method sends its request through the shared RetrofitHelper
 * service, runs it on the IO scheduler and delivers the result on the Android main thread, so the
 * view can update its widgets directly. Server replies are JSON whose "code" field picks the
 * branch: "101" is success, "202" is an expired login, and any other code is a generic failure.
 * Transport errors are split into timeouts and all other errors. No per-request state is kept in
 * fields; each call stands alone.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.QzInfoListAModelImpl;
import com.example.dc.zupubao.model.inter.IQzInfoListAModel;
import com.example.dc.zupubao.presenter.inter.IQzInfoListAPresenter;
import com.example.dc.zupubao.view.inter.IQzInfoListAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class QzInfoListAPresenterImpl implements IQzInfoListAPresenter {
    private String TAG = "QzInfoListAPresenterImpl";
    private IQzInfoListAModel mIQzInfoListAModel;
    /**
     * View that receives every outcome; it is set once in the constructor and is called only from
     * main-thread callbacks.
     */
    private IQzInfoListAView mIQzInfoListAView;
    private String ERROR_MSG = "";
    /**
     * Text sent with tag 202 by every method here whenever the reply code is "202".
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Text sent with tag 1022 when a request fails with a SocketTimeoutException.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    public QzInfoListAPresenterImpl(IQzInfoListAView mIQzInfoListAView) {
        this.mIQzInfoListAView = mIQzInfoListAView;
        mIQzInfoListAModel = new QzInfoListAModelImpl();
    }

    /**
     * Requests one page of the list for a city. A "101" reply is forwarded unparsed, as the whole
     * JSON string, with tag 1, so the view parses the list payload itself.
     */
    @Override
    public void selectSolicit(int pageNum, int pageSize, String cityId) {
        Log.e(TAG, "selectSolicit------->获取求租列表");
        RetrofitHelper.getInstance().getRetrofitService().selectSolicit(pageNum, pageSize,cityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@android.support.annotation.NonNull String value) {
                        Log.e(TAG, "selectSolicit--onNext---41-->" + "获取总的数据:" + value);
                        // Parses the raw body only to read "code". For example, {"code":"101",...}
                        // reaches the view unchanged with tag 1, {"code":"202"} becomes
                        // ERROR_TOKEN with tag 202, and {"code":"500"} becomes ERROR_MSG with tag
                        // 102.
                        String resultCode = JSONObject.parseObject(value).getString("code");
                        if (resultCode.equals("101")) {
                            //获取数据成功
                            mIQzInfoListAView.response(value, 1);
                        } else if (resultCode.equals("202")) {
                            mIQzInfoListAView.response(ERROR_TOKEN, 202);//您的登录已过期，请重新登录
                        } else {
                            mIQzInfoListAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        Log.e(TAG, "selectSolicit--onError----->" + e);
                        // Any SocketTimeoutException reaches the view as tag 1022. Every other
                        // error reaches it as ERROR_MSG with tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIQzInfoListAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIQzInfoListAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "selectSolicit--onComplete----->");
                    }
                });
    }

    /**
     * Sends the same selectSolicit request as the method above and differs only in its success
     * tag, 2 instead of 1, so the view can tell a later page load from the initial load. The error
     * tags are shared, so a 102 or 1022 does not show which of the two requests failed.
     */
    @Override
    public void loadSelectSolicit(int pageNum, int pageSize, String cityId) {
        Log.e(TAG, "loadSelectSolicit------->加载更多求租列表");
        RetrofitHelper.getInstance().getRetrofitService().selectSolicit(pageNum, pageSize,cityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@android.support.annotation.NonNull String value) {
                        Log.e(TAG, "loadSelectSolicit--onNext---41-->" + "获取总的数据:" + value);
                        String resultCode = JSONObject.parseObject(value).getString("code");
                        if (resultCode.equals("101")) {
                            //获取数据成功
                            mIQzInfoListAView.response(value, 2);
                        } else if (resultCode.equals("202")) {
                            mIQzInfoListAView.response(ERROR_TOKEN, 202);//您的登录已过期，请重新登录
                        } else {
                            mIQzInfoListAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        Log.e(TAG, "loadSelectSolicit--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIQzInfoListAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIQzInfoListAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadSelectSolicit--onComplete----->");
                    }
                });
    }

    /**
     * Asks whether the user can still publish in the given city. Success here needs both code
     * "101" and flag "true", and only that case sends tag 3.
     */
    @Override
    public void isPublish(String userId, String cityId) {
        Log.e(TAG, "isPublish------->当前用户当前城市当月是否还有发布次数");
        RetrofitHelper.getInstance().getRetrofitService().isPublish(userId,cityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@android.support.annotation.NonNull String value) {
                        Log.e(TAG, "isPublish--onNext---41-->" + "获取总的数据:" + value);
                        String resultCode = JSONObject.parseObject(value).getString("code");
                        if (resultCode.equals("101")) {
                            // The body is parsed again for each field that is read. "flag" is
                            // compared with the exact text "true", so any other value, for example
                            // "false", takes the else branch.
                            String isPublish = JSONObject.parseObject(value).getString("flag");
                            if (isPublish.equals("true")) {
                                mIQzInfoListAView.response(isPublish, 3);
                            }else{
                                // When publishing is refused, the server's own "message" text goes
                                // to the view under tag 10000, unlike the fixed ERROR_MSG used for
                                // the other failures.
                                String msg = JSONObject.parseObject(value).getString("message");
                                mIQzInfoListAView.response(msg, 10000);
                            }
                        } else if (resultCode.equals("202")) {
                            mIQzInfoListAView.response(ERROR_TOKEN, 202);//您的登录已过期，请重新登录
                        } else {
                            mIQzInfoListAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        Log.e(TAG, "isPublish--onError----->" + e);
                        // Same error split as the list requests: a timeout goes to 1022 and
                        // everything else to 102, so by tag alone the view cannot tell an
                        // isPublish failure from a list failure.
                        if (e instanceof SocketTimeoutException) {
                            mIQzInfoListAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIQzInfoListAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "isPublish--onComplete----->");
                    }
                });
    }
}

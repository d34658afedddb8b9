/*
 * Loads the current details of a shop for correction and submits a correction, reporting both to a
 * single IErrorCorrectionAView. Each method calls the RetrofitHelper service on an IO thread and
 * handles the reply on the main thread. Because both results go to the same response method, the
 * status tells them apart: 1 carries the shop JSON from getCorrectionInfo, and 2 carries a fixed
 * confirmation from submitCorrectionInfo. Code 202 gives the login-expired text and other codes
 * give 102. A failed request gives 1022 for a timeout or 102 otherwise.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.ErrorCorrectionAModelImpl;
import com.example.dc.zupubao.model.inter.IErrorCorrectionAModel;
import com.example.dc.zupubao.presenter.inter.IErrorCorrectionAPresenter;
import com.example.dc.zupubao.view.inter.IErrorCorrectionAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Description: 纠错Presenter 实现
 */

public class ErrorCorrectionAPresenterImpl implements IErrorCorrectionAPresenter {
    /**
     * Log tag shared by every log line in this class.
     */
    private String TAG = "ErrorCorrectionAPresenterImpl";
    private IErrorCorrectionAView mIErrorCorrectionAView;
    private IErrorCorrectionAModel mIErrorCorrectionAModel;
    /**
     * Empty text sent with status 102, so the view cannot show a server message for general
     * failures.
     */
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";


    public ErrorCorrectionAPresenterImpl(IErrorCorrectionAView mIErrorCorrectionAView) {
        this.mIErrorCorrectionAView = mIErrorCorrectionAView;
        this.mIErrorCorrectionAModel = new ErrorCorrectionAModelImpl();
    }

    @Override
    public void getCorrectionInfo(String userid, String shopid) {
        // Fetches the existing record for one shop and user, so a correction can be shown against
        // the current data.
        Log.e(TAG, "getCorrectionInfo------->获取纠错商铺信息");
        //订阅，异步调用Http请求
        RetrofitHelper.getInstance().getRetrofitService().getCorrectionInfo(userid, shopid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String responseBody) {
                        Log.e(TAG, "getCorrectionInfo--onNext---41-->获取总的数据:" + responseBody);

                        String code = JSONObject.parseObject(responseBody).getString("code");
                        if (code.equals("101")) {
                            // Only the shop field is taken out, as a JSON string the view must
                            // parse; if the reply has no shop field, fastjson returns null and the
                            // view receives null.
                            String shop = JSONObject.parseObject(responseBody).getString("shop");
                            mIErrorCorrectionAView.response(shop, 1);

                        } else if (code.equals("202")) {
                            mIErrorCorrectionAView.response(ERROR_TOKEN, 202);

                        } else {
                            mIErrorCorrectionAView.response(ERROR_MSG, 102);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getCorrectionInfo--onError----->" + e);

                        // Any SocketTimeoutException yields 1022. Other errors are logged and
                        // reported to the view with 102.
                        if (e instanceof SocketTimeoutException) {
                            //请求超时
                            mIErrorCorrectionAView.response(ERROR_TIMEOUT, 1022);

                        } else {
                            mIErrorCorrectionAView.response(ERROR_MSG, 102);
                        }

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getCorrectionInfo--onComplete----->");
                    }
                });
    }

    @Override
    public void submitCorrectionInfo(String userid, String shopid, String type, String content) {
        // Sends the correction type and content; the reply body is checked only for its code.
        Log.e(TAG, "submitCorrectionInfo------->保存纠错信息");
        //订阅，异步调用Http请求
        RetrofitHelper.getInstance().getRetrofitService().submitCorrectionInfo(userid, shopid, type, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String responseBody) {
                        Log.e(TAG, "submitCorrectionInfo--onNext---41-->获取总的数据:" + responseBody);

                        String code = JSONObject.parseObject(responseBody).getString("code");
                        if (code.equals("101")) {
                            // The body is not read beyond code: the fixed text yes with status 2
                            // marks a saved correction, kept apart from status 1, which
                            // getCorrectionInfo uses for shop data.
                            mIErrorCorrectionAView.response("yes", 2);

                        } else if (code.equals("202")) {
                            mIErrorCorrectionAView.response(ERROR_TOKEN, 202);

                        } else {
                            mIErrorCorrectionAView.response(ERROR_MSG, 102);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "submitCorrectionInfo--onError----->" + e);

                        // Same failure mapping as getCorrectionInfo, so a view cannot tell from
                        // 1022 or 102 which of the two requests failed.
                        if (e instanceof SocketTimeoutException) {
                            //请求超时
                            mIErrorCorrectionAView.response(ERROR_TIMEOUT, 1022);

                        } else {
                            mIErrorCorrectionAView.response(ERROR_MSG, 102);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Completion only writes a log line, after the single response call made
                        // in onNext.
                        Log.e(TAG, "submitCorrectionInfo--onComplete----->");
                    }
                });
    }
}

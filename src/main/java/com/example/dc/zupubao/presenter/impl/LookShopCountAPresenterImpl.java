/*
 * Backs the screen that shows shop view counts, with two server calls: loading view-count records
 * and recording a share. Each request comes from the shared RetrofitHelper service, runs on the IO
 * scheduler and is observed on the Android main thread, so view updates happen on the UI thread.
 * The top-level "code" field of the JSON reply decides the outcome: "101" passes the raw reply
 * string to the view with tag 1 or 2, "202" the expired-login message with tag 202, and any other
 * code tag 102. A socket timeout is reported as tag 1022 and any other failure as tag 102.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.LookShopCountAModelImpl;
import com.example.dc.zupubao.model.inter.ILookShopCountAModel;
import com.example.dc.zupubao.presenter.inter.ILookShopCountAPresenter;
import com.example.dc.zupubao.view.inter.ILookShopCountAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 查看次数界面LookShopCountA-Presenter的实现
 */
public class LookShopCountAPresenterImpl implements ILookShopCountAPresenter{

    private String TAG = "LookShopCountAPresenterImpl";

    // 界面
    private ILookShopCountAView mILookShopCountAView;
    // 模型
    private ILookShopCountAModel mILookShopCountAModel;

    // 其他错误码的返回信息
    private String ERROR_MSG = "";
    // token已经过期的返回信息
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    // 超时异常返回信息
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";//请求超时，请稍后再试~

    /**
     * Keeps the single view that both requests report to, so it must be supplied before any
     * request runs.
     */
    public LookShopCountAPresenterImpl(ILookShopCountAView mILookShopCountAView) {
        this.mILookShopCountAView = mILookShopCountAView;
        this.mILookShopCountAModel = new LookShopCountAModelImpl();
    }

    /**
     * Loads the view-count records filtered by type and search text, sending the token along; on
     * "101" the raw JSON goes to the view with tag 1 for it to parse.
     */
    @Override
    public void shopCheckedRecords(String type, String search, String token) {
        Log.e(TAG, "shopCheckedRecords------->查看次数页面请求次数操作");
        RetrofitHelper.getInstance().getRetrofitService()
                .shopCheckedRecords(type, search, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "shopCheckedRecords--onNext---41-->获取总的数据:"+s);
                        // Only the "code" field is read here; the rest of the reply is left
                        // untouched so the view can parse it as it needs.
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("101")) {

                            mILookShopCountAView.response(s, 1);

                        } else if (code.equals("202")) {
                            mILookShopCountAView.response(ERROR_TOKEN, 202);
                        } else {
                            // Every code besides "101" and "202" collapses into tag 102, so the
                            // view cannot tell these server replies from non-timeout network
                            // errors.
                            mILookShopCountAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "shopCheckedRecords--onError----->" + e);
                        // Timeouts get their own retry-later text with tag 1022; all other
                        // throwables share tag 102 with server error codes.
                        if (e instanceof SocketTimeoutException) {
                            mILookShopCountAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mILookShopCountAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "shopCheckedRecords--onComplete----->");
                    }
                });
    }

    /**
     * Records a share for the given id through the shareAddRecords endpoint; on "101" the raw
     * reply reaches the view with tag 2, which separates it from the records list.
     */
    @Override
    public void shareRecords(String id) {
        Log.e(TAG, "shareRecords------->分享增加次数");
        RetrofitHelper.getInstance().getRetrofitService()
                .shareAddRecords(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "shareRecords--onNext---41-->获取总的数据:"+s);
                        // Branching on the reply code is the same as in shopCheckedRecords, so the
                        // two requests differ in the view only by their success tag.
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("101")) {

                            mILookShopCountAView.response(s, 2);

                        } else if (code.equals("202")) {
                            mILookShopCountAView.response(ERROR_TOKEN, 202);
                        } else {
                            mILookShopCountAView.response(ERROR_MSG, 102);
                        }
                    }

                    // Failures are routed as in shopCheckedRecords: a timeout gives tag 1022 and
                    // anything else gives tag 102.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "shopCheckedRecords--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mILookShopCountAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mILookShopCountAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "shopCheckedRecords--onComplete----->");
                    }
                });
    }
}

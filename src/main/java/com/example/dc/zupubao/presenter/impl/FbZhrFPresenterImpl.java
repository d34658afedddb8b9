/*
 * Loads and pages a user's published transfer entries for a city, deletes single entries, and
 * reports each outcome to one view through response(text, tag). Every call builds its own RxJava
 * chain that runs the request on an IO thread and handles the reply on the Android main thread.
 * Each onNext reads the JSON "code": 101 is success, 202 sends the login-expired text, and any
 * other code sends tag 102. Success tags identify the call: 1 for getZhrListData, 2 for
 * loadZhrListData and 3 for delZhrShop. The chains are not stored, so calls can overlap and their
 * answers may arrive in any order.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.FbZhrFModelImpl;
import com.example.dc.zupubao.model.inter.IFbZhrFModel;
import com.example.dc.zupubao.presenter.inter.IFbZhrFPresenter;
import com.example.dc.zupubao.view.inter.IFbZhrFView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Describe 发布转让房
 */
public class FbZhrFPresenterImpl implements IFbZhrFPresenter {

    private String TAG = "FbZhrFPresenterImpl";
    private IFbZhrFView mIFbZhrFView;
    private IFbZhrFModel mIFbZhrFModel;
    private String ERROR_MSG = "";
    /**
     * Text sent with tag 202 whenever the server answers with code 202.
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Text sent with tag 1022 when a request fails with a SocketTimeoutException.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * Holds the view that receives all results. Each presenter also creates its own model
     * instance.
     */
    public FbZhrFPresenterImpl(IFbZhrFView iFbZhrFView) {
        this.mIFbZhrFView = iFbZhrFView;
        mIFbZhrFModel = new FbZhrFModelImpl();
    }

    @Override
    public void getZhrListData(String userID, int pageNum, int pageSize, String cityID) {
        Log.e(TAG, "getZhrListData------->获取发布转让数据");
        RetrofitHelper.getInstance().getRetrofitService().getPublishList(userID, pageNum, pageSize, cityID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "getZhrListData--onNext---41-->获取总的数据:" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            // On success the raw JSON string is passed on whole, so the view
                            // parses the list itself.
                            mIFbZhrFView.response(value, 1);
                        } else if (code.equals("202")) {
                            mIFbZhrFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIFbZhrFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getZhrListData--onError----->" + e);
                        // Any SocketTimeoutException is reported with tag 1022, and all other
                        // failures send ERROR_MSG with tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIFbZhrFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIFbZhrFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getZhrListData--onComplete----->");
                    }
                });
    }

    @Override
    public void loadZhrListData(String userID, int pageNum, int pageSize, String cityID) {
        Log.e(TAG, "loadZhrListData------->加载发布转让数据");
        RetrofitHelper.getInstance().getRetrofitService().getPublishList(userID, pageNum, pageSize, cityID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "loadZhrListData--onNext---41-->获取总的数据:" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            mIFbZhrFView.response(value, 2);
                        } else if (code.equals("202")) {
                            mIFbZhrFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIFbZhrFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadZhrListData--onError----->" + e);
                        // Failures map exactly as in getZhrListData: a timeout goes to 1022 and
                        // anything else to 102.
                        if (e instanceof SocketTimeoutException) {
                            mIFbZhrFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIFbZhrFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadZhrListData--onComplete----->");
                    }
                });
    }

    @Override
    public void delZhrShop(String zhrID, String userID) {
        Log.e(TAG, "delZhrShop------->删除转让数据");
        RetrofitHelper.getInstance().getRetrofitService().delShop(zhrID, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "delZhrShop--onNext---41-->获取总的数据:" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            // On code 101 the view gets a fixed success text with tag 3, not the
                            // server reply, so any data in that reply is dropped here.
                            mIFbZhrFView.response("删除成功", 3);
                        } else if (code.equals("202")) {
                            mIFbZhrFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIFbZhrFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "delZhrShop--onError----->" + e);
                        // Same SocketTimeoutException check as above. A failed delete for any other
                        // reason sends ERROR_MSG with tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIFbZhrFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIFbZhrFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "delZhrShop--onComplete----->");
                    }
                });
    }
}

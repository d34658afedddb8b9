/*
 * Requests a list of brands from the server, either as a first load (status 1) or as a further
 * batch (status 2). Both methods call the RetrofitHelper service with state, starts and size, run
 * the request on an IO thread and deliver the result on the main thread. The reply's code chooses
 * what IBrandListAView.response receives: the raw JSON on 101, the login-expired text on 202, and
 * empty text with 102 for other codes. A failed request gives the timeout text with 1022 or empty
 * text with 102. The message strings are instance fields shared by both methods.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.BrandListAModelImpl;
import com.example.dc.zupubao.model.inter.IBrandListAModel;
import com.example.dc.zupubao.presenter.inter.IBrandListAPresenter;
import com.example.dc.zupubao.view.inter.IBrandListAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Description: 合作品牌presenter
 */

public class BrandListAPresenterImpl implements IBrandListAPresenter {
    /**
     * Log tag used by every Log.e call in this class.
     */
    private String TAG = "BrandListAPresenterImpl";
    private IBrandListAView mIBrandListAView;
    private IBrandListAModel mIBrandListAModel;
    /**
     * Text paired with status 102; it is empty, so for general failures the view gets no message
     * to show.
     */
    private String ERROR_MSG = "";
    /**
     * Sent with status 202 whenever the server replies with code 202, whatever else the body
     * holds.
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Sent with status 1022 only when the request fails with a SocketTimeoutException.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";


    public BrandListAPresenterImpl(IBrandListAView mIBrandListAView) {
        this.mIBrandListAView = mIBrandListAView;
        this.mIBrandListAModel = new BrandListAModelImpl();
    }

    @Override
    public void getBrandList(int state, int starts, String size) {
        Log.e(TAG, "getBrandList------->获取合作品牌列表");
        RetrofitHelper.getInstance().getRetrofitService().getBrandList(state,starts,size).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<String>() {
            @Override
            public void onNext(String result) {
                Log.e(TAG, "getBrandList--onNext---41-->获取总的数据:" + result);
                // Only the code field is read here; on 101 the whole result string is passed on so
                // the view can parse the brand list itself.
                String code = JSONObject.parseObject(result).getString("code");
                if (code.equals("101")) {
                    mIBrandListAView.response(result, 1);
                } else if (code.equals("202")) {
                    mIBrandListAView.response(ERROR_TOKEN, 202);
                } else {
                    mIBrandListAView.response(ERROR_MSG, 102);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getBrandList--onError----->" + e);
                // This second line logs the same exception again under another label.
                Log.e(TAG, "getShopList--onError----->" + e);
                // A timeout is detected by exception type and reported as 1022. Any other error
                // is reported as 102.
                if (e instanceof SocketTimeoutException) {
                    //请求超时
                    mIBrandListAView.response(ERROR_TIMEOUT, 1022);
                } else {
                    mIBrandListAView.response(ERROR_MSG, 102);
                }
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getBrandList--onComplete----->");
            }
        });
    }

    @Override
    public void loadBrandList(int state, int starts, String size) {
        Log.e(TAG, "loadBrandList------->上拉加载合作品牌列表");
        // Same pipeline as getBrandList except that the endpoint is loadBrandList and success
        // carries status 2, so one response method can tell the two calls apart.
        RetrofitHelper.getInstance().getRetrofitService().loadBrandList(state,starts,size).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<String>() {
            @Override
            public void onNext(String result) {
                Log.e(TAG, "loadBrandList--onNext---41-->获取总的数据:" + result);
                String code = JSONObject.parseObject(result).getString("code");
                if (code.equals("101")) {
                    mIBrandListAView.response(result, 2);
                } else if (code.equals("202")) {
                    mIBrandListAView.response(ERROR_TOKEN, 202);
                } else {
                    mIBrandListAView.response(ERROR_MSG, 102);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "loadBrandList--onError----->" + e);
                Log.e(TAG, "getShopList--onError----->" + e);
                if (e instanceof SocketTimeoutException) {
                    //请求超时
                    mIBrandListAView.response(ERROR_TIMEOUT, 1022);
                } else {
                    mIBrandListAView.response(ERROR_MSG, 102);
                }
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "loadBrandList--onComplete----->");
            }
        });
    }
}

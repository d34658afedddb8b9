/*
 * Sends shop list and search condition requests for a view and reports each outcome back through
 * IPuFView.response with an int flag. Each of the four public methods builds a Retrofit observable
 * and hands it to subscribe, which runs the request on the I/O scheduler, delivers results on the
 * Android main thread, reads the reply's code field and picks a flag. The three list methods call
 * the same getShopList endpoint with the same arguments; only the flag passed to subscribe tells
 * the view which of them produced a reply.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.presenter.inter.IPuFPresenter;
import com.example.dc.zupubao.view.inter.IPuFView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 找铺页：商铺列表（1 第一页，2 加载更多，1111 重新查询第一页）与筛选条件（333）。
 * 参数依次为 cityId, pageSize, pageNum, 商圈, 业态, 面积, 月租金, 转让费, 搜索词。
 */
public class PuFPresenterImpl implements IPuFPresenter {
    private String TAG = "PuFPresenterImpl";
    /**
     * The single view that every callback writes to, set once in the constructor.
     */
    private IPuFView mIPuFView;
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    public PuFPresenterImpl(IPuFView mIPuFView) {
        this.mIPuFView = mIPuFView;
    }

    @Override
    public void getAllShopList(String cityId, int pageSize, int pageNum, String businessCircleId, String businessTypeId,
                               String areaId, String monthlyId, String transfeeId, String search) {
        // Same request as loadShopList and getShopList; for example, a call with pageNum 1 that
        // succeeds reaches the view as response(rawJson, 1111).
        subscribe(RetrofitHelper.getInstance().getRetrofitService().getShopList(cityId, pageSize, pageNum, businessCircleId,
                businessTypeId, areaId, monthlyId, transfeeId, search), 1111);
    }

    @Override
    public void loadShopList(String cityId, int pageSize, int pageNum, String businessCircleId, String businessTypeId,
                             String areaId, String monthlyId, String transfeeId, String search) {
        subscribe(RetrofitHelper.getInstance().getRetrofitService().getShopList(cityId, pageSize, pageNum, businessCircleId,
                businessTypeId, areaId, monthlyId, transfeeId, search), 2);
    }

    @Override
    public void getShopList(String cityId, int pageSize, int pageNum, String businessCircleId, String businessTypeId,
                            String areaId, String monthlyId, String transfeeId, String search) {
        subscribe(RetrofitHelper.getInstance().getRetrofitService().getShopList(cityId, pageSize, pageNum, businessCircleId,
                businessTypeId, areaId, monthlyId, transfeeId, search), 1);
    }

    @Override
    public void getSearchConditon(String cityId) {
        subscribe(RetrofitHelper.getInstance().getRetrofitService().getSearchConditon(cityId), 333);
    }

    /**
     * "101" 把整个回复交给页面（flag 为 successFlag），"202" 登录过期，其他 102，超时 1022。
     */
    private void subscribe(Observable<String> observable, final int successFlag) {
        // subscribeOn moves the network call off the main thread, and observeOn brings onNext and
        // onError back to it, which the view callbacks need because Android views may only be
        // changed on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, successFlag + "--onNext----->" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            // On success the view gets the raw reply string, while the other
                            // branches pass a message; the same parameter carries either, so a
                            // view must check the flag before parsing it as JSON.
                            mIPuFView.response(value, successFlag);
                        } else if (code.equals("202")) {
                            mIPuFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIPuFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, successFlag + "--onError----->" + e);
                        // instanceof also matches subclasses of SocketTimeoutException; other
                        // exception types share the generic branch below.
                        if (e instanceof SocketTimeoutException) {
                            mIPuFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIPuFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

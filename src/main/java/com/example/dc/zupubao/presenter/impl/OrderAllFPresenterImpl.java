/*
 * Loads the all-orders list page by page from the shared Retrofit service and passes each result
 * to the view as a string and an int code. getMyOrdersAll and loadOrderAll send the identical
 * getOrderAll request with the caller's page values, and differ only in the success flag: 1 for
 * refresh and 2 for load-more. The request runs on the RxJava io scheduler, and results arrive on
 * the Android main thread. The reply's "code" field decides the outcome: "101" forwards the whole
 * body, "202" sends ERROR_TOKEN with 202, and any other value sends ERROR_MSG with 102. Failures
 * send 1022 on a socket timeout and 102 otherwise.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.OrderAllFModelImpl;
import com.example.dc.zupubao.model.inter.IOrderAllFModel;
import com.example.dc.zupubao.presenter.inter.IOrderAllFPresenter;
import com.example.dc.zupubao.view.inter.IOrderAllFView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 我的订单Fragment-全部 页面
 * 1.做网络请求
 * 2.P层持有V层和M层
 *
 * 自定义的方法
 * 1.判断返回的结果码
 * 2.将结果集返回给V层
 *
 */

public class OrderAllFPresenterImpl implements IOrderAllFPresenter {

    private String TAG = "OrderAllFPresenterImpl";
    private String ERROR_MSG = "";
    /**
     * Paired with code 202 in both request paths.
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Paired with code 1022 when a socket timeout ends the request.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * Set only in the constructor; every onNext and onError callback reports to it.
     */
    private IOrderAllFView mIOrderAllFView ;
    private IOrderAllFModel mIOrderAllFModel;

    public OrderAllFPresenterImpl(IOrderAllFView IOrderAllFView) {
        this.mIOrderAllFView = IOrderAllFView;
        mIOrderAllFModel = new OrderAllFModelImpl();
    }

    // 刷新全部订单
    @Override
    public void getMyOrdersAll(int pageNum,int pageSize) {
        Log.e(TAG,"getMyOrdersAll------->获取全部订单数据");
        // The request starts on subscribe; no subscription is kept, so the presenter holds no
        // handle to it later.
        RetrofitHelper.getInstance().getRetrofitService()
                .getOrderAll(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        Log.e(TAG, "getMyOrdersAll--onNext---41-->获取总的数据:" + result);


                        // The body is parsed here on the main thread only to read "code"; the view
                        // then receives the same string, so {"code":"101",...} gives
                        // response(result, 1).
                        String code = JSONObject.parseObject(result).getString("code");

                        if (code.equals("101")) {
                            mIOrderAllFView.response(result,1);
                        } else if (code.equals("202")) {
                            mIOrderAllFView.response(ERROR_TOKEN,202);
                        } else {
                            // Any code besides "101" and "202", such as "300", ends here with 102.
                            mIOrderAllFView.response(ERROR_MSG,102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getMyOrdersAll--onError----->" + e);
                        // Any SocketTimeoutException reaches the view as code 1022. Errors that
                        // fail this check reach the view as code 102.
                        if (e instanceof SocketTimeoutException) {
                            mIOrderAllFView.response(ERROR_TIMEOUT,1022);
                        } else {
                            mIOrderAllFView.response(ERROR_MSG,102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion only logs; the view hears nothing further.
                        Log.e(TAG, "getMyOrdersAll--onComplete----->");
                    }
                });
    }

    //加载更多
    @Override
    public void loadOrderAll(int pageNum, int pageSize) {
        // Load-more uses the same endpoint as getMyOrdersAll, and the page to load comes from the
        // caller unchanged.
        Log.e(TAG,"loadOrderAll------->加载更多全部订单数据");
        RetrofitHelper.getInstance().getRetrofitService()
                .getOrderAll(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        Log.e(TAG, "loadOrderAll--onNext---41-->获取总的数据:" + result);


                        String code = JSONObject.parseObject(result).getString("code");

                        if (code.equals("101")) {
                            // Flag 2 is the only difference from the success branch in
                            // getMyOrdersAll.
                            mIOrderAllFView.response(result,2);
                        } else if (code.equals("202")) {
                            mIOrderAllFView.response(ERROR_TOKEN,202);
                        } else {
                            mIOrderAllFView.response(ERROR_MSG,102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadOrderAll--onError----->" + e);
                        // Timeouts and other failures are split exactly as in getMyOrdersAll.
                        if (e instanceof SocketTimeoutException) {
                            mIOrderAllFView.response(ERROR_TIMEOUT,1022);
                        } else {
                            mIOrderAllFView.response(ERROR_MSG,102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadOrderAll--onComplete----->");
                    }
                });
    }



}

/*
 * Fetches orders for a given orderState value, page by page, through the shared Retrofit service
 * and reports each outcome to the view as a string and an int code. getMyOrders and loadOrder
 * forward orderState, pageNum and pageSize to getOrder unchanged; the first marks success with
 * flag 1 and the second with flag 2. Requests run on the RxJava io scheduler, and callbacks run on
 * the Android main thread. A reply "code" of "101" forwards the whole JSON, "202" sends
 * ERROR_TOKEN with 202, and any other value sends ERROR_MSG with 102. Errors give 1022 for a
 * socket timeout and 102 otherwise.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.OrderDzfFModelImpl;
import com.example.dc.zupubao.model.inter.IOrderDzfFModel;
import com.example.dc.zupubao.presenter.inter.IOrderDzfFPresenter;
import com.example.dc.zupubao.view.inter.IOrderDzfFView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 订单 列表 其他订单
 * 1.做网络请求
 * 2.P层持有V层和M层
 * <p>
 * 自定义的方法
 * 1.判断返回的结果码
 * 2.将结果集返回给V层
 * <p>
 */

public class OrderDzfFPresenterImpl implements IOrderDzfFPresenter {

    private String TAG = "OrderDzfFPresenterImpl";
    private String ERROR_MSG = "";
    /**
     * Shown with code 202 when the server reports code "202".
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Shown with code 1022 after a SocketTimeoutException.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * Receives all outcomes from both request paths; it is assigned once in the constructor.
     */
    private IOrderDzfFView mIOrderDzfFView;
    private IOrderDzfFModel mIOrderDzfFModel;

    public OrderDzfFPresenterImpl(IOrderDzfFView IOrderDzfFView) {
        this.mIOrderDzfFView = IOrderDzfFView;
        mIOrderDzfFModel = new OrderDzfFModelImpl();
    }

    /**
     * orderState is passed straight to getOrder, so one presenter serves any order state the
     * caller names; the presenter stores none of the three arguments.
     */
    @Override
    public void getMyOrders(String orderState,int pageNum,int pageSize) {
        Log.e(TAG, "getMyOrders------->获取其他订单数据");
        RetrofitHelper.getInstance().getRetrofitService()
                .getOrder(orderState,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.e(TAG, "getMyOrders--onNext---41-->获取总的数据:" + json);

                        // Only "code" is read from the parsed reply; on success the view gets the
                        // untouched string.
                        String code = JSONObject.parseObject(json).getString("code");

                        if (code.equals("101")) {
                            mIOrderDzfFView.response(json, 1);//用1来标识刷新操作，默认
                        } else if (code.equals("202")) {
                            mIOrderDzfFView.response(ERROR_TOKEN, 202);
                        } else {
                            // Covers every other code; for example, "404" leads to
                            // response(ERROR_MSG, 102).
                            mIOrderDzfFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getMyOrders--onError----->" + e);
                        // Any SocketTimeoutException produces 1022; any other failure is reported
                        // as 102.
                        if (e instanceof SocketTimeoutException) {
                            mIOrderDzfFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIOrderDzfFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; each view update happens in onNext or onError.
                        Log.e(TAG, "getMyOrders--onComplete----->");
                    }
                });
    }

    //加载更多
    @Override
    public void loadOrder(String orderState,int pageNum, int pageSize) {
        Log.e(TAG, "loadOrder------->加载更多其他订单数据");
        // This is the same getOrder request as getMyOrders, using the caller's values; the
        // presenter keeps no page counter of its own.
        RetrofitHelper.getInstance().getRetrofitService()
                .getOrder(orderState,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.e(TAG, "loadOrder--onNext---41-->获取总的数据:" + json);

                        String code = JSONObject.parseObject(json).getString("code");

                        if (code.equals("101")) {
                            // Flag 2 separates this load-more result from the flag 1 used by
                            // getMyOrders.
                            mIOrderDzfFView.response(json, 2);
                        } else if (code.equals("202")) {
                            mIOrderDzfFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIOrderDzfFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadOrder--onError----->" + e);
                        // The error mapping matches getMyOrders: a timeout goes to 1022 and
                        // everything else to 102.
                        if (e instanceof SocketTimeoutException) {
                            mIOrderDzfFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIOrderDzfFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadOrder--onComplete----->");
                    }
                });
    }


}

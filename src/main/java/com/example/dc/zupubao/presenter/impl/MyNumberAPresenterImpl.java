/*
 * Requests paged member data through the shared Retrofit service and reports each outcome to the
 * view as a string plus an int code. getMyMembers and loadMyNumber send the same request with the
 * caller's page number and size. The call runs on the RxJava io scheduler, and every callback is
 * moved to the Android main thread, so the view can update its widgets directly. The JSON "code"
 * field of each reply decides what the view receives: the whole body for "101", ERROR_TOKEN with
 * 202, or ERROR_MSG with 102. Failures become 1022 for a socket timeout and 102 for anything else.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.MyNumberAModelImpl;
import com.example.dc.zupubao.model.inter.IMyNumberAModel;
import com.example.dc.zupubao.presenter.inter.IMyNumberAPresenter;
import com.example.dc.zupubao.view.inter.IMyNumberAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 会员数据 列表
 * 1.做网络请求
 * 2.P层持有V层和M层
 * <p>
 * 自定义的方法
 * 1.判断返回的结果码
 * 2.将结果集返回给V层
 * <p>
 */

public class MyNumberAPresenterImpl implements IMyNumberAPresenter {

    private String TAG = "MyNumberAPresenterImpl";
    private String ERROR_MSG = "";
    /**
     * Sent with code 202 whenever the server answers with code "202".
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Sent with code 1022 when the request fails with a SocketTimeoutException.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * The only receiver of every result; it is assigned once in the constructor and never
     * replaced.
     */
    private IMyNumberAView mIMyNumberAView;
    private IMyNumberAModel mIMyNumberAModel;

    public MyNumberAPresenterImpl(IMyNumberAView IMyNumberAView) {
        this.mIMyNumberAView = IMyNumberAView;
        mIMyNumberAModel = new MyNumberAModelImpl();
    }

    /**
     * This is the refresh path: a "101" reply is handed over whole with flag 1, which the view can
     * tell apart from loadMyNumber's flag 2.
     */
    @Override
    public void getMyMembers(int pageNum, int pageSize) {
        Log.e(TAG, "getMyMembers------->获取会员数据");
        // Subscribing starts the request at once; neither the observer nor its subscription is
        // stored, so the presenter keeps no handle to it afterwards.
        RetrofitHelper.getInstance().getRetrofitService()
                .getMyMember(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.e(TAG, "getMyMembers--onNext---41-->获取总的数据:" + json);

                        // Only the "code" field is inspected; for a body like {"code":"101",...}
                        // the whole string goes on to the view unchanged.
                        String code = JSONObject.parseObject(json).getString("code");

                        if (code.equals("101")) {
                            // Passing the raw json rather than a parsed object leaves decoding of
                            // the member list to the view.
                            mIMyNumberAView.response(json, 1);
                        } else if (code.equals("202")) {
                            mIMyNumberAView.response(ERROR_TOKEN, 202);
                        } else {
                            // Every other code ends here; for example, "500" becomes
                            // response(ERROR_MSG, 102).
                            mIMyNumberAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because observeOn comes before subscribe, this callback and the parsing
                        // in onNext both run on the main thread.
                        Log.e(TAG, "getMyMembers--onError----->" + e);
                        // Any SocketTimeoutException reaches the view as 1022. Any other error
                        // reaches the view as 102.
                        if (e instanceof SocketTimeoutException) {
                            mIMyNumberAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMyNumberAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; all view updates come from onNext or onError.
                        Log.e(TAG, "getMyMembers--onComplete----->");
                    }
                });
    }

    //加载更多
    @Override
    public void loadMyNumber(int pageNum, int pageSize) {
        // This is the same request and handling as getMyMembers. Only the success flag differs: 2
        // instead of 1.
        Log.e(TAG, "loadMyNumber------->加载会员数据");
        // The presenter keeps no page counter and sends pageNum and pageSize exactly as given.
        RetrofitHelper.getInstance().getRetrofitService()
                .getMyMember(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.e(TAG, "loadMyNumber--onNext---41-->获取总的数据:" + json);

                        String code = JSONObject.parseObject(json).getString("code");

                        if (code.equals("101")) {
                            mIMyNumberAView.response(json, 2);
                        } else if (code.equals("202")) {
                            mIMyNumberAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMyNumberAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadMyNumber--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIMyNumberAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMyNumberAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadMyNumber--onComplete----->");
                    }
                });
    }


}

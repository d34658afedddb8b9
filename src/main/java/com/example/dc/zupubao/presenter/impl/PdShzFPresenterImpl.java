/*
 * Fetches a paged list through getPhotoList on the shared Retrofit service, sending orderState and
 * searchValue along with the page values, and reports each result to the view as a string and an
 * int code. getPhotoList and loadPhotoList pass all four arguments on unchanged and differ only in
 * the success flag, 1 or 2. The request runs on the RxJava io scheduler, and callbacks run on the
 * Android main thread. The JSON "code" field chooses the outcome: "101" forwards the whole reply,
 * "202" sends ERROR_TOKEN with 202, and anything else sends ERROR_MSG with 102. Failures report
 * 1022 on a socket timeout and 102 otherwise.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.PdShzFModelImpl;
import com.example.dc.zupubao.model.inter.IPdShzFModel;
import com.example.dc.zupubao.presenter.inter.IPdShzFPresenter;
import com.example.dc.zupubao.view.inter.IPdShzFView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 拍店 列表
 * 1.做网络请求
 * 2.P层持有V层和M层
 *
 * 自定义的方法
 * 1.判断返回的结果码
 * 2.将结果集返回给V层
 *
 */

public class PdShzFPresenterImpl implements IPdShzFPresenter {

    private String TAG = "PdShzFPresenterImpl";
    private String ERROR_MSG = "";
    /**
     * Paired with code 202 when the reply's code is "202".
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Paired with code 1022 on a SocketTimeoutException.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * The only receiver of results; it is set in the constructor and not changed afterwards.
     */
    private IPdShzFView mIPdShzFView ;
    private IPdShzFModel mIPdShzFModel;

    public PdShzFPresenterImpl(IPdShzFView IPdShzFView) {
        this.mIPdShzFView = IPdShzFView;
        mIPdShzFModel = new PdShzFModelImpl();
    }

    // 刷新拍店列表
    @Override
    public void getPhotoList(String orderState,int pageNum,int pageSize,String searchValue) {
        Log.e(TAG,"getPhotoList------->获取拍店数据");
        // All four arguments go to the service as given; the presenter stores none of them, so
        // each call must pass orderState and searchValue again.
        RetrofitHelper.getInstance().getRetrofitService()
                .getPhotoList(orderState,pageNum,pageSize,searchValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.e(TAG, "getPhotoList--onNext---41-->获取总的数据:" + json);


                        // Only "code" is read; on "101", the very string received, such as
                        // {"code":"101",...}, reaches the view with flag 1.
                        String code = JSONObject.parseObject(json).getString("code");

                        if (code.equals("101")) {
                            mIPdShzFView.response(json,1);
                        } else if (code.equals("202")) {
                            mIPdShzFView.response(ERROR_TOKEN,202);
                        } else {
                            // Any code other than "101" or "202", such as "500", reaches the view
                            // as 102.
                            mIPdShzFView.response(ERROR_MSG,102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getPhotoList--onError----->" + e);
                        // Any timeout is reported with the timeout text; any other error is
                        // reported as 102.
                        if (e instanceof SocketTimeoutException) {
                            mIPdShzFView.response(ERROR_TIMEOUT,1022);
                        } else {
                            mIPdShzFView.response(ERROR_MSG,102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; no view call follows completion.
                        Log.e(TAG, "getPhotoList--onComplete----->");
                    }
                });
    }

    //加载更多
    @Override
    public void loadPhotoList(String orderState, int pageNum, int pageSize,String searchValue) {
        Log.e(TAG,"loadPhotoList------->加载拍店数据");
        // This is the same request as getPhotoList; the page to fetch comes from the caller, since
        // no page counter is kept here.
        RetrofitHelper.getInstance().getRetrofitService()
                .getPhotoList(orderState,pageNum,pageSize,searchValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.e(TAG, "loadPhotoList--onNext---41-->获取总的数据:" + json);


                        String code = JSONObject.parseObject(json).getString("code");

                        if (code.equals("101")) {
                            // Flag 2 is the only difference from the success branch in
                            // getPhotoList.
                            mIPdShzFView.response(json,2);
                        } else if (code.equals("202")) {
                            mIPdShzFView.response(ERROR_TOKEN,202);
                        } else {
                            mIPdShzFView.response(ERROR_MSG,102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadPhotoList--onError----->" + e);
                        // The split is the same as in getPhotoList: a timeout gives 1022, and
                        // every other error gives 102.
                        if (e instanceof SocketTimeoutException) {
                            mIPdShzFView.response(ERROR_TIMEOUT,1022);
                        } else {
                            mIPdShzFView.response(ERROR_MSG,102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadPhotoList--onComplete----->");
                    }
                });
    }



}

/*
 * Submits a customer's details to the server and reports the outcome to IDelegateShopAView.
 * addCutomer sends the user id, type, name, phone and source through RetrofitHelper on an IO
 * thread and handles the reply on the main thread. On code 101 the view gets the server's msg text
 * with status 1. Code 202 gives the login-expired text, and any other code gives empty text with
 * 102. A failed request gives 1022 for a timeout and 102 otherwise.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.DelegateShopAModelImpl;
import com.example.dc.zupubao.model.inter.IDelegateShopAModel;
import com.example.dc.zupubao.presenter.inter.IDelegateShopAPresenter;
import com.example.dc.zupubao.view.inter.IDelegateShopAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Description: 委托找铺 Presenter
 */

public class DelegateShopAPresenterImpl implements IDelegateShopAPresenter {
    private String TAG = "DelegateShopAPresenterImpl";
    private IDelegateShopAView mIDelegateShopAView;
    private IDelegateShopAModel mIDelegateShopAModel;
    private String ERROR_MSG ="";
    /**
     * Status 202 always carries this fixed text, never anything taken from the reply body.
     */
    private String ERROR_TOKEN ="您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT ="请求超时，请稍后再试~";

    public DelegateShopAPresenterImpl(IDelegateShopAView mIDelegateShopAView) {
        this.mIDelegateShopAView = mIDelegateShopAView;
        this.mIDelegateShopAModel = new DelegateShopAModelImpl();
    }


    @Override
    public void addCutomer(String userid, String type, String name, String phone,String source) {
        Log.e(TAG, "addCutomer------->委托找铺信息提交");
        //订阅，异步调用Http请求
        RetrofitHelper.getInstance().getRetrofitService().addCutomer(userid, type, name, phone,source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String responseBody) {
                        Log.e(TAG, "addCutomer--onNext---41-->获取总的数据:" + responseBody);

                        // The body is parsed once for code and again below for msg; only code
                        // picks the branch.
                        String code = JSONObject.parseObject(responseBody).getString("code");
                        if (code.equals("101")) {
                            // Unlike the list presenters, success passes on just the msg field,
                            // not the whole body; if msg is absent, fastjson returns null and the
                            // view receives null.
                            String msg = JSONObject.parseObject(responseBody).getString("msg");
                            mIDelegateShopAView.response(msg, 1);

                        } else if (code.equals("202")) {
                            mIDelegateShopAView.response(ERROR_TOKEN, 202);

                        } else {
                            mIDelegateShopAView.response(ERROR_MSG, 102);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "addCutomer--onError----->" + e);

                        // Any SocketTimeoutException is shown as a timeout, 1022. Other errors are
                        // reported with status 102.
                        if (e instanceof SocketTimeoutException) {
                            //请求超时
                            mIDelegateShopAView.response(ERROR_TIMEOUT, 1022);

                        } else {
                            mIDelegateShopAView.response(ERROR_MSG, 102);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Completion only logs; the view has already had its single response call
                        // from onNext or onError.
                        Log.e(TAG, "addCutomer--onComplete----->");
                    }
                });
    }
}

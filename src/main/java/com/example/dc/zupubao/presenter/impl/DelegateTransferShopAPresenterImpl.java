/*
 * Submits a customer's details for a shop transfer and reports the result to
 * IDelegateTransferShopAView. addCutomer sends the user id, type, name, phone and source through
 * RetrofitHelper on an IO thread and handles the reply on the main thread. Code 101 gives the
 * server's msg with status 1, code 202 the login-expired text, and any other code empty text with
 * 102. A timeout is reported with 1022, and any other failure with 102.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.DelegateTransferShopAModelImpl;
import com.example.dc.zupubao.model.inter.IDelegateTransferShopAModel;
import com.example.dc.zupubao.presenter.inter.IDelegateTransferShopAPresenter;
import com.example.dc.zupubao.view.inter.IDelegateTransferShopAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Description: 委托转铺 Presenter 实现
 */

public class DelegateTransferShopAPresenterImpl implements IDelegateTransferShopAPresenter {
    private String TAG = "DelegateTransferShopAPresenterImpl";
    private IDelegateTransferShopAView mIDelegateTransferShopAView;
    /**
     * Built in the constructor; the request below goes straight to RetrofitHelper rather than
     * through this field.
     */
    private IDelegateTransferShopAModel mIDelegateTransferShopAModel;
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    public DelegateTransferShopAPresenterImpl(IDelegateTransferShopAView mIDelegateTransferShopAView) {
        this.mIDelegateTransferShopAView = mIDelegateTransferShopAView;
        this.mIDelegateTransferShopAModel = new DelegateTransferShopAModelImpl();
    }

    @Override
    public void addCutomer(String userid, String type, String name, String phone,String source) {
        // Apart from its log labels and view, this submission calls the same addCutomer service
        // method, with the same arguments, as DelegateShopAPresenterImpl, so the server sees the
        // two flows alike unless the caller passes a different type or source.
        Log.e(TAG, "addCutomer------->委托转铺信息提交");
        //订阅，异步调用Http请求
        RetrofitHelper.getInstance().getRetrofitService().addCutomer(userid, type, name, phone,source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String responseBody) {
                        Log.e(TAG, "addCutomer--onNext---41-->获取总的数据:" + responseBody);

                        String code = JSONObject.parseObject(responseBody).getString("code");
                        if (code.equals("101")) {
                            // Only the msg text reaches the view on success; for example, a reply
                            // with code 101 and a msg field gives response(msg, 1).
                            String msg = JSONObject.parseObject(responseBody).getString("msg");
                            mIDelegateTransferShopAView.response(msg, 1);

                        } else if (code.equals("202")) {
                            mIDelegateTransferShopAView.response(ERROR_TOKEN, 202);

                        } else {
                            // Any code other than 101 or 202, including an unexpected one, ends
                            // here with empty text and 102.
                            mIDelegateTransferShopAView.response(ERROR_MSG, 102);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "addCutomer--onError----->" + e);

                        // Any SocketTimeoutException is sent as 1022. Any other failure is sent to
                        // the view with status 102.
                        if (e instanceof SocketTimeoutException) {
                            //请求超时
                            mIDelegateTransferShopAView.response(ERROR_TIMEOUT, 1022);

                        } else {
                            mIDelegateTransferShopAView.response(ERROR_MSG, 102);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Logging only; the view is not told that the stream has completed.
                        Log.e(TAG, "addCutomer--onComplete----->");
                    }
                });
    }
}

/*
 * Presenter for the message screen. It fetches pages of messages and updates a message's status
 * through the shared Retrofit service, reporting each outcome as IMsgFView.response(message,
 * code). Requests run on the RxJava io scheduler and deliver on the Android main thread. A "101"
 * reply forwards the raw JSON with code 1 for a first fetch, 2 for loading more and 3 for a status
 * update. "202" gives the login-expired message with 202, timeouts give 1022, and any other reply
 * or error gives ERROR_MSG with 102. getMsgList and loadMsgList hit the same endpoint, so their
 * results differ only in code.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.MsgFModelImpl;
import com.example.dc.zupubao.model.inter.IMsgFModel;
import com.example.dc.zupubao.presenter.inter.IMsgFPresenter;
import com.example.dc.zupubao.view.inter.IMsgFView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class MsgFPresenterImpl implements IMsgFPresenter {
    /**
     * Target of every callback; assigned once in the constructor.
     */
    private IMsgFView mIMsgFView;
    private IMsgFModel mIMsgFModel;
    private String TAG = "MsgFPresenterImpl";
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Sent with code 1022 when the request fails with a socket timeout, telling the user to try
     * again later.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    public MsgFPresenterImpl(IMsgFView iMsgFView) {
        this.mIMsgFView = iMsgFView;
        mIMsgFModel = new MsgFModelImpl();
    }

    /**
     * Fetches one page of messages; page and size go to the server unchanged, and a successful
     * reply reaches the view with code 1.
     */
    @Override
    public void getMsgList(String token, int page, int size) {
        Log.e(TAG, "getMsgList------->获取消息数据");
        // The request runs on the io scheduler and the observer runs on the main thread, so
        // response can update the UI directly.
        RetrofitHelper.getInstance().getRetrofitService().getMsgList(token, page, size).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "getMsgList--onNext---41-->获取总的数据:" + resulet);
                        // Only the top-level "code" string decides the branch; the message list
                        // inside the reply is left for the view to parse.
                        String code = JSONObject.parseObject(resulet).getString("code");
                        if (code.equals("101")) {
                            mIMsgFView.response(resulet, 1);
                        } else if (code.equals("202")) {
                            mIMsgFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMsgFView.response(ERROR_MSG, 102);
                        }
                    }

                    // Example: a SocketTimeoutException yields response(ERROR_TIMEOUT, 1022); any
                    // other exception, such as a parse failure thrown from onNext, yields
                    // response(ERROR_MSG, 102).
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getMsgList--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMsgFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMsgFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getMsgList--onComplete----->");
                    }
                });
    }

    /**
     * Same request and parameters as getMsgList; only the success code differs (2), so a load-more
     * page and a first page arrive under different codes.
     */
    @Override
    public void loadMsgList(String token, int page, int size) {
        Log.e(TAG, "loadMsgList------->加载更多消息数据");
        RetrofitHelper.getInstance().getRetrofitService().getMsgList(token, page, size).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "loadMsgList--onNext---41-->获取总的数据:" + resulet);
                        String code = JSONObject.parseObject(resulet).getString("code");
                        if (code.equals("101")) {
                            // Code 2 marks a load-more page; everything else in this observer
                            // matches getMsgList.
                            mIMsgFView.response(resulet, 2);
                        } else if (code.equals("202")) {
                            mIMsgFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMsgFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadMsgList--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMsgFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMsgFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadMsgList--onComplete----->");
                    }
                });
    }

    /**
     * 只有id为"0"时，成功后才回调状态码3
     */
    @Override
    public void updateMsgStatus(String token, final String id) {
        // id is declared final so the anonymous observer below can read it when the reply arrives.
        Log.e(TAG, "updateMsgStatus------->修改消息状态");
        RetrofitHelper.getInstance().getRetrofitService().updateMsgStatus(token, id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "updateMsgStatus--onNext---41-->获取总的数据:" + resulet);

                        String code = JSONObject.parseObject(resulet).getString("code");
                        if (code.equals("101")) {
                            // For any other id a "101" reply produces no view call at all; only
                            // the 202 and other-code branches and failures still reach the view.
                            if (id.equals("0")) {
                                mIMsgFView.response(resulet, 3);
                            }
                        } else if (code.equals("202")) {
                            mIMsgFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMsgFView.response(ERROR_MSG, 102);
                        }
                    }

                    // Failures map the same way as the list requests: 1022 for a socket timeout,
                    // 102 for anything else, whatever the id.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "updateMsgStatus--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMsgFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMsgFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "updateMsgStatus--onComplete----->");
                    }
                });
    }
}

/*
 * Fetches a rent-seeking listing's details, checks whether the user may see the phone number, and
 * fetches that number, all through the shared Retrofit service. Each public method passes its
 * Observable and a flag to subscribe. subscribe runs the request on the IO scheduler and delivers
 * the reply on the main thread. onNext reads the reply's "code", and together with the flag that
 * code decides which text and which response code go to the single view callback. Transport errors
 * go through onError instead.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.presenter.inter.IQzInfoDetailsAPresenter;
import com.example.dc.zupubao.view.inter.IQzInfoDetailsAView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 求租详情：1 详情，2 可查看电话，3 今日拨打次数已满，4 需购买会员，5 需先发布转铺，6 求租人电话。
 */
public class QzInfoDetailsAPresenterImpl implements IQzInfoDetailsAPresenter {
    private String TAG = "QzInfoDetailsAPresenterImpl";
    private IQzInfoDetailsAView mIQzInfoDetailsAView;
    /**
     * Text sent with code 102 for any reply code not handled below and for any failure that is not
     * a timeout.
     */
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    public QzInfoDetailsAPresenterImpl(IQzInfoDetailsAView mIQzInfoDetailsAView) {
        this.mIQzInfoDetailsAView = mIQzInfoDetailsAView;
    }

    @Override
    public void selectSolicitDetail(String id) {
        // On reply code 101, the raw JSON string reaches the view with code 1, and the view parses
        // the details itself.
        subscribe(RetrofitHelper.getInstance().getRetrofitService().selectSolicitDetail(id), 1);
    }

    /**
     * 参数为 (求租 id, "1")
     */
    @Override
    public void selectPhone(String id, String type) {
        subscribe(RetrofitHelper.getInstance().getRetrofitService().selectPhone(id, type), 6);
    }

    /**
     * 参数为 (求租 id, cityId)
     */
    @Override
    public void isZhrVip(String id, String cityId) {
        // Example: the reply {"code":"101","flag":"false","reason":"publish"} gives
        // response("publish", 5). Any other reason gives code 4. A "flag" of "true" passes the raw
        // JSON on with code 2.
        subscribe(RetrofitHelper.getInstance().getRetrofitService().isZhrVip(id, cityId), 2);
    }

    /**
     * The flag is both the response code used on the plain success path and the selector for the
     * special branches in onNext.
     */
    private void subscribe(Observable<String> observable, final int flag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, flag + "--onNext----->" + value);
                        JSONObject json = JSONObject.parseObject(value);
                        String code = json.getString("code");
                        if (code.equals("101")) {
                            if (flag == 6) {
                                mIQzInfoDetailsAView.response(json.getString("phone"), 6);
                            } else if (flag == 2 && !"true".equals(json.getString("flag"))) {
                                // 不可拨打：reason "publish" 需先发布转铺，否则需购买会员
                                mIQzInfoDetailsAView.response(json.getString("reason"),
                                        "publish".equals(json.getString("reason")) ? 5 : 4);
                            } else {
                                mIQzInfoDetailsAView.response(value, flag);
                            }
                        } else if (code.equals("103") && flag == 6) {
                            mIQzInfoDetailsAView.response(json.getString("msg"), 3);
                        } else if (code.equals("202")) {
                            mIQzInfoDetailsAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIQzInfoDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, flag + "--onError----->" + e);
                        // Timeouts get their own code, 1022, so the view can tell them apart from
                        // other failures, which all map to 102.
                        if (e instanceof SocketTimeoutException) {
                            mIQzInfoDetailsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIQzInfoDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    // Nothing happens here; every outcome has already been reported from onNext or
                    // onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Runs the home screen's three server queries and turns each reply into one call of the view's
 * response method, tagged with a number. The queries check a located city name, load a city's info
 * by id and fetch the user status. Each request comes from the shared RetrofitHelper service, runs
 * on the IO scheduler and is observed on the Android main thread, so the view is called back on
 * the UI thread. Replies are routed by their top-level "code" field: "101" delivers data with the
 * request's own tag (1, 2 or 3), "202" gives the expired-login message with tag 202, and any other
 * code gives tag 102. A socket timeout gives tag 1022.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.ChangeCityEntity;
import com.example.dc.zupubao.model.impl.HomeFModelImpl;
import com.example.dc.zupubao.model.inter.IHomeFModel;
import com.example.dc.zupubao.presenter.inter.IHomeFPresenter;
import com.example.dc.zupubao.view.inter.IHomeFView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 主界面HomeF-Presenter的实现
 */
public class HomeFPresenterImpl implements IHomeFPresenter{

    private static final String TAG = "HomeFPresenterImpl";

    // 界面
    private IHomeFView mIHomeFView;
    // 模型
    private IHomeFModel mIHomeFModel;

    // 其他错误码的返回信息
    private String ERROR_MSG = "";
    // token已经过期的返回信息
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    // 超时异常返回信息
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";//请求超时，请稍后再试~

    /**
     * Binds the presenter to one view; every observer below reports back through this view, so it
     * must be set before any request is started.
     */
    public HomeFPresenterImpl(IHomeFView mIHomeFView) {
        this.mIHomeFView = mIHomeFView;
        this.mIHomeFModel = new HomeFModelImpl();
    }

    /**
     * Asks the server whether the given city name is in the service list; a "101" reply is parsed
     * into a ChangeCityEntity and passed to the view with tag 1.
     */
    @Override
    public void equalsCityName(String cityName) {
        Log.e(TAG, "equalsCityName------->判断当前定位城市否在开通列表");
        Log.e(TAG, "equalsCityName------->获取当前城市name:" + cityName + "---的数据");
        // The network call runs on an IO thread and the result is switched to the main thread,
        // because the view's response method may update the UI.
        RetrofitHelper.getInstance().getRetrofitService()
                .equalsCityName(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "equalsCityName--onNext---41-->获取总的数据:"+s);
                        // Only the top-level "code" field decides the branch; the full JSON is
                        // parsed again below only when the code is "101".
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("101")) {

                            // The whole reply string is mapped onto ChangeCityEntity, so the view
                            // receives a typed object here and not raw JSON as in the other two
                            // requests.
                            ChangeCityEntity mChangeCityEntity = JSONObject.parseObject(s, ChangeCityEntity.class);
                            mIHomeFView.response(mChangeCityEntity, 1);

                        } else if (code.equals("202")) {
                            mIHomeFView.response(ERROR_TOKEN, 202);
                        } else {
                            // Any code other than "101" or "202" ends here with tag 102, the same
                            // tag used for non-timeout failures in onError.
                            mIHomeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "equalsCityName--onError----->" + e);
                        // A socket timeout is told apart from other failures so the view can show
                        // the retry-later text with tag 1022; every other throwable falls back to
                        // tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIHomeFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIHomeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "equalsCityName--onComplete----->");
                    }
                });
    }

    /**
     * Fetches a city's info by id and hands the raw reply string to the view with tag 2, leaving
     * the parsing to the view.
     */
    @Override
    public void showInfo(String cityId) {
        Log.e(TAG, "equalsCityName------->获取当前城市id:" + cityId + "---的数据");
        RetrofitHelper.getInstance().getRetrofitService()
                .showInfo(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "showInfo--onNext---41-->获取总的数据:"+s);
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("101")) {

                            mIHomeFView.response(s, 2);

                        } else if (code.equals("202")) {
                            mIHomeFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIHomeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "showInfo--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIHomeFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIHomeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "showInfo--onComplete----->");
                    }
                });
    }

    /**
     * Fetches the current user's status without arguments and passes the raw reply string to the
     * view with tag 3; error handling matches the other two requests.
     */
    @Override
    public void getUserStatus() {
        Log.e(TAG, "getUserStatus------->");
        RetrofitHelper.getInstance().getRetrofitService()
                .getUserStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "showInfo--onNext---41-->获取总的数据:"+s);
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("101")) {

                            mIHomeFView.response(s, 3);

                        } else if (code.equals("202")) {
                            mIHomeFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIHomeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "showInfo--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIHomeFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIHomeFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "showInfo--onComplete----->");
                    }
                });
    }

}

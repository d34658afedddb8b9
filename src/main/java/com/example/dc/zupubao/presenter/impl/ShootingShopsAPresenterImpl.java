/*
 * Backs a shop-photo capture screen with three independent requests, each reporting to one shared
 * view as a message plus an integer type. verifyPhone and verifyPhone2 call the same verifyPhone
 * endpoint with identical handling. They differ only in the success type, 1 or 3, which lets the
 * view tell which check answered. savePhotoInfo uploads five string fields and reports success as
 * type 2. Each call subscribes on the IO scheduler and delivers on the Android main thread; the
 * only state the calls share is the view reference.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.ShootingShopsAModelImpl;
import com.example.dc.zupubao.model.inter.IShootingShopsAModel;
import com.example.dc.zupubao.presenter.inter.IShootingShopsAPresenter;
import com.example.dc.zupubao.view.inter.IShootingShopsAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class ShootingShopsAPresenterImpl implements IShootingShopsAPresenter {

    private IShootingShopsAView mIShootingShopsAView;

    private IShootingShopsAModel mIShootingShopsAModel;
    private String TAG = ShootingShopsAPresenterImpl.class.getSimpleName();
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * The view passed in here receives the results of all three requests, told apart only by the
     * type code.
     */
    public ShootingShopsAPresenterImpl(IShootingShopsAView mIShootingShopsAView) {
        this.mIShootingShopsAView = mIShootingShopsAView;
        mIShootingShopsAModel = new ShootingShopsAModelImpl();
    }

    @Override
    public void verifyPhone(String photoPhone, String shopCityId) {
        Log.e(TAG, "verifyPhone------->检验手机号是否重复");
        // Sends the phone number and city id as given; this check answers with type 1 on success.
        RetrofitHelper.getInstance().getRetrofitService().verifyPhone(photoPhone, shopCityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        Log.e(TAG, "verifyPhone--onNext---41-->获取总的数据:" + t);
                        String code = JSONObject.parseObject(t).getString("code");
                        if (code.equals("101")) {
                            // The "flag" value is forwarded as a raw string and interpreted by the
                            // view, not by the presenter.
                            String flag = JSONObject.parseObject(t).getString("flag");
                            mIShootingShopsAView.response(flag, 1);
                        } else if (code.equals("202")) {
                            mIShootingShopsAView.response(ERROR_TOKEN, 202);
                        } else if (code.equals("102")) {
                            // Server code 102 is reported as 10222 so the view can tell it apart
                            // from the 102 used for transport errors in onError.
                            mIShootingShopsAView.response(ERROR_MSG, 10222);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "verifyPhone--onError----->" + e);
                        // Any SocketTimeoutException is reported as type 1022; all other errors are
                        // reported as type 102.
                        if (e instanceof SocketTimeoutException) {
                            mIShootingShopsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShootingShopsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "equalsCityName--onComplete----->");
                    }
                });
    }

    @Override
    public void savePhotoInfo(String shopName, String shotAccount, String shopShootTel, String purposeType, String photoUrl) {
        Log.e(TAG, "savePhotoInfo------->拍店信息上传");
        // The five fields go to the endpoint as plain strings; photoUrl is passed through and no
        // upload of image data happens here.
        RetrofitHelper.getInstance().getRetrofitService().savePhotoInfo(shopName, shotAccount, shopShootTel, purposeType, photoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        Log.e(TAG, "savePhotoInfo--onNext---41-->获取总的数据:" + t);
                        String code = JSONObject.parseObject(t).getString("code");
                        // On success only "code" is read; the rest of the response body is ignored
                        // and a fixed message is sent with type 2.
                        if (code.equals("101")) {
                            mIShootingShopsAView.response("成功", 2);
                        } else if (code.equals("202")) {
                            mIShootingShopsAView.response(ERROR_TOKEN, 202);
                        } else {
                            // Here a server-side failure and a non-timeout network error both
                            // reach the view as type 102, so the view cannot tell them apart for
                            // this call.
                            mIShootingShopsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "savePhotoInfo--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIShootingShopsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShootingShopsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "savePhotoInfo--onComplete----->");
                    }
                });
    }

    @Override
    public void verifyPhone2(String photoPhone, String shopCityId) {
        // Same endpoint and arguments as verifyPhone, with no request log, so a caller can start a
        // second, separately identified check.
        RetrofitHelper.getInstance().getRetrofitService().verifyPhone(photoPhone, shopCityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        Log.e(TAG, "verifyPhone--onNext---41-->获取总的数据:" + t);
                        String code = JSONObject.parseObject(t).getString("code");
                        if (code.equals("101")) {
                            String flag = JSONObject.parseObject(t).getString("flag");
                            // Type 3 is the only difference from verifyPhone's type 1, and it is
                            // how the view tells this check's answer apart.
                            mIShootingShopsAView.response(flag, 3);
                        } else if (code.equals("202")) {
                            mIShootingShopsAView.response(ERROR_TOKEN, 202);
                        } else if (code.equals("102")) {
                            // As in verifyPhone, codes other than 101, 202 and 102 are dropped
                            // without a view callback.
                            mIShootingShopsAView.response(ERROR_MSG, 10222);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "verifyPhone--onError----->" + e);
                        // Timeouts map to 1022 and other errors to 102, matching verifyPhone, so
                        // error types do not show which of the two checks failed.
                        if (e instanceof SocketTimeoutException) {
                            mIShootingShopsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShootingShopsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "equalsCityName--onComplete----->");
                    }
                });
    }
}

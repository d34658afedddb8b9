/*
 * Backs the page for posting a rent-seeking request: it loads the dropdown options and submits the
 * finished form, reporting each outcome to the view through response(String, int). Both methods
 * send their request through the shared RetrofitHelper service on the IO scheduler and hand the
 * result back on the Android main thread. A JSON reply with code "101" is passed through whole,
 * with tag 1 for the options load or tag 2 for the submit. Code "202" becomes the expired-login
 * message with tag 202, and any other code becomes tag 102. Network errors map to tag 1022 for
 * timeouts and to 102 otherwise.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.ReleaseRentSeekingAModelImpl;
import com.example.dc.zupubao.model.inter.IReleaseRentSeekingAModel;
import com.example.dc.zupubao.presenter.inter.IReleaseRentSeekingAPresenter;
import com.example.dc.zupubao.view.inter.IReleaseRentSeekingAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class ReleaseRentSeekingAPresenterImpl implements IReleaseRentSeekingAPresenter {
    private String TAG = "ReleaseRentSeekingAPresenterImpl";
    private IReleaseRentSeekingAModel mIReleaseRentSeekingAModel;
    private IReleaseRentSeekingAView mIReleaseRentSeekingAView;
    private String ERROR_MSG = "";
    /**
     * Expired-login text used by both methods for reply code "202".
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";
    public ReleaseRentSeekingAPresenterImpl(IReleaseRentSeekingAView mIReleaseRentSeekingAView) {
        this.mIReleaseRentSeekingAView = mIReleaseRentSeekingAView;
        mIReleaseRentSeekingAModel = new ReleaseRentSeekingAModelImpl();

    }

    /**
     * Fetches dropdown values from the getAreas endpoint, passing id and type through unchanged.
     * On success the full reply string goes to the view, which parses the option list itself.
     */
    @Override
    public void getAreasAll(String id, String type) {
        Log.e(TAG, "getAreasAll------->获取发布求租页面下拉框的值");
        RetrofitHelper.getInstance().getRetrofitService().getAreas(id,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@android.support.annotation.NonNull String value) {
                        Log.e(TAG, "getAreasAll--onNext---41-->" + "获取总的数据:" + value);
                        // Only "code" is read here. For example, a reply {"code":"202"} never
                        // reaches the view; the view gets ERROR_TOKEN with tag 202 instead.
                        String resultCode = JSONObject.parseObject(value).getString("code");
                        if (resultCode.equals("101")) {
                            //获取数据成功
                            mIReleaseRentSeekingAView.response(value, 1);
                        } else if (resultCode.equals("202")) {
                            mIReleaseRentSeekingAView.response(ERROR_TOKEN, 202);//您的登录已过期，请重新登录
                        } else {
                            mIReleaseRentSeekingAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        Log.e(TAG, "getAreasAll--onError----->" + e);
                        // A timeout is singled out with tag 1022 and its own message, and every
                        // other failure ends up as tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIReleaseRentSeekingAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIReleaseRentSeekingAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getAreasAll--onComplete----->");
                    }
                });
    }

    /**
     * Submits the form fields to saveInfoQz in the same order they arrive. No field is checked or
     * trimmed here, so any validation must happen before this method is called.
     */
    @Override
    public void saveData(String id, String solictorLinkman, String solictorTel, String cityInputNo, String typeInputNo,
                         String hopeRentInputNo, String rentNumInputNo, String sendCardNumInput, String regionInputNo,
                         String agentNumInput, String remark, String publish) {
        Log.e(TAG, "saveData------->发布求租信息");

        RetrofitHelper.getInstance().getRetrofitService().saveInfoQz(id, solictorLinkman, solictorTel, cityInputNo, typeInputNo, hopeRentInputNo,
                rentNumInputNo, sendCardNumInput, regionInputNo, agentNumInput, remark, publish).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@android.support.annotation.NonNull String value) {
                        Log.e(TAG, "saveData--onNext---41-->" + "获取总的数据:" + value);
                        String resultCode = JSONObject.parseObject(value).getString("code");
                        // Success uses tag 2, which differs from the options load (tag 1), so the
                        // view can tell a completed post from arriving dropdown data.
                        if (resultCode.equals("101")) {
                            //获取数据成功
                            mIReleaseRentSeekingAView.response(value, 2);
                        } else if (resultCode.equals("202")) {
                            mIReleaseRentSeekingAView.response(ERROR_TOKEN, 202);//您的登录已过期，请重新登录
                        } else {
                            mIReleaseRentSeekingAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        Log.e(TAG, "saveData--onError----->" + e);
                        // Any SocketTimeoutException is reported as tag 1022. Other failures
                        // are reported as tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIReleaseRentSeekingAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIReleaseRentSeekingAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "saveData--onComplete----->");
                    }
                });
    }
}

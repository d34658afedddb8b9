/*
 * Backs the page for posting either a transfer or a rental listing: it loads the region dropdown
 * and submits one of two forms, reporting each outcome to the view through response(String, int).
 * Every method sends its request through the shared RetrofitHelper service on the IO scheduler and
 * delivers the result on the Android main thread. The reply's JSON "code" selects the outcome.
 * "101" passes the raw reply through with a success tag that differs per method (1 for regions, 2
 * for transfer, 3 for rental), "202" sends the expired-login text with tag 202, and any other code
 * sends tag 102. Transport errors become tag 1022 for timeouts and 102 otherwise, the same for all
 * three methods.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.ReleaseTransferLeaseAModelImpl;
import com.example.dc.zupubao.model.inter.IReleaseTransferLeaseAModel;
import com.example.dc.zupubao.presenter.inter.IReleaseTransferLeaseAPresenter;
import com.example.dc.zupubao.view.inter.IReleaseTransferLeaseAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class ReleaseTransferLeaseAPresenterImpl implements IReleaseTransferLeaseAPresenter {
    private String TAG = "ReleaseTransferLeaseAPresenterImpl";
    private IReleaseTransferLeaseAModel mIReleaseTransferLeaseAModel;
    private IReleaseTransferLeaseAView mIReleaseTransferLeaseAView;
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Shared by all three methods for the timeout case, which uses tag 1022.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    public ReleaseTransferLeaseAPresenterImpl(IReleaseTransferLeaseAView mIReleaseTransferLeaseAView) {
        this.mIReleaseTransferLeaseAView = mIReleaseTransferLeaseAView;
        mIReleaseTransferLeaseAModel = new ReleaseTransferLeaseAModelImpl();
    }

    /**
     * Loads the region dropdown values. id and type go to the service unchanged, and on success
     * the view receives the whole JSON reply.
     */
    @Override
    public void getAreas(String id, String type) {
        Log.e(TAG, "getAreas------->获取发布页面区域下拉框的值");
        RetrofitHelper.getInstance().getRetrofitService().getAreas(id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@android.support.annotation.NonNull String value) {
                        Log.e(TAG, "getAreas--onNext---41-->" + "获取总的数据:" + value);
                        // The reply is parsed here only to read "code", and the view parses the
                        // same string again for the data. For example, {"code":"101",...} arrives
                        // unchanged under tag 1.
                        String resultCode = JSONObject.parseObject(value).getString("code");
                        if (resultCode.equals("101")) {
                            //获取数据成功
                            mIReleaseTransferLeaseAView.response(value, 1);
                        } else if (resultCode.equals("202")) {
                            mIReleaseTransferLeaseAView.response(ERROR_TOKEN, 202);//您的登录已过期，请重新登录
                        } else {
                            mIReleaseTransferLeaseAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        Log.e(TAG, "getAreas--onError----->" + e);
                        // The error tags are the same in every method, so by tag alone a 102 or
                        // 1022 here cannot be told apart from a failed submit.
                        if (e instanceof SocketTimeoutException) {
                            mIReleaseTransferLeaseAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIReleaseTransferLeaseAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getAreas--onComplete----->");
                    }
                });
    }

    /**
     * Submits a transfer listing through saveInfoZhr. publish comes before remark both in the
     * parameter list and in the service call, which is the reverse of saveInfoCz, so callers must
     * keep this order.
     */
    @Override
    public void saveInfoZhr(String id, String solictorLinkman, String solictorTel, String cityInputZhr, String typeInputZhr,
                            String hopeRentInputZhr, String rentNumInputZhr, String projectNameInput, String transferPriceInput,
                            String publish, String remark) {
        Log.e(TAG, "saveInfoZhr------->发布转让");

        RetrofitHelper.getInstance().getRetrofitService().saveInfoZhr(id, solictorLinkman, solictorTel, cityInputZhr, typeInputZhr, hopeRentInputZhr,
                rentNumInputZhr, projectNameInput, transferPriceInput, publish, remark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@android.support.annotation.NonNull String value) {
                        Log.e(TAG, "saveInfoZhr--onNext---41-->" + "获取总的数据:" + value);
                        String resultCode = JSONObject.parseObject(value).getString("code");
                        // Success uses tag 2, so the view can tell a finished transfer post from
                        // region data (tag 1) and from a rental post (tag 3).
                        if (resultCode.equals("101")) {
                            //获取数据成功
                            mIReleaseTransferLeaseAView.response(value, 2);
                        } else if (resultCode.equals("202")) {
                            mIReleaseTransferLeaseAView.response(ERROR_TOKEN, 202);//您的登录已过期，请重新登录
                        } else {
                            mIReleaseTransferLeaseAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        Log.e(TAG, "saveInfoZhr--onError----->" + e);
                        // Any SocketTimeoutException is reported with tag 1022. Any other error is
                        // reported with tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIReleaseTransferLeaseAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIReleaseTransferLeaseAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "saveInfoZhr--onComplete----->");
                    }
                });
    }

    /**
     * Submits a rental listing, which has fewer fields than the transfer form. Here remark comes
     * before publish; every parameter is a String, so a swapped argument would still compile and
     * be sent to the server.
     */
    @Override
    public void saveInfoCz(String id, String solictorLinkman, String solictorTel, String cityId, String typeInputCz,
                           String stateInputCz, String rentPriceInputCz, String remark, String publish) {
        Log.e(TAG, "saveInfoCz------->发布出租");

        RetrofitHelper.getInstance().getRetrofitService().saveInfoCz(id, solictorLinkman, solictorTel, cityId, typeInputCz, stateInputCz,
                rentPriceInputCz, remark, publish).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@android.support.annotation.NonNull String value) {
                        Log.e(TAG, "saveInfoCz--onNext---41-->" + "获取总的数据:" + value);
                        String resultCode = JSONObject.parseObject(value).getString("code");
                        // Tag 3 marks a successful rental post; the failure branches match those
                        // of the other methods.
                        if (resultCode.equals("101")) {
                            //获取数据成功
                            mIReleaseTransferLeaseAView.response(value, 3);
                        } else if (resultCode.equals("202")) {
                            mIReleaseTransferLeaseAView.response(ERROR_TOKEN, 202);//您的登录已过期，请重新登录
                        } else {
                            mIReleaseTransferLeaseAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onError(@android.support.annotation.NonNull Throwable e) {
                        Log.e(TAG, "saveInfoCz--onError----->" + e);
                        // A timeout reports ERROR_TIMEOUT with tag 1022, and every other error
                        // reports ERROR_MSG with tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIReleaseTransferLeaseAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIReleaseTransferLeaseAView.response(ERROR_MSG, 102);//失败
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "saveInfoCz--onComplete----->");
                    }
                });
    }


}

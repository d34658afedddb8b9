/*
 * Fetches and updates data for one shop's detail screen and turns each server reply into exactly
 * one callback on the view, which separates outcomes by a number. Each public method sends one
 * request through the shared service from RetrofitHelper, runs it off the main thread, and handles
 * the reply on the main thread. Every reply is parsed with fastjson and its "code" field decides
 * the outcome: "101" means success with a number specific to the method, "202" sends the
 * session-expired text with 202, and anything else sends 102. Network failures become 1022 for a
 * socket timeout and 102 otherwise. The methods share only the view and the fixed texts, so they
 * can be called in any order, and replies to overlapping calls may arrive in any order.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.ShopDetailsAModelImpl;
import com.example.dc.zupubao.model.inter.IShopDetailsAModel;
import com.example.dc.zupubao.presenter.inter.IShopDetailsAPresenter;
import com.example.dc.zupubao.view.inter.IShopDetailsAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class ShopDetailsAPresenterImpl implements IShopDetailsAPresenter {
    private String TAG = "ShopDetailsAPresenterImpl";
    private IShopDetailsAView mIShopDetailsAView;
    private IShopDetailsAModel mIShopDetailsAModel;
    /**
     * Text sent with 102, both when a reply carries a code other than "101" or "202" and when a
     * request fails without timing out, so the text alone does not tell these cases apart.
     */
    private String ERROR_MSG = "";
    /**
     * Sent with 202 whenever a reply's code is "202"; the view gets the same pair from every
     * request method.
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Sent only with 1022, from onError when the failure is a SocketTimeoutException.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * The view given here receives every result of every request and is never replaced, so one
     * presenter serves one view for its whole life.
     */
    public ShopDetailsAPresenterImpl(IShopDetailsAView mIShopDetailsAView) {
        this.mIShopDetailsAView = mIShopDetailsAView;
        this.mIShopDetailsAModel = new ShopDetailsAModelImpl();
    }

    @Override
    public void getShopDetails(String shopId) {
        Log.e(TAG, "getShopDetails------->" + "获取商铺详情信息");
        // subscribeOn runs the request on RxJava's IO scheduler, and observeOn delivers onNext,
        // onError and onComplete back on the Android main thread.
        RetrofitHelper.getInstance().getRetrofitService().getShopDetails(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "getShopDetails--onNext---41-->" + "获取总的数据:" + strings);
                        // fastjson's getString turns a numeric code into its text, so both 101 and
                        // "101" match; the comparison is exact, so a code like " 101" falls
                        // through to 102.
                        String code = JSONObject.parseObject(strings).getString("code");
                        if (code.equals("101")) {
                            mIShopDetailsAView.response(strings, 1);
                        } else if (code.equals("202")) {
                            mIShopDetailsAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getShopDetails--onError----->" + e);
                        // Any SocketTimeoutException is reported as a timeout, 1022; any other
                        // failure reaches the view as 102.
                        if (e instanceof SocketTimeoutException) {
                            mIShopDetailsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Only logs; all outcomes are already handled in onNext or onError, and
                        // RxJava does not call onComplete after onError.
                        Log.e(TAG, "getShopDetails--onComplete----->");
                    }
                });
    }

    @Override
    public void saveUser(String shopId, String userId, String name, String phone, String shopName) {
        Log.e(TAG, "addCutsaveUseromer------->" + "商铺详情页面委托找铺信息提交");
        RetrofitHelper.getInstance().getRetrofitService().addCutomer(shopId, userId, name, phone, shopName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "saveUser--onNext---41-->" + "获取总的数据:" + strings);
                        String code = JSONObject.parseObject(strings).getString("code");
                        if (code.equals("101")) {
                            // The reply is parsed a second time to read "msg"; if the key is
                            // missing, getString yields null and null reaches the view.
                            String msg = JSONObject.parseObject(strings).getString("msg");
                            mIShopDetailsAView.response(msg, 2);
                        } else if (code.equals("202")) {
                            mIShopDetailsAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "saveUser--onError----->" + e);
                        // Same failure split as in getShopDetails; each of the seven request
                        // methods repeats it, so a change to timeout handling must be made in
                        // every one of them.
                        if (e instanceof SocketTimeoutException) {
                            mIShopDetailsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "saveUser--onComplete----->");
                    }
                });
    }

    @Override
    public void getCorrectionInfo(String shopId, String userId) {
        Log.e(TAG, "getCorrectionInfo------->" + "商铺详情获取纠错商铺信息");
        RetrofitHelper.getInstance().getRetrofitService().getCorrectionInfo(shopId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "getCorrectionInfo--onNext---41-->" + "获取总的数据:" + strings);
                        String code = JSONObject.parseObject(strings).getString("code");
                        if (code.equals("101")) {
                            // Example: {"code":"101","flag":"true","count":"false"} gives 5, flag
                            // "true" with count "true" gives 4, and flag "false" gives 3 whatever
                            // count holds, since count is read only inside the true branch.
                            String flag = JSONObject.parseObject(strings).getString("flag");
                            if (flag.equals("true")) {
                                String count = JSONObject.parseObject(strings).getString("count");
                                if (count.equals("false")) {
                                    mIShopDetailsAView.response("", 5);
                                } else {
                                    mIShopDetailsAView.response("", 4);
                                }
                            } else {
                                mIShopDetailsAView.response("", 3);
                            }
                        } else if (code.equals("202")) {
                            mIShopDetailsAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getCorrectionInfo--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIShopDetailsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getCorrectionInfo--onComplete----->");
                    }
                });
    }

    @Override
    public void saveCollection(String shopId) {
        Log.e(TAG, "saveCollection------->" + "商铺详情页面收藏处理");
        RetrofitHelper.getInstance().getRetrofitService().saveCollection(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "saveCollection--onNext---41-->" + "获取总的数据:" + strings);
                        String code = JSONObject.parseObject(strings).getString("code");
                        if (code.equals("101")) {
                            mIShopDetailsAView.response("成功", 6);
                        } else if (code.equals("202")) {
                            mIShopDetailsAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "saveCollection--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIShopDetailsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "saveCollection--onComplete----->");
                    }
                });
    }

    @Override
    public void cancelCollection(String shopId) {
        Log.e(TAG, "saveCollection------->" + "商铺详情页面取消收藏处理");
        RetrofitHelper.getInstance().getRetrofitService().cancelCollection(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "saveCollection--onNext---41-->" + "获取总的数据:" + strings);
                        String code = JSONObject.parseObject(strings).getString("code");
                        if (code.equals("101")) {
                            mIShopDetailsAView.response("成功", 7);
                        } else if (code.equals("202")) {
                            mIShopDetailsAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "saveCollection--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIShopDetailsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "saveCollection--onComplete----->");
                    }
                });
    }

    @Override
    public void shopCheckedRecords(String shopId, String shopName, String userId, final String userType) {
        Log.e(TAG, "saveCollection------->" + "商铺详情减次数操作");
        RetrofitHelper.getInstance().getRetrofitService().shopCheckedRecords(shopId, shopName, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "saveCollection--onNext---41-->" + "获取总的数据:" + strings);
                        String code = JSONObject.parseObject(strings).getString("code");
                        if (code.equals("101")) {
                            // Success maps "0" to 10, "1" to 11, "2" to 12 and "3" to 13, each
                            // with the raw JSON reply; any other userType on a "101" reply
                            // produces no view callback at all.
                            if (userType.equals("0")) {
                                mIShopDetailsAView.response(strings, 10);
                            } else if (userType.equals("1")) {
                                mIShopDetailsAView.response(strings, 11);
                            } else if (userType.equals("2")) {
                                mIShopDetailsAView.response(strings, 12);
                            } else if (userType.equals("3")) {
                                mIShopDetailsAView.response(strings, 13);
                            }
                        } else if (code.equals("202")) {
                            mIShopDetailsAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "saveCollection--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIShopDetailsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "saveCollection--onComplete----->");
                    }
                });
    }

    @Override
    public void selectPhone(String shopId, String userId) {
        Log.e(TAG, "selectPhone------->" + "获取商铺店主手机号码");
        RetrofitHelper.getInstance().getRetrofitService().selectPhone(shopId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "saveCollection--onNext---41-->" + "获取总的数据:" + strings);
                        String code = JSONObject.parseObject(strings).getString("code");
                        if (code.equals("101")) {
                            // If the reply lacks "phone", getString yields null and the view
                            // receives null with 20.
                            String phone = JSONObject.parseObject(strings).getString("phone");
                            mIShopDetailsAView.response(phone, 20);
                        } else if (code.equals("202")) {
                            mIShopDetailsAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "saveCollection--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIShopDetailsAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIShopDetailsAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "saveCollection--onComplete----->");
                    }
                });
    }
}

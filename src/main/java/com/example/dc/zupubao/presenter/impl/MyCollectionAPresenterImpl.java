/*
 * Presenter for the collection screen. It lists, pages through and deletes collection entries via
 * the shared Retrofit service, reporting each result as IMyCollectionAView.response(message,
 * code). Every request subscribes on the io scheduler and observes on the Android main thread.
 * Success ("101") forwards the raw reply with code 1 for selectCollectionList, 2 for
 * loadSelectCollection and 3 for deleteCollection. "202" sends the login-expired message with 202,
 * a socket timeout sends ERROR_TIMEOUT with 1022, and every other code or failure sends ERROR_MSG
 * with 102. None of the three requests passes a token, yet a 202 reply is still handled.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.MyCollectionAModelImpl;
import com.example.dc.zupubao.model.inter.IMyCollectionAModel;
import com.example.dc.zupubao.presenter.inter.IMyCollectionAPresenter;
import com.example.dc.zupubao.view.inter.IMyCollectionAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class MyCollectionAPresenterImpl implements IMyCollectionAPresenter {
    /**
     * Receives every result; it is set once in the constructor.
     */
    private IMyCollectionAView mIMyCollectionAView;
    private IMyCollectionAModel mIMyCollectionAModel;
    private String TAG = "MyCollectionAPresenterImpl";
    private String ERROR_MSG = "";
    /**
     * Sent with code 202 when the server answers "202"; the text asks the user to log in again.
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";


    public MyCollectionAPresenterImpl(IMyCollectionAView iMyCollectionAView) {
        this.mIMyCollectionAView = iMyCollectionAView;
        mIMyCollectionAModel = new MyCollectionAModelImpl();
    }

    /**
     * Requests one page of collections of the given type; both ints go to the server unchanged and
     * success is reported with code 1.
     */
    @Override
    public void selectCollectionList(int page, int type) {
        Log.e(TAG, "selectCollectionList------->获取收藏数据");
        // Network work runs on the io scheduler and the observer callbacks on the main thread, so
        // the view may touch its widgets inside response.
        RetrofitHelper.getInstance().getRetrofitService().selectCollectionList(page, type).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "selectCollectionList--onNext---41-->获取总的数据:" + resulet);
                        // The reply is parsed only for its top-level "code"; the list data is
                        // passed on untouched inside the raw string.
                        String code = JSONObject.parseObject(resulet).getString("code");
                        if (code.equals("101")) {
                            mIMyCollectionAView.response(resulet, 1);
                        } else if (code.equals("202")) {
                            mIMyCollectionAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMyCollectionAView.response(ERROR_MSG, 102);
                        }
                    }

                    // Example: a SocketTimeoutException gives response(ERROR_TIMEOUT, 1022); a
                    // connection or parse error gives response(ERROR_MSG, 102).
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "selectCollectionList--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMyCollectionAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMyCollectionAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "selectCollectionList--onComplete----->");
                    }
                });
    }

    /**
     * Issues the same selectCollectionList request; success is reported with code 2 instead of 1,
     * which is all that separates a load-more page from the first page.
     */
    @Override
    public void loadSelectCollection(int page, int type) {
        Log.e(TAG, "loadSelectCollection------->加载收藏数据");
        RetrofitHelper.getInstance().getRetrofitService().selectCollectionList(page, type).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "loadSelectCollection--onNext---41-->获取总的数据:" + resulet);
                        String code = JSONObject.parseObject(resulet).getString("code");
                        if (code.equals("101")) {
                            // Code 2 lets the view receive this page separately from a first-page
                            // result with code 1.
                            mIMyCollectionAView.response(resulet, 2);
                        } else if (code.equals("202")) {
                            mIMyCollectionAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMyCollectionAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadSelectCollection--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMyCollectionAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMyCollectionAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadSelectCollection--onComplete----->");
                    }
                });
    }

    /**
     * Deletes the collection entry with the given id and reports success with code 3; the reply
     * JSON is passed on as-is.
     */
    @Override
    public void deleteCollection(String id) {
        Log.e(TAG, "loadSelectCollection------->删除收藏数据");
        RetrofitHelper.getInstance().getRetrofitService().deleteCollection(id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String resulet) {
                        Log.e(TAG, "loadSelectCollection--onNext---41-->获取总的数据:" + resulet);
                        String code = JSONObject.parseObject(resulet).getString("code");
                        // Deletion counts as done only on code "101"; e.g. {"code":"101",...}
                        // yields response(reply, 3), and any code other than "101" or "202" yields
                        // response(ERROR_MSG, 102).
                        if (code.equals("101")) {
                            mIMyCollectionAView.response(resulet, 3);
                        } else if (code.equals("202")) {
                            mIMyCollectionAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMyCollectionAView.response(ERROR_MSG, 102);
                        }
                    }

                    // Failures of the delete request use the same mapping as the list requests:
                    // 1022 for a socket timeout, 102 otherwise.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadSelectCollection--onError----->" + e);
                        //java.net.SocketTimeoutException: timeout 网络请求超时
                        if (e instanceof SocketTimeoutException) {
                            mIMyCollectionAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMyCollectionAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadSelectCollection--onComplete----->");
                    }
                });
    }
}

/*
 * Loads pages of a user's record list for one screen and reports each reply to its view by number.
 * Both public methods send the same selectUserOperList request with page index, page size and user
 * id, off the main thread, with results delivered on the main thread. A "101" reply passes the raw
 * JSON on, with 1 from the first method and 2 from the second, so the view can tell which call a
 * page came from. A "202" reply sends the session-expired text with 202, any other code sends 102,
 * and failures become 1022 on a socket timeout or 102 otherwise. The presenter keeps no page
 * counter, so the caller chooses every page index.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.UserNumberListAModelImpl;
import com.example.dc.zupubao.model.inter.IUserNumberListAModel;
import com.example.dc.zupubao.presenter.inter.IUserNumberListAPresenter;
import com.example.dc.zupubao.view.inter.IUserNumberListAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class UserNumberListAPresenterImpl implements IUserNumberListAPresenter {
    private String TAG = "UserNumberListAPresenterImpl";
    private IUserNumberListAView mIUserNumberListAView;
    private IUserNumberListAModel mIUserNumberListAModel;
    /**
     * Text sent with 102 for any code other than "101" or "202" and for failures that are not
     * timeouts.
     */
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * The given view is the only receiver of results for the presenter's whole life.
     */
    public UserNumberListAPresenterImpl(IUserNumberListAView mIUserNumberListAView) {
        this.mIUserNumberListAView = mIUserNumberListAView;
        this.mIUserNumberListAModel = new UserNumberListAModelImpl();
    }

    @Override
    public void selectUserOperList(int pageIndex, int pageSize, String userId) {
        Log.e(TAG, "selectUserOperList------->" + "获取看铺次数明细列表");
        RetrofitHelper.getInstance().getRetrofitService().selectUserOperList(pageIndex, pageSize, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "selectUserOperList--onNext---41-->" + "获取总的数据:" + strings);
                        String code = JSONObject.parseObject(strings).getString("code");
                        // The raw reply goes to the view with 1; the list items are not parsed
                        // here.
                        if (code.equals("101")) {
                            mIUserNumberListAView.response(strings, 1);
                        } else if (code.equals("202")) {
                            mIUserNumberListAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIUserNumberListAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "selectUserOperList--onError----->" + e);
                        // Any SocketTimeoutException is reported as a timeout, 1022; other failures
                        // are reported as 102.
                        if (e instanceof SocketTimeoutException) {
                            mIUserNumberListAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIUserNumberListAView.response(ERROR_MSG, 102);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Only logs; RxJava does not call onComplete after onError, so nothing
                        // else may rely on it.
                        Log.e(TAG, "selectUserOperList--onComplete----->");
                    }
                });

    }

    @Override
    public void loadSelectUserOperList(int pageIndex, int pageSize, String userId) {
        Log.e(TAG, "loadBrandList------->" + "上拉加载用户查看次数明细列表");
        RetrofitHelper.getInstance().getRetrofitService().selectUserOperList(pageIndex, pageSize, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String strings) {
                        Log.e(TAG, "loadBrandList--onNext---41-->" + "获取总的数据:" + strings);

                        String code = JSONObject.parseObject(strings).getString("code");
                        if (code.equals("101")) {
                            // Only this number, 2 instead of 1, separates this reply from one of
                            // selectUserOperList.
                            mIUserNumberListAView.response(strings, 2);
                        } else if (code.equals("202")) {
                            mIUserNumberListAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIUserNumberListAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadBrandList--onError----->" + e);
                        Log.e(TAG, "getShopList--onError----->" + e);
                        // Same SocketTimeoutException check; any other error is reported as 102.
                        if (e instanceof SocketTimeoutException) {
                            mIUserNumberListAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIUserNumberListAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadBrandList--onComplete----->");
                    }
                });
    }
}

/*
 * Fetches the list of opened cities and gives the view the fully parsed SelectCityListEntity when
 * the request succeeds. The request runs on the IO scheduler and its results arrive on the Android
 * main thread. The "code" field of the response picks one of three outcomes: 101 sends the entity
 * with type 1, 202 sends ERROR_TOKEN with type 202, and any other code sends ERROR_MSG with type
 * 102.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.SelectCityListEntity;
import com.example.dc.zupubao.model.impl.SelectCityListAModelImpl;
import com.example.dc.zupubao.model.inter.ISelectCityListAModel;
import com.example.dc.zupubao.presenter.inter.ISelectCityListAPresenter;
import com.example.dc.zupubao.view.inter.ISelectCityListAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class SelectCityListAPresenterImpl implements ISelectCityListAPresenter {

    private ISelectCityListAView mISelectCityListAView;

    private ISelectCityListAModel mISelectCityListAModel;
    private String TAG = SelectCityListAPresenterImpl.class.getSimpleName();
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * Stores the view that receives every result of getOpenedCityList.
     */
    public SelectCityListAPresenterImpl(ISelectCityListAView mISelectCityListAView) {
        this.mISelectCityListAView = mISelectCityListAView;
        mISelectCityListAModel = new SelectCityListAModelImpl();
    }

    @Override
    public void getOpenedCityList() {
        Log.e(TAG, "getOpenedCityList------->获取开通城市列表");
        // The endpoint takes no parameters, so every call fetches the same full city list.
        RetrofitHelper.getInstance().getRetrofitService().getOpenedCityList(
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        Log.e(TAG, "getOpenedCityList--onNext---41-->获取总的数据:" + t);
                        // The body is parsed here only to read "code"; on success the same text is
                        // parsed again into the entity.
                        String code = JSONObject.parseObject(t).getString("code");
                        if (code.equals("101")) {
                            // Binds the whole response body, code field included, to
                            // SelectCityListEntity rather than extracting one sub-array.
                            SelectCityListEntity mSelectCityListEntity = JSONObject.parseObject(t, SelectCityListEntity.class);
                            // The view's response receives an entity here and strings on the other
                            // paths, so its first parameter must accept both types.
                            mISelectCityListAView.response(mSelectCityListEntity, 1);
                        } else if (code.equals("202")) {
                            mISelectCityListAView.response(ERROR_TOKEN, 202);
                        } else {
                            // Any code besides 101 and 202 lands here, so an unknown code looks to
                            // the view like a non-timeout network error.
                            mISelectCityListAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getOpenedCityList--onError----->" + e);
                        // Any SocketTimeoutException is reported as 1022; any other failure is
                        // reported to the view with type 102.
                        if (e instanceof SocketTimeoutException) {
                            mISelectCityListAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mISelectCityListAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion only logs; the view is told nothing when the stream ends.
                        Log.e(TAG, "equalsCityName--onComplete----->");
                    }
                });
    }
}

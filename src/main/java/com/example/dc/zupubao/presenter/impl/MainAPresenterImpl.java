package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.MainAModelImpl;
import com.example.dc.zupubao.model.inter.IMainAModel;
import com.example.dc.zupubao.presenter.inter.IMainAPresenter;
import com.example.dc.zupubao.view.inter.IMainAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * 主页面MainA-Presenter的实现
 */
public class MainAPresenterImpl implements IMainAPresenter{

    // 界面
    private IMainAView mIMainAView;
    // 模型
    private IMainAModel mIMainAModel;

    private String TAG = "MainAPresenterImpl";

    // 其他错误码的返回信息
    private String ERROR_MSG = "";
    // token已经过期的返回信息
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    // 超时异常返回信息
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";//请求超时，请稍后再试~

    public MainAPresenterImpl(IMainAView mIMainAView) {
        this.mIMainAView = mIMainAView;
        this.mIMainAModel = new MainAModelImpl();
    }

    @Override
    public void getUpgradeVersionInfo(String version) {
        Log.e(TAG, "getUpgradeVersionInfo------->获取版本更新");
        RetrofitHelper.getInstance().getRetrofitService()
                .getUpgradeVersionInfo(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "getUpgradeVersionInfo--onNext---41-->获取总的数据:"+s);
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("200")) {

                            mIMainAView.response(s, 1);

                        } else if (code.equals("202")) {
                            mIMainAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMainAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getUpgradeVersionInfo--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIMainAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMainAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getUpgradeVersionInfo--onComplete----->");
                    }
                });
    }

    @Override
    public void getMsgStatus(String id) {
        Log.e(TAG, "getMsgStatus------->检测是否有未读消息");
        RetrofitHelper.getInstance().getRetrofitService()
                .getMsgStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "getMsgStatus--onNext---41-->获取总的数据:"+s);
                        String code = JSONObject.parseObject(s).getString("code");
                        if (code.equals("101")) {

                            String count = JSONObject.parseObject(s).getString("count");
                            mIMainAView.response(count, 2);

                        } else if (code.equals("202")) {
                            mIMainAView.response(ERROR_TOKEN, 202);
                        } else {
                            mIMainAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getMsgStatus--onError----->" + e);
                        if (e instanceof SocketTimeoutException) {
                            mIMainAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIMainAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getMsgStatus--onComplete----->");
                    }
                });
    }


}

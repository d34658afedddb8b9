/*
 * Loads article lists from the server, with one call for the first page and one for further pages.
 * Each method sends the state, page and page size through the shared RetrofitHelper service, runs
 * the request on an IO thread and hands the outcome back on the Android main thread. The code
 * field of the JSON reply picks what IAticleListAView.response gets: the whole body with 1 or 2 on
 * code 101, 202 on code 202, and 102 for any other code. The view is the only state the two calls
 * share, and they need no call order.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.ActiicleListAModelImpl;
import com.example.dc.zupubao.model.inter.IAtticleListAModel;
import com.example.dc.zupubao.presenter.inter.IAticleListAPresenter;
import com.example.dc.zupubao.view.inter.IAticleListAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import static android.content.ContentValues.TAG;

/**
 * Description: 发布文章接口实现类
 */

public class AticleListAPresenteImpl implements IAticleListAPresenter {
    /**
     * Receives every outcome from both methods; it is set once in the constructor and never
     * reassigned here.
     */
    private IAticleListAView iAticleListAView;
    private IAtticleListAModel iAtticleListAModel;

    public AticleListAPresenteImpl(IAticleListAView iAticleListAView) {

        this.iAticleListAView = iAticleListAView;
        this.iAtticleListAModel = new ActiicleListAModelImpl();
    }


    @Override
    public void getAticleList(String state,String page,String pageSize) {

        // subscribeOn puts the network call on an IO thread and observeOn delivers the callbacks
        // on the main thread, so the view can update its widgets inside response.
        RetrofitHelper.getInstance().getRetrofitService().getAticleList(state,page,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String responseBody) {
                        Log.e(TAG, "addCutomer--onNext---41-->获取总的数据:" + responseBody);

                        // Only the code string decides the branch; for example, a body with code
                        // 101 reaches the view unchanged with status 1, and the view parses the
                        // list itself.
                        String code = JSONObject.parseObject(responseBody).getString("code");
                        if (code.equals("101")) {
                            String msg = JSONObject.parseObject(responseBody).getString("msg");
                            iAticleListAView.response(responseBody, 1);

                        } else if (code.equals("202")) {
                            // Code 202 sends an empty string, so the view has only the status to
                            // act on.
                            iAticleListAView.response("", 202);

                        } else {
                            iAticleListAView.response("", 102);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "addCutomer--onError----->" + e);

                        // Any SocketTimeoutException reaches the view as 1022. Any other error
                        // reaches the view as 102.
                        if (e instanceof SocketTimeoutException) {
                            //请求超时
                            iAticleListAView.response("", 1022);

                        } else {
                            iAticleListAView.response("", 102);
                        }

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "addCutomer--onComplete----->");
                    }
                });

    }

    @Override
    public void loadMoreArticles(String state, String page, String pageSize) {

        // Same flow as getAticleList but it calls getLoadAticleList, and success is tagged 2 so
        // the view can tell a further page from the first one.
        RetrofitHelper.getInstance().getRetrofitService().getLoadAticleList(state,page,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String responseBody) {
                        Log.e(TAG, "addCutomer--onNext---41-->获取总的数据:" + responseBody);

                        String code = JSONObject.parseObject(responseBody).getString("code");
                        if (code.equals("101")) {
                            String msg = JSONObject.parseObject(responseBody).getString("msg");
                            iAticleListAView.response(responseBody, 2);

                        } else if (code.equals("202")) {
                            iAticleListAView.response("", 202);

                        } else {
                            iAticleListAView.response("", 102);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "addCutomer--onError----->" + e);

                        if (e instanceof SocketTimeoutException) {
                            //请求超时
                            iAticleListAView.response("", 1022);

                        } else {
                            iAticleListAView.response("", 102);
                        }

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "addCutomer--onComplete----->");
                    }
                });

    }

}

/*
 * Runs a shop search on the remote service and tells the view only the outcome, as a message plus
 * an integer type. getShopList builds the request through RetrofitHelper. It runs the request on
 * the IO scheduler and delivers the result on the Android main thread, so every view callback
 * happens on the UI thread. The response's "code" field picks the branch: 101 is success, 202 is
 * handled separately, and any other code is a generic failure. Transport errors take the onError
 * path instead of onNext.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.entity.ShopListEntity;
import com.example.dc.zupubao.model.impl.SearchShopAModelImpl;
import com.example.dc.zupubao.model.inter.ISearchShopAModel;
import com.example.dc.zupubao.presenter.inter.ISearchShopAPresenter;
import com.example.dc.zupubao.view.inter.ISearchShopAView;

import java.net.SocketTimeoutException;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class SearchShopAPresenterImpl implements ISearchShopAPresenter {
    private ISearchShopAView mISearchShopAView;
    private ISearchShopAModel mISearchShopAModel;
    private String TAG = SearchShopAPresenterImpl.class.getSimpleName();
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * Keeps the view for the presenter's whole lifetime; every request result is reported back
     * through this one reference.
     */
    public SearchShopAPresenterImpl(ISearchShopAView mISearchShopAView) {
        this.mISearchShopAView = mISearchShopAView;
        mISearchShopAModel = new SearchShopAModelImpl();
    }


    @Override
    public void getShopList(String cityId, String pageSize, String pageNum, final String search) {
        Log.e(TAG, "getShopList------->搜索页面，搜索数据接口参数:cityId:" + cityId + "pageSize:" + pageSize + "pageNum:" + pageNum + "search:" + search);
        // The four arguments are passed to the endpoint unchanged as strings, so paging values are
        // not checked or converted here.
        RetrofitHelper.getInstance().getRetrofitService().getShopListSearch(cityId, pageSize, pageNum, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        Log.e(TAG, "getShopList--onNext---41-->获取总的数据:" + t);
                        // The response text is parsed once here just to read "code", and parsed
                        // again below for the list.
                        String code = JSONObject.parseObject(t).getString("code");
                        if (code.equals("101")) {
                            // "shopList" is read back as raw JSON text and then parsed a second
                            // time into typed ListBean items.
                            String mShopListString = JSONObject.parseObject(t).getString("shopList");
                            List<ShopListEntity.ListBean> mShopList = JSONArray.parseArray(mShopListString, ShopListEntity.ListBean.class);
                            // The parsed list is used only to test for emptiness and is never
                            // handed to the view. For example, a search for "coffee" that finds 3
                            // shops calls response("coffee", 2), while 0 shops calls
                            // response("null", 1).
                            if (mShopList.size() < 1) {
                                mISearchShopAView.response("null", 1);
                            } else {
                                mISearchShopAView.response(search, 2);
                            }
                        } else if (code.equals("202")) {
                            // Code 202 gets its own type, 202, so the view can react to it apart
                            // from ordinary failures.
                            mISearchShopAView.response(ERROR_TOKEN, 202);
                        } else {
                            // Any code other than 101 or 202, for example "500", reaches the view
                            // as type 102, the same type used for non-timeout network errors.
                            mISearchShopAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getShopList--onError----->" + e);
                        // Any SocketTimeoutException reaches the view as type 1022; every other
                        // error reaches the view as type 102.
                        if (e instanceof SocketTimeoutException) {
                            mISearchShopAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mISearchShopAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getShopList--onComplete----->");
                    }
                });

    }
}

/*
 * Asks the server whether a user may still publish in a given city, and reports the answer to one
 * view through response(text, tag). The request runs on an RxJava IO thread, and its callbacks run
 * on the Android main thread, so the view is called on the UI thread. The JSON "code" field picks
 * the branch: 101 leads to the flag check, 202 sends the login-expired text, and any other code
 * sends tag 102.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.FbFModelImpl;
import com.example.dc.zupubao.model.inter.IFbFModel;
import com.example.dc.zupubao.presenter.inter.IFbFPresenter;
import com.example.dc.zupubao.view.inter.IFbFView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Describe 发布房
 */
public class FbFPresenterImpl implements IFbFPresenter{

    private String TAG = "FbFPresenterImpl";
    private IFbFView mIFbFView;
    private IFbFModel mIFbFModel;
    private String ERROR_MSG = "";
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * Keeps the view that receives every outcome, and creates one model instance for this
     * presenter.
     */
    public FbFPresenterImpl(IFbFView iFbFView) {
        this.mIFbFView = iFbFView;
        mIFbFModel = new FbFModelImpl();
    }

    @Override
    public void isPublish(final String type, String userID, String cityID) {
        Log.e(TAG, "isPublish------->当前用户当前城市当月是否还有发布次数：" + type);
        RetrofitHelper.getInstance().getRetrofitService().isPublish(userID,cityID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "isPublish--onNext---41-->获取总的数据:" + value);
                        // getString also turns a numeric JSON code into its text, so both 101 and
                        // "101" match below.
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            String flag = JSONObject.parseObject(value).getString("flag");
                            // When flag is "true", the flag text itself is sent and the tag
                            // encodes type: "cz" gives 0, "zhr" gives 1 and "qz" gives 2. For
                            // example, type "qz" with {"code":"101","flag":"true"} yields
                            // response("true", 2). Any other type sends nothing to the view.
                            if (flag.equals("true")) {
                                if (type.equals("zhr")) {
                                    mIFbFView.response(flag, 1);
                                } else if (type.equals("cz")) {
                                    mIFbFView.response(flag, 0);
                                } else if (type.equals("qz")){
                                    mIFbFView.response(flag, 2);
                                }
                            } else {
                                // Any flag other than "true" passes the server's msg text on with
                                // tag 10000, whatever type is.
                                String msg = JSONObject.parseObject(value).getString("msg");
                                mIFbFView.response(msg, 10000);
                            }
                        } else if (code.equals("202")) {
                            mIFbFView.response(ERROR_TOKEN, 202);
                        } else {
                            mIFbFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "isPublish--onError----->" + e);
                        // Any SocketTimeoutException reaches the view with tag 1022. All other
                        // errors send ERROR_MSG with tag 102.
                        if (e instanceof SocketTimeoutException) {
                            mIFbFView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIFbFView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "isPublish--onComplete----->");
                    }
                });
    }


}

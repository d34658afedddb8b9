/*
 * Fetches an order's amount and requests payment data for WeChat Pay and Alipay, keyed either by
 * order number or by product id, and forwards each result to one view as response(text, tag). Each
 * of the five public methods starts an independent RxJava chain that makes the call on an IO
 * thread and handles the reply on the Android main thread. In every onNext the JSON "code" field
 * decides the outcome: 101 is success, 202 means the login expired, and any other code gives tag
 * 102. Success tags tell the calls apart: 1 amount, 2 WeChat by id, 3 WeChat by order, 4 Alipay by
 * id, 5 Alipay by order.
 */
package com.example.dc.zupubao.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.dc.zupubao.api.manager.RetrofitHelper;
import com.example.dc.zupubao.model.impl.GoPayAModelImpl;
import com.example.dc.zupubao.model.inter.IGoPayAModel;
import com.example.dc.zupubao.presenter.inter.IGoPayAPresenter;
import com.example.dc.zupubao.view.inter.IGoPayAView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

/**
 * Describe 去支付
 */
public class GoPayAPresenterImpl implements IGoPayAPresenter{

    private static final String TAG = "GoPayAPresenterImpl";
    private IGoPayAView mIGoPayAView;
    private IGoPayAModel mIGoPayAModel;
    private String ERROR_MSG = "";
    /**
     * Sent with tag 202. All five calls share this text.
     */
    private String ERROR_TOKEN = "您的登录已过期，请重新登录";
    /**
     * Sent with tag 1022 when any of the five calls fails with a SocketTimeoutException.
     */
    private String ERROR_TIMEOUT = "请求超时，请稍后再试~";

    /**
     * Keeps the view that every call reports to, and creates one model instance for this
     * presenter.
     */
    public GoPayAPresenterImpl(IGoPayAView iGoPayAView) {
        this.mIGoPayAView = iGoPayAView;
        mIGoPayAModel = new GoPayAModelImpl();
    }

    @Override
    public void getPayAmount(String orderID, String userID) {
        Log.e(TAG, "getPayAmount------->根据id查询订单价格");
        RetrofitHelper.getInstance().getRetrofitService().getPayAmount(orderID,userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "getPayAmount--onNext---41-->获取总的数据:" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            // getString turns a numeric amount into its text form; for example,
                            // {"code":"101","amount":9.9} gives response("9.9", 1). A missing
                            // amount field gives null here.
                            String amount = JSONObject.parseObject(value).getString("amount");
                            mIGoPayAView.response(amount, 1);
                        } else if (code.equals("202")) {
                            mIGoPayAView.response(ERROR_TOKEN, 202);
                        }  else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getPayAmount--onError----->" + e);
                        // Any SocketTimeoutException is reported as 1022. Any other error is
                        // reported to the view as 102.
                        if(e instanceof SocketTimeoutException){
                            mIGoPayAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getPayAmount--onComplete----->");
                    }
                });
    }

    @Override
    public void appWeChatPayOrder(String orderNumber, String payPrice, String userId) {
        Log.e(TAG, "appWeChatPayOrder------->获取微信订单编号支付信息");
        RetrofitHelper.getInstance().getRetrofitService().appWeChatPayOrder(orderNumber,payPrice,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "appWeChatPayOrder--onNext---41-->获取总的数据:" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            // The whole reply is handed over with tag 3, leaving the view to pull
                            // out the payment fields it needs.
                            mIGoPayAView.response(value, 3);
                        } else if (code.equals("202")) {
                            mIGoPayAView.response(ERROR_TOKEN, 202);
                        }  else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "appWeChatPayOrder--onError----->" + e);
                        // Timeouts and other failures map to 1022 and 102, as in getPayAmount.
                        if(e instanceof SocketTimeoutException){
                            mIGoPayAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "appWeChatPayOrder--onComplete----->");
                    }
                });
    }

    @Override
    public void appWeChatPayId(String productId, String payPrice, String userId) {
        Log.e(TAG, "appWeChatPayId------->获取微信产品id支付信息");
        RetrofitHelper.getInstance().getRetrofitService().appWeChatPayId(productId,payPrice,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "appWeChatPayId--onNext---41-->获取总的数据:" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            // The raw reply goes to the view unchanged, just as in the
                            // order-number variant.
                            mIGoPayAView.response(value, 2);
                        } else if (code.equals("202")) {
                            mIGoPayAView.response(ERROR_TOKEN, 202);
                        }  else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "appWeChatPayId--onError----->" + e);
                        if(e instanceof SocketTimeoutException){
                            mIGoPayAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "appWeChatPayId--onComplete----->");
                    }
                });
    }

    @Override
    public void appAliPayId(String productId, String payPrice, String userId) {
        Log.e(TAG, "appAliPayId------->获取支付宝产品id支付信息");
        RetrofitHelper.getInstance().getRetrofitService().appAliPayId(productId,payPrice,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "appAliPayId--onNext---41-->获取总的数据:" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            mIGoPayAView.response(value, 4);
                        } else if (code.equals("202")) {
                            mIGoPayAView.response(ERROR_TOKEN, 202);
                        }  else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "appAliPayId--onError----->" + e);
                        // Error handling is the same as for the WeChat calls, so tags 1022 and 102
                        // do not name the payment service.
                        if(e instanceof SocketTimeoutException){
                            mIGoPayAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "appAliPayId--onComplete----->");
                    }
                });
    }

    @Override
    public void appAliPayOrder(String orderNumber, String payPrice, String userId) {
        Log.e(TAG, "appAliPayOrder------->获取支付宝订单编号支付信息");
        RetrofitHelper.getInstance().getRetrofitService().appAliPayOrder(orderNumber,payPrice,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "appAliPayOrder--onNext---41-->获取总的数据:" + value);
                        String code = JSONObject.parseObject(value).getString("code");
                        if (code.equals("101")) {
                            mIGoPayAView.response(value, 5);
                        } else if (code.equals("202")) {
                            mIGoPayAView.response(ERROR_TOKEN, 202);
                        }  else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "appAliPayOrder--onError----->" + e);
                        // A timeout still uses 1022, so the view cannot tell from the tag which of
                        // the five calls timed out; it has to track its own pending call.
                        if(e instanceof SocketTimeoutException){
                            mIGoPayAView.response(ERROR_TIMEOUT, 1022);
                        } else {
                            mIGoPayAView.response(ERROR_MSG, 102);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "appAliPayOrder--onComplete----->");
                    }
                });
    }
}

/*
 * Starts an Alipay payment from an order string and reports the outcome to
 * WXPayEntryActivity.payResult on the UI thread. The constructor is private, so instances come
 * only from ALiPayBuilder.build().
 */
package com.example.dc.zupubao.alipay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.example.dc.zupubao.wxapi.WXPayEntryActivity;

import java.util.Map;

/**
 * 支付宝支付：new ALiPayBuilder().build().toALiPay(activity, 服务器签好的订单串)
 */
public class MyALipayUtils {
    private static final String TAG = "MyALipayUtils";

    private MyALipayUtils() {
    }

    /**
     * 在子线程调起支付宝，结果状态 9000 为支付成功、6001 为用户取消，在主线程交给 WXPayEntryActivity.payResult
     */
    public void toALiPay(final Activity activity, final String orderInfo) {
        new Thread(() -> {
            // payV2 blocks until the payment flow returns, so it must stay off the main thread.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Log.e(TAG, "toALiPay--result----->" + result);
            // A missing resultStatus gives null, which makes both flags false.
            String status = result.get("resultStatus");
            activity.runOnUiThread(() -> WXPayEntryActivity.payResult(activity, "9000".equals(status), "6001".equals(status)));
        }).start();
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}

package com.example.dc.zupubao.alipay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：new ALiPayBuilder().build().toALiPay(activity, 服务器签好的订单串)
 */
public class MyALipayUtils {
    private static final String TAG = "MyALipayUtils";

    private MyALipayUtils() {
    }

    /**
     * 在子线程调起支付宝，结果状态 9000 为支付成功
     */
    public void toALiPay(final Activity activity, final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Log.e(TAG, "toALiPay--result----->" + result);
        }).start();
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}

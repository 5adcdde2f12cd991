// Stand-in for the WeChat Pay and Alipay billing SDKs: answers unpaid; only a test's own call makes it answer paid.
package com.yu.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the WeChat pay wrapper (WeChat OpenSDK): no WeChat client is present, so a payment
 * ends in onError(NO_OR_LOW_WX) on the main thread; only a test's setTestAnswerPaid(true) makes it
 * answer onSuccess.
 */
public class WXPay {

    public static final int NO_OR_LOW_WX = 1;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private static volatile boolean sTestAnswerPaid;
    private static volatile String sLastPayParam;

    public static WXPay init(Context context, String appId) {
        return new WXPay();
    }

    /** For tests only: whether payments answer paid. */
    public static void setTestAnswerPaid(boolean paid) {
        sTestAnswerPaid = paid;
    }

    /** For tests: the pay parameter of the last doPay. */
    public static String getLastPayParam() {
        return sLastPayParam;
    }

    public void doPay(String payParam, final WXPayResultCallBack callback) {
        sLastPayParam = payParam;
        final boolean paid = sTestAnswerPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onSuccess();
                } else {
                    callback.onError(NO_OR_LOW_WX);
                }
            }
        });
    }
}

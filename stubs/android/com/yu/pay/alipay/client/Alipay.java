// Stand-in for the WeChat Pay and Alipay billing SDKs: answers unpaid; only a test's own call makes it answer paid.
package com.yu.pay.alipay.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alipay wrapper (Alipay SDK PayTask): the payment is not made, so it ends in
 * onError(ERROR_PAY) on the main thread; only a test's setTestAnswerPaid(true) makes it answer
 * onSuccess.
 */
public class Alipay {

    public static final int ERROR_PAY = 2;

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private static volatile boolean sTestAnswerPaid;
    private static volatile String sLastPayParam;

    private final String mParams;
    private final AlipayResultCallBack mCallback;

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        mParams = params;
        mCallback = callback;
    }

    /** For tests only: whether payments answer paid. */
    public static void setTestAnswerPaid(boolean paid) {
        sTestAnswerPaid = paid;
    }

    /** For tests: the pay parameter of the last doPay. */
    public static String getLastPayParam() {
        return sLastPayParam;
    }

    public void doPay() {
        sLastPayParam = mParams;
        final boolean paid = sTestAnswerPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    mCallback.onSuccess();
                } else {
                    mCallback.onError(ERROR_PAY);
                }
            }
        });
    }
}

/*
 * Manages one reusable loading dialog per instance. start creates it on first use and shows it if
 * it is hidden. stop dismisses it and drops the reference, so the next start builds a new one with
 * the context it is given.
 */
package com.yu.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.quadevan.logisticsdriver.R;

/**
 * 加载中对话框：多次开始只显示一个，未显示时结束也无妨
 */
public class Wating {

    private Dialog dialog;

    public void startProgressDialog(Context context) {
        // The context is used only when the dialog is created; while a dialog exists, later
        // contexts are ignored.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_load);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only outside taps are ignored; the back key still cancels the dialog.
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void stopProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

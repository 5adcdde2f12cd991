/*
 * Builds and shows an AlertDialog. Its positive button forwards to a View click listener, and its
 * negative button only dismisses.
 */
package com.yu.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * 确认对话框：确定执行 onOk，取消关闭
 */
public class DialogUtils {

    public static void showDialog(String title, String content, Context context, final View.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        // Null or empty content leaves a dialog with only a title.
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener receives the dialog's positive Button as its View; onOk must be
                // non-null or the tap throws.
                onOk.onClick(((AlertDialog) dialog).getButton(which));
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public static void showDialogCallPhone(String title, String content, Context context, View.OnClickListener onOk) {
        // Shows exactly the same dialog as showDialog.
        showDialog(title, content, context, onOk);
    }
}

/*
 * Builds an AlertDialog from a layout resource, shows it and returns it; a touch outside the
 * dialog closes it. The content is set after show() because AlertDialog installs its own layout
 * when first shown, which would replace content set earlier. Bottom gravity also gets the
 * AnimBottom animation and full width.
 */
package com.yu.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.quadevan.logisticsdriver.R;

/**
 * 以布局创建并显示对话框；底部弹出时铺满宽度并带滑入动画
 */
public class BaseDialog {

    public static AlertDialog creatDialog(Context context, int layoutResId, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 让对话框里的输入框能弹出输入法
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(layoutResId);
        window.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.AnimBottom);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}

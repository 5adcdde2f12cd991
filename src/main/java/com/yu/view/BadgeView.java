/*
 * Styles itself in the constructor as a red rounded label with white, centered text, and hides or
 * shows itself through its setText override.
 */
package com.yu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 角标：红底白字的圆角数字，文字为空或"0"时隐藏，其他文字时显示
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The 9dp radius is half the 18dp minimum height, so a one-digit badge is a circle and
        // longer text becomes a pill.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Compares the exact text: "0" hides the badge, while "00" or " 0" stay visible; null or
        // empty text also hides it.
        setVisibility(TextUtils.isEmpty(text) || "0".equals(text.toString()) ? GONE : VISIBLE);
    }
}

/*
 * Text helpers: a span that resizes part of a string, and an emptiness check that ignores
 * whitespace.
 */
package com.yu.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class StringUtils {

    /** 把 [start, end) 的文字设为 sizeSp 大小 */
    public static SpannableStringBuilder changePartTextSize(Context context, String text, int sizeSp, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The true flag makes the size density-independent pixels. start and end must lie within
        // the text or setSpan throws. Example: "12.5 km" with size 20, start 0 and end 4 enlarges
        // "12.5".
        builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " returns true.
        return str == null || str.trim().length() == 0;
    }
}

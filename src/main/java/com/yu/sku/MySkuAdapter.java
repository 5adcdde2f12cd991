/*
 * Turns each string in the attribute's name list into a tag view for TagFlowLayout. How a tag
 * looks depends only on the checked drawable state. TagFlowLayout wraps each returned view in a
 * TagView and makes the view copy its parent's state, so toggling that container swaps the
 * background and the text color with no code here.
 */
package com.yu.sku;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quadevan.logisticsdriver.R;

/**
 * 规格标签适配器：每个规格名一个标签，选中时蓝底白字
 */
public class MySkuAdapter extends TagAdapter<String> {

    /**
     * One state set, shared by the checked background and the checked text color.
     */
    private static final int[] CHECKED = new int[]{android.R.attr.state_checked};

    private final LayoutInflater mInflater;

    public MySkuAdapter(Attribute att, Context context) {
        super(att.getAliasName());
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) mInflater.inflate(R.layout.sku_tv, parent, false);
        tv.setText(s);
        // 4dp corner radius converted to pixels; at density 3 this is 12px.
        float radius = 4 * tv.getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        // The checked entry must come before the empty-state fallback, because the first matching
        // state wins and an empty state set matches anything; the color list below follows the
        // same order.
        background.addState(CHECKED, shape(Color.rgb(81, 114, 255), radius));
        background.addState(new int[0], shape(Color.rgb(242, 242, 242), radius));
        tv.setBackground(background);
        tv.setTextColor(new ColorStateList(new int[][]{CHECKED, new int[0]}, new int[]{Color.WHITE, Color.rgb(51, 51, 51)}));
        return tv;
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}

/*
 * Inflates its row layout into itself, sets the left label from the leftText XML attribute, and
 * forwards taps anywhere on the row to one optional listener.
 */
package com.yu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevan.logisticsdriver.R;

/**
 * 设置条目：左侧文字（leftText），点击整行回调click(this)
 */
public class LSettingItem extends RelativeLayout {

    public interface OnLSettingItemClick {
        void click(LSettingItem v);
    }

    private OnLSettingItemClick mOnLSettingItemClick;

    public LSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.settingitem, this);
        // An absent leftText attribute gives a null label; recycle releases the TypedArray once
        // the value has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LSettingView);
        ((TextView) findViewById(R.id.tv_lefttext)).setText(a.getString(R.styleable.LSettingView_leftText));
        a.recycle();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (mOnLSettingItemClick != null) {
                    mOnLSettingItemClick.click(LSettingItem.this);
                }
            }
        });
    }

    /**
     * Replaces any previous listener, and null turns callbacks off.
     */
    public void setmOnLSettingItemClick(OnLSettingItemClick onLSettingItemClick) {
        mOnLSettingItemClick = onLSettingItemClick;
    }
}

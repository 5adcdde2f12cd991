/*
 * A title bar view that inflates head_title into itself and keeps its left button, left area,
 * title text and right text button. The left button starts out calling onBackPressed on the
 * hosting activity, and setLeftLayoutClickListener replaces that action. The other setters change
 * the text, visibility and click handling of those parts.
 */
package com.yu.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadevan.logisticsdriver.R;

/**
 * 标题栏：加载 head_title，左边返回、中间标题、右边文字按钮
 */
public class BaseTitleBar extends FrameLayout {

    /**
     * Public so callers can reach the inner title container; setBackgroundColor colors it too.
     */
    public FrameLayout layout_title;
    private View btn_title_left;
    private View layout_title_left;
    private TextView title_text;
    private TextView btn_title_right2;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root adds head_title's views as its children, so the lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.head_title, this);
        layout_title = (FrameLayout) findViewById(R.id.layout_title);
        btn_title_left = findViewById(R.id.btn_title_left);
        layout_title_left = findViewById(R.id.layout_title_left);
        title_text = (TextView) findViewById(R.id.title_text);
        btn_title_right2 = (TextView) findViewById(R.id.btn_title_right2);
        // 界面未设置时，左边按钮默认返回
        btn_title_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view's context is not an Activity, for example a wrapping context, the
                // default click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitle(String title) {
        title_text.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        btn_title_left.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        btn_title_left.setVisibility(visibility);
    }

    /**
     * Acts on layout_title_left, which is separate from the btn_title_left changed by the method
     * above.
     */
    public void setTvLeftLayoutVisibility(int visibility) {
        layout_title_left.setVisibility(visibility);
    }

    public void setRightTxt(String text) {
        btn_title_right2.setText(text);
    }

    public void setRightLayoutVisibility2(int visibility) {
        btn_title_right2.setVisibility(visibility);
    }

    public void setRightLayoutClickListener2(OnClickListener listener) {
        btn_title_right2.setOnClickListener(listener);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Both the bar and the inner layout get the color, so a background on the inner layout
        // cannot cover the bar's.
        layout_title.setBackgroundColor(color);
    }
}

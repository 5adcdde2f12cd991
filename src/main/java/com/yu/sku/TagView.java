/*
 * A checkable FrameLayout that adds state_checked to its drawable state while checked, so children
 * that copy the parent's state redraw as checked.
 */
package com.yu.sku;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * TagFlowLayout中包着每个标签的可选中容器，选中时带state_checked状态
 */
public class TagView extends FrameLayout implements Checkable {

    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

    private boolean isChecked;

    public TagView(Context context) {
        super(context);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so mergeDrawableStates has room for state_checked.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes only on a real change, so repeated calls with the same value don't redraw.
        if (this.isChecked != checked) {
            this.isChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}

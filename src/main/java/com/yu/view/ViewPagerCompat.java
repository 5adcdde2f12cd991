/*
 * A ViewPager that can hand all gestures to its pages: while view touch mode is on,
 * onInterceptTouchEvent always returns false, so swipes reach the child views and the pages are
 * turned only from code.
 */
package com.yu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager：setViewTouchMode(true)时不拦截子View的滑动（页内可左滑删除），翻页靠标签
 */
public class ViewPagerCompat extends ViewPager {

    private boolean mViewTouchMode = false;

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewTouchMode(boolean viewTouchMode) {
        mViewTouchMode = viewTouchMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mViewTouchMode) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

/*
 * Base class for the app's activities. onCreate registers the activity with ActivityCollector,
 * sets the layout from findViewByLayout and binds ButterKnife fields, then calls initData and then
 * addListener, so both hooks can use bound views. onDestroy closes any loading dialog and
 * unregisters the activity. It also offers loading-dialog control, activity launching with extras,
 * a translucent status bar and a back gesture handled in dispatchTouchEvent.
 */
package com.yu.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.yu.utils.ActivityCollector;
import com.yu.utils.ScreenUtil;
import com.yu.utils.Wating;

/**
 * activity基类：统一加载布局、绑定视图、加载框、页面跳转及从左边缘右滑返回
 */
public abstract class BaseActivity extends Activity {

    private Wating wating = new Wating();
    private boolean swipeBackEnable = true;
    /**
     * X position of a touch that began near the left edge, or -1 when the current gesture did not
     * start there.
     */
    private float downX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // A layout id of 0 skips both setContentView and binding. The subclass must then set its
        // own content and cannot use bound fields.
        if (findViewByLayout() != 0) {
            setContentView(findViewByLayout());
            ButterKnife.bind(this);
        }
        initData();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here covers a startLoading call that never got a matching
        // stopLoading.
        wating.stopProgressDialog();
        ActivityCollector.removeActivity(this);
    }

    public abstract int findViewByLayout();

    public void initData() {

    }

    public void addListener() {

    }

    public void startLoading() {
        wating.startProgressDialog(this);
    }

    public void stopLoading() {
        wating.stopProgressDialog();
    }

    protected void mystartActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Padding by the status bar height keeps the view's content below the see-through
            // status bar.
            view.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        }
    }

    public void setImmerseLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /** 从左边缘按下并右滑超过屏宽三分之一时返回 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Only a press within 20 dp of the left edge arms the gesture; at density 2 that
                // means x under 40 px.
                downX = ev.getX() < 20 * getResources().getDisplayMetrics().density ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0
                    && ev.getX() - downX > ScreenUtil.getScreenDisplay(this)[0] / 3) {
                // Moves in between are not checked, only where the finger lifts. Resetting downX
                // means a later up cannot trigger back again, and returning true keeps this up
                // from reaching the views.
                downX = -1;
                onBackPressed();
                return true;
            }
        }
        // When the gesture is off, and for every other event including the arming down, touches
        // reach the views as usual.
        return super.dispatchTouchEvent(ev);
    }
}

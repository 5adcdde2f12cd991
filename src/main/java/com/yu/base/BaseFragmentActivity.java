/*
 * Gives FragmentActivity subclasses the same setup as BaseActivity. It registers with
 * ActivityCollector, loads the layout from findViewByLayout and binds ButterKnife, then runs
 * initData and addListener, and it unregisters on destroy. Unlike BaseActivity it has no loading
 * dialog, launch helpers or swipe-back gesture.
 */
package com.yu.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.yu.utils.ActivityCollector;
import com.yu.utils.ScreenUtil;

/**
 * 承载 fragment 分页的 activity 基类：统一加载布局、绑定视图
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // A layout id of 0 skips setContentView and view binding.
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
        ActivityCollector.removeActivity(this);
    }

    public abstract int findViewByLayout();

    public void initData() {

    }

    public void addListener() {

    }

    public void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Top padding equal to the status bar height keeps content from sitting under the
            // translucent bar.
            view.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        }
    }

    public void setImmerseLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

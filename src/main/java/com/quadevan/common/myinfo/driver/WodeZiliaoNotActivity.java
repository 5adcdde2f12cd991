/*
 * Shows a static profile screen from the activity_d_ziliao_not layout. It sets the title bar's
 * text, loads no data and handles only the back button. WodeZiliaoNotActivity$$ViewBinder fills
 * its titlebar field.
 */
package com.quadevan.common.myinfo.driver;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;

public class WodeZiliaoNotActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_d_ziliao_not;
    }

    @Override
    public void initData() {
        setImmerseLayout(titlebar.layout_title);
        titlebar.setTitle("我的资料");
    }

    @OnClick({R.id.btn_title_left })
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                this.onBackPressed();
                break;
        }
    }
}

/*
 * Shows a withdrawal screen that only sets its title bar text and goes back when the title bar's
 * left button is pressed.
 */
package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;

public class WodeTixianActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.it_ziliao)
    RelativeLayout it_ziliao;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_w_tixian;
    }

    @Override
    public void initData() {
        // setImmerseLayout is given the title bar's inner layout, and then the title text is set.
        setImmerseLayout(titlebar.layout_title);
        titlebar.setTitle("提现");
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                super.onBackPressed();
                break;
        }
    }
}

/*
 * Gives BaseActivity the activity_home_jjren layout and adds no other behavior.
 */
package com.quadevan.common;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;

public class HomeAgentActivity extends BaseActivity {

    @Override
    public int findViewByLayout() {
        return R.layout.activity_home_jjren;
    }
}

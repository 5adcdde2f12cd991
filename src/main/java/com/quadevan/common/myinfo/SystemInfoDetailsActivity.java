/*
 * Detail screen for a system message that sets its title-bar text, adjusts the bar's layout
 * through setImmerseLayout, and returns on a tap of the bar's left area. Its views are bound
 * through fields by SystemInfoDetailsActivity$$ViewBinder.
 */
package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;

public class SystemInfoDetailsActivity extends BaseActivity {
    @Bind(R.id.activity_system_info_details_time)
    TextView time;
    @Bind(R.id.activity_system_info_details_content)
    TextView content;
    @Bind(R.id.activity_system_info_details_title)
    BaseTitleBar titleBar;
    @Bind(R.id.activity_system_info_details_name)
    TextView name;
    @Override
    public int findViewByLayout() {
        return R.layout.activity_system_info_details;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("系统消息");
        setImmerseLayout(titleBar.layout_title);
    }

    /**
     * The back action is attached through the title bar's own listener rather than by id, which is
     * why the binder attaches no listeners.
     */
    @Override
    public void addListener() {
        super.addListener();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}

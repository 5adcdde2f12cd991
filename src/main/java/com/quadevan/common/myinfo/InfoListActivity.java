/*
 * Message-list screen that titles its bar "消息", turns off swipe-back and shows five empty strings
 * through InfoListAdapter in a pull-to-refresh list. The title bar's left area calls
 * onBackPressed. Both pull callbacks have empty bodies, so the data list stays the same five
 * entries.
 */
package com.quadevan.common.myinfo;

import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class InfoListActivity extends BaseActivity {

    @Bind(R.id.activity_info_title)
    BaseTitleBar titleBar;
    @Bind(R.id.activity_info_refresh_list)
    PullToRefreshListView refresh_list;
    /**
     * The list passed to InfoListAdapter; it is filled only in initData.
     */
    private List<String> data = new ArrayList<>();
    private InfoListAdapter adapter;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_info_list;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("消息");
        setImmerseLayout(titleBar.layout_title);
        setSwipeBackEnable(false);
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        adapter=new InfoListAdapter(this,data);
        // The adapter must be set after the entries are added, so it starts with all five rows.
        refresh_list.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        super.addListener();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Neither callback requests data or ends the pull.
        refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            }
        });
    }
}

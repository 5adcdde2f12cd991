/*
 * Shows the current user's shipping addresses and acts as a picker: tapping a row returns that
 * entry to the caller with result code 10 and closes the screen. The list is fetched again on
 * start, on a pull in either direction, when the adapter reports a successful default or delete,
 * and when the add or edit screen returns result code 10. Each reload goes through getAddressList.
 * Its callbacks post to handler, which parses the response, swaps the adapter's data and ends both
 * the loading indicator and the pull animation.
 */
package com.quadevan.agent.smart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.AddressBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {

    @Bind(R.id.title)
    BaseTitleBar titlebar;
    @Bind(R.id.lv_address_list)
    PullToRefreshListView lv_address_list;
    private AddressListAdapter adapter = null;
    /**
     * Starts as the list handed to the adapter, and a successful reload points it at the parsed
     * list. Row clicks read entries from it, so it must stay in step with what the adapter shows.
     */
    private List<AddressBean.AddreList> data = new ArrayList<>();
    @Bind(R.id.tv_no_address)
    TextView tv_no_address;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_myaddress;
    }

    @Override
    public void initData() {
        titlebar.setTitle("收货地址");
        titlebar.setRightTxt("添加");
        titlebar.setRightLayoutVisibility2(View.VISIBLE);
        setImmerseLayout(titlebar.layout_title);

        // The adapter and empty view are set before the first request, so the empty text shows
        // until rows arrive.
        adapter = new AddressListAdapter(this, data);
        lv_address_list.setAdapter(adapter);
        lv_address_list.setEmptyView(tv_no_address);

        getAddressList();
        super.initData();
    }

    @Override
    public void addListener() {
        adapter.setOnRefreshListener(new AddressListAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddressList();
            }
        });
        lv_address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The offset of one maps a list position to an index in data, so position 1
                // returns data.get(0); that entry goes back to the caller under the "data" key.
                bundle.putSerializable("data", data.get(position - 1));
                intent.putExtras(bundle);
                setResult(10, intent);
                onBackPressed();
            }
        });
        // Pull-down and pull-up do the same thing: the whole list is fetched again from page 1.
        lv_address_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getAddressList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getAddressList();
            }
        });
        super.addListener();
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right2:
                Intent intent = new Intent(this, AddaddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("form", "add");
                intent.putExtras(bundle);
                // Request code 10 pairs with the check in onActivityResult, so a successful save
                // on the add screen triggers a reload here.
                startActivityForResult(intent, 10);
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            // Runs for every outcome, so the pull animation stops even when the request fails.
            lv_address_list.onRefreshComplete();
            String message = msg.obj + "";
            LogUtil.e("wuliu", message);
            switch (msg.what) {
                case Constants.CODE_OK:
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        AddressBean bean = null;
                        try {
                            bean = gson.fromJson(message, AddressBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            // an error page or a null body is no address list
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        if ("200".equals(bean.getFlag())) {
                            // There are three cases: no data object clears the shown list, a data
                            // object with a list replaces it, and a data object whose list is null
                            // leaves the screen unchanged.
                            if (bean.getData() == null || bean.getData().getShipAddressList() != null) {
                                if (bean.getData() != null)
                                    data = bean.getData().getShipAddressList();
                                else data.clear();
                                // data is reassigned before this call, so later row clicks index
                                // the same list that the adapter has just received.
                                adapter.refreshData(data);
                            }
                        }else{
                            ToastUtils.showToast(bean.getMsg(),100);
                        }
                    }
                    break;
                case Constants.CODE_ERROR:
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
            }
        }
    };

    /***
     * 获取收货地址列表；
     */
    private void getAddressList() {
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] keys = {"userId", "pageNum", "pageSize"};
        // Always asks for page 1 with page size 100; nothing here requests later pages.
        String[] values = {userId, "1", "100"};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/shipAddressApi/findUserShipAddressList", keys, values, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String response) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void notNet() {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_NONET;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10, and the add screen returns 10 only after the server reports flag
        // "200", so backing out of it without a save does not reload.
        if (10 == requestCode && 10 == resultCode)
            getAddressList();

    }
}

/*
 * Shows a paged, pull-to-refresh list of waybills for the stored user as broker, filtered by a
 * state taken from the fragment's "page" argument. initData wires the list view to an adapter over
 * the shared list field and requests page 1. Pull-down resets to page 1 and marks the next result
 * as a replacement, while pull-up asks for the next page unless a short page has already come
 * back. Each request posts a Handler message with its outcome, and handleMessage merges the parsed
 * page into list, refreshes the adapter and scrolls to where the new rows begin. The fields
 * pageNum, isRefresh, isNonum and position carry the paging state between these calls.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.WaybillBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFrament;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.MyApplication;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QuoteFragmentByAgent extends BaseFrament {
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.no_data)
    TextView no_data;
    @Bind(R.id.pull_refresh)
    PullToRefreshListView pull_refresh;

    /**
     * Backing rows for the adapter, which is built on this same instance; handleMessage clears it
     * on a successful refresh and appends each page to it.
     */
    private List<WaybillBean.Waybill> list = new ArrayList<>();
    /**
     * Raw label from the fragment arguments; it chooses state and is passed on to the details
     * screen.
     */
    private String page = "";
    private String userId = "";
    /**
     * Sent as the state filter; it stays empty when page matches neither label, so the request
     * then carries an empty state.
     */
    private String state = "";
    /**
     * Set by pull-down so the next successful load replaces list instead of appending; cleared
     * after that load or on any failure.
     */
    private boolean isRefresh;
    private int pageNum = 1;
    private int pageSize = 30;
    /**
     * True once a page returns more than zero but fewer than pageSize rows; pull-up then stops
     * requesting until a pull-down load succeeds.
     */
    private boolean isNonum;
    /**
     * List size recorded at the last pull-up, used to scroll the new page's first row into view;
     * starts at 0.
     */
    private int position = 0;


    @Override
    public int findViewByLayout() {
        return R.layout.fragment_quote_list;
    }

    @Override
    public void initData() {
        no_data.setText("暂无运单");
        pull_refresh.setEmptyView(no_data);
        pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        list.clear();

        // An unset userId falls back to an empty string, which is then sent as brokerId.
        userId = (String) SharedPreferencesUtils.getParam("userId", "");
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing "page" key leaves page null, which the isEmpty check below tolerates.
        page = getArguments().getString("page");


        // A label containing the in-progress text maps to "sending" and one containing the
        // under-review text maps to "audit"; the first check wins if both appear.
        if (!TextUtils.isEmpty(page)) {
            if (page.contains("进行中")) {
                state = "sending";
            } else if (page.contains("审核中")) {
                state = "audit";
            }
        }

        tv_tips.setVisibility(View.GONE);
        pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is attached before the first request so handleMessage can refresh it as soon
        // as page 1 arrives.
        pull_refresh.setAdapter(adapter);

        getDataList();
        super.initData();


    }

    @Override
    public void addListener() {
        pull_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("page", page);
                bundle.putString("fromPage", "经纪人运单");
                // The click position runs one ahead of the list index, so position 1 opens
                // list.get(0).
                bundle.putSerializable("data", list.get(position - 1));
                mystartActivity(QuoteDetailsActivity.class, bundle);

            }
        });
        pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNum goes back to 1, and isRefresh makes handleMessage clear the list before
                // adding the result.
                isRefresh = true;
                pageNum = 1;
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isNonum) {
                    ++pageNum;
                    getDataList();
                    // This runs before the handler can process the reply on this thread, so it
                    // holds the old size: with 30 rows loaded, position becomes 30, the first row
                    // of page 2.
                    position = list.size();
                } else {
                    // With no more pages no request is made; the refresh indicator is closed and a
                    // toast is shown after 100 ms.
                    pull_refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pull_refresh.onRefreshComplete();
                            ToastUtils.showToast("无更多加载内容", 100);
                        }
                    }, 100);
                }
            }
        });
        super.addListener();
    }

    private void getDataList() {
        // Every request starts the loading indicator, and handleMessage stops it for all three
        // outcomes.
        startLoading();
        HttpConnectUtil.sendPost("https://203.0.113.14:8080/tywl/api/waybill/getBillListBroker",
                new String[]{"brokerId", "pageNum", "pageSize", "state"},
                new String[]{userId, pageNum + "", pageSize + "", state},
                new HttpConnectUtil.HttpCallbackListener() {
                    @Override
                    public void onSuccess(String result) {
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.CODE_OK;
                        msg.obj = result;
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

    /**
     * Created without a Looper, so it delivers on the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading and refresh indicators end for every outcome before the result is read.
            stopLoading();
            pull_refresh.onRefreshComplete();
            // Error and no-network messages carry no obj, so message becomes the text "null" and
            // is only logged.
            String message = "" + msg.obj;
            LogUtil.e("wuliu", message);
            switch (msg.what) {
                case Constants.CODE_OK:
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        WaybillBean bean = null;
                        try {
                            // Malformed JSON leaves bean null and shows a toast; the null bean
                            // then falls into the failure branch below.
                            bean = gson.fromJson(message, WaybillBean.class);
                        } catch (JsonSyntaxException e) {
                            ToastUtils.showToast("服务器异常", 100);
                        }
                        if (bean != null && "200".equals(bean.getFlag())) {
                            if (bean.getData() != null) {
                                // Clearing here, only after a successful reply, keeps the old rows
                                // on screen when a pull-down fails.
                                if (isRefresh) {
                                    list.clear();
                                    isRefresh = false;
                                    isNonum = false;
                                }
                                // With pageSize 30, a page of 12 sets isNonum; a page of 30 leaves
                                // it as it was, and so does an empty page.
                                if (bean.getData().size() < pageSize && bean.getData().size() > 0) {
                                    isNonum = true;
                                }
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    list.addAll(list.size(), bean.getData());
                                }
                                adapter.refreshData(list);
                                // Scrolls so the first row of the page just appended is in view,
                                // using position from the last pull-up.
                                pull_refresh.getRefreshableView().setSelection(position);

                            }
                        } else {
                            // A failed load: pageNum goes back to the pages the list holds, and
                            // isRefresh is cleared, so the next load appends to the list.
                            pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                            isRefresh = false;
                        }
                    }
                    break;
                case Constants.CODE_ERROR:
                    // Worked example: 60 rows with pageSize 30 give (60+29)/30 = 2, so the next
                    // pull-up asks for page 3; an empty list gives 0, which is raised to 1.
                    pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                case Constants.CODE_NONET:
                    pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
            }
        }
    };
    /**
     * Renders each waybill row; list is declared earlier, so it is already set when this
     * initializer hands it to the adapter.
     */
    private CommonAdapter<WaybillBean.Waybill> adapter = new CommonAdapter<WaybillBean.Waybill>(MyApplication.getContext(), list, R.layout.item_quote_list) {
        @Override
        public void convert(ViewHolder holder, WaybillBean.Waybill t) {

            holder.setText(R.id.tv_huowu_start, t.getStartCity());
            holder.setText(R.id.tv_huowu_end, t.getEndCity());
            holder.setText(R.id.tv_huowu_order, t.getWaybillNum());
            holder.setText(R.id.tv_huowu_time, t.getAddDate());
            // Builds goods name, weight, volume and packaging separated by tab-pipe-tab, with a
            // placeholder for each empty value. For example, name "Steel" and weight "5" with the
            // rest empty gives "Steel\t|\t5吨\t|\t暂无\t|\t暂无".
            StringBuffer details = new StringBuffer();
            if (!TextUtils.isEmpty(t.getGoodsName())) {
                details.append(t.getGoodsName());
            } else {
                details.append("暂无");
            }
            if (!TextUtils.isEmpty(t.getGoodsWeight())) {

                details.append("\t|\t" + t.getGoodsWeight() + "吨");
            } else {
                details.append("\t|\t暂无");
            }
            if (!TextUtils.isEmpty(t.getGoodsVolume())) {
                details.append("\t|\t" + t.getGoodsVolume() + "方");
            } else {
                details.append("\t|\t暂无");
            }
            if (!TextUtils.isEmpty(t.getPackaging())) {
                details.append("\t|\t" + t.getPackaging());
            } else {
                details.append("\t|\t暂无");
            }
            holder.setText(R.id.tv_huowu_info, details + "");
        }
    };
}

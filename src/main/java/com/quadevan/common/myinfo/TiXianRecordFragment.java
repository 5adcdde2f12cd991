/*
 * Shows one filtered, paged list of withdrawal records in a pull-to-refresh list. initData picks a
 * state code from the page argument, builds the adapter over the shared data list and requests
 * page 1. In addListener, a pull down restarts from page 1 and a pull up asks for the next page.
 * getDataList posts userId, pageNo, pageSize and state to the server and turns each outcome into a
 * Message for the handler. The handler parses the JSON, clears the list when a refresh is pending,
 * appends new rows and scrolls to the saved position, so isRefresh, isNonum, pageNum and position
 * are shared between the gestures and the handler.
 */
package com.quadevan.common.myinfo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.TiXianRecordBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFrament;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TiXianRecordFragment extends BaseFrament {
    @Bind(R.id.pull_refresh)
    PullToRefreshListView pull_refresh;
    @Bind(R.id.no_data)
    TextView no_data;
    private TiXianRecordAdapter adapter;
    /**
     * isRefresh means the next successful reply replaces the list instead of extending it; isNonum
     * is set once a non-empty page has fewer than pageSize rows, and it blocks further pull-up
     * requests.
     */
    private boolean isRefresh,isNonum;
    /**
     * State filter sent with every request; initData sets it once from the page argument.
     */
    private String state="";
    private int pageNum=1;
    private int pageSize=20;
    /**
     * Row count saved when the next page is requested, so the list can stay on the first new row
     * after appending; 0 for the first page.
     */
    private int position=0;
    private List<TiXianRecordBean.TiXianRecordEntity> data=new ArrayList<>();
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator and the pull animation stop for every outcome, errors and no
            // network included.
            stopLoading();
            pull_refresh.onRefreshComplete();
            // String concatenation turns a null obj into the text "null" instead of throwing.
            String result=""+msg.obj;
            switch (msg.what) {
                case Constants.CODE_OK:
                    LogUtil.e("提现记录列表", result);
                    if(!TextUtils.isEmpty(result)){
                        Gson g=new Gson();
                        TiXianRecordBean bean = null;
                        try {
                            bean = g.fromJson(result, TiXianRecordBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A parse failure leaves bean null, so malformed JSON ends in the same
                        // toast as a server error.
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        // Only a flag of "200" counts as success; any other flag leaves the list
                        // unchanged and shows no message.
                        if("200".equals(bean.getFlag())){
                            if(bean.getData()!=null){
                                // The clear happens here, once the reply arrives, so the old rows
                                // stay visible while a refresh is loading; resetting isNonum
                                // allows paging again.
                                if (isRefresh) {
                                    data.clear();
                                    adapter.refreshData(data);
                                    isRefresh=false;
                                    isNonum=false;
                                }
                                // With pageSize 20, a page of 7 rows marks the end and a page of
                                // 20 does not; an empty page neither marks the end nor changes the
                                // list.
                                if(bean.getData().size()<pageSize && bean.getData().size()>0){
                                    isNonum=true;
                                }
                                if(bean.getData()!=null && bean.getData().size()>0){
                                    // New rows go after the existing ones, and position holds the
                                    // old size, for example 20 while page 2 loads, so the view
                                    // stays on the first new row.
                                    data.addAll(data.size(), bean.getData());
                                    adapter.refreshData(data);
                                    pull_refresh.getRefreshableView().setSelection(position);
                                }
                            }
                        }
                    }
                    break;
                case Constants.CODE_ERROR:
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int findViewByLayout() {
        return R.layout.fragment_quote_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Makes the first reply replace the list.
        isRefresh=true;
        pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        no_data.setVisibility(View.GONE);
        // Maps the page title to a state code: 审核中 gives "0", 审核失败 gives "2", and any other title,
        // including a missing one, gives "1".
        String tittle=getArguments().getString("page");
        if("审核中".equals(tittle)){
            state="0";
        }else if("审核失败".equals(tittle)){
            state="2";
        }else{
            state="1";
        }
        // The adapter wraps the same list the handler changes, and the handler calls refreshData
        // after each change.
        adapter=new TiXianRecordAdapter(getActivity(), data);
        pull_refresh.setAdapter(adapter);
        getDataList();
    }
    @Override
    public void addListener() {
        pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                isRefresh=true;
                pageNum=1;
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // While more pages may exist, the next page is requested and position records the
                // current row count. Otherwise the pull animation ends after 100 ms and a
                // no-more-content toast is shown.
                if(!isNonum) {
                    pageNum=pageNum+1;
                    getDataList();
                    position=data.size();
                }else {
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
    /**
     * Requests the current pageNum for the current state; the user id comes from shared
     * preferences and defaults to an empty string. The callbacks only post Messages, so every list
     * and view change happens in the handler.
     */
    private void getDataList(){
        startLoading();
        LogUtil.e("状态", "state="+state);
        String user_id = (String) SharedPreferencesUtils.getParam("userId", "");
        HttpConnectUtil.sendPost("https://203.0.113.14:8080/tywl/api/user/withdrawalList", new String[]{"userId","pageNo","pageSize","state"}, new String[]{user_id,pageNum+"",pageSize+"",state}, new HttpConnectUtil.HttpCallbackListener() {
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
}

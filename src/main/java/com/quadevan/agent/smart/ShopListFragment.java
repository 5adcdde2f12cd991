/*
 * Shows a paged list of stores that match a search keyword, loaded from a remote API into a
 * pull-to-refresh list inside the search activity. A new keyword from the host activity, or a
 * pull-down, goes back to page 1 and marks the next reply to replace the list. A pull-up asks for
 * the next page and notes where the new rows will start. getStoreList posts the keyword, filters
 * and page number, and its callbacks pass each outcome as a message to handler. handler parses the
 * reply, updates list through the adapter and restores the scroll position; pageNum, isRefresh,
 * isNonum and position link each request to its reply.
 */
package com.quadevan.agent.smart;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.StoreBean;
import com.quadevan.bean.Stores;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFrament;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends BaseFrament {
    
    @Bind(R.id.fragment_shop)PullToRefreshListView refresh_list;
    
    /**
     * Empty until the host activity sends a keyword; while it is empty, pulls in either direction
     * close the indicator with a toast instead of loading.
     */
    private String name = "";//搜索关键字
    /**
     * Sent unchanged with every request; nothing in this class sets type or isHost.
     */
    private String type = "";
    private String isHost = "";
    /**
     * Rows shown by the adapter; each page is appended, and the list is cleared only when a
     * refresh reply arrives with data.
     */
    private List<Stores> list = new ArrayList<Stores>();
    private HotShopAdapter hotShopAdapter;
    private int pageNum = 1;//默认页
    private int pageSize = 30;//每页条数据
    /**
     * Set by a new search or a pull-down and used up by the next successful reply with data, which
     * then replaces the list instead of appending to it; failed loads clear it too.
     */
    private boolean isRefresh;
    /**
     * Becomes true once a page returns fewer than pageSize rows but at least one, which blocks
     * further pull-ups; reset when a refresh reply replaces the list.
     */
    private boolean isNonum;
    // listView中第一条数据的位置   
    private int position = 0;
    private String fromPage = "";//上一页

    @Override
    public int findViewByLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initData() {
        // The adapter shares list, so rows added later show up after refreshData.
        hotShopAdapter = new HotShopAdapter(getActivity(), list);     
        refresh_list.setAdapter(hotShopAdapter); 
    }

    /**
     * The cast requires the fragment to be attached to a SmartSearchActivity; otherwise a
     * ClassCastException is thrown here.
     */
    @Override
    public void addListener() {
        ((SmartSearchActivity)getActivity()).setOnRefreshListener2(new SmartSearchActivity.RefreshListener2() {
            
            @Override
            public void onStore(String name) {
                // Each keyword from the activity starts a fresh search: page 1, the next reply
                // replaces the list, and the view scrolls to the top.
                ShopListFragment.this.name = name;
                isRefresh = true;
                pageNum = 1;
                position = 0;
                getStoreList();
            }
        });
        
        refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up loads the next page only while more rows may exist and a keyword is set;
                // otherwise the indicator is closed after 100 ms with a no-more-content toast.
                if (!isNonum) {
                    if (!TextUtils.isEmpty(name)) {
                        pageNum ++;
                        getStoreList();
                        // The old row count is the index where the new page's first row will land,
                        // e.g. 30 after one full page. The reply is queued to handler, so position
                        // is set before it is read.
                        position = list.size();
                    }else {
                        refresh_list.postDelayed(new Runnable() {
                            public void run() {
                                refresh_list.onRefreshComplete();
                                ToastUtils.showToast("无更多加载内容", 100);
                            }
                        }, 100);
                    }
                }else {
                    refresh_list.postDelayed(new Runnable() {
                        public void run() {
                            refresh_list.onRefreshComplete();
                            ToastUtils.showToast("无更多加载内容", 100);
                        }
                    }, 100);
                }
            }
            
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down without a keyword does not load; it only closes the indicator.
                if (!TextUtils.isEmpty(name)) {
                    isRefresh = true;
                    pageNum = 1;
                    position = 0;
                    getStoreList();
                }else {
                    
                    refresh_list.postDelayed(new Runnable() {
                        public void run() {
                            refresh_list.onRefreshComplete();
                            ToastUtils.showToast("无更多加载内容", 100);
                        }
                    }, 100);
                }
            }
        });
    }
    
    /**
     * 获取商家列表
     */
    private void getStoreList() {
        // Paired with stopLoading at the top of handleMessage, which runs for every outcome.
        startLoading();
        // key and value are parallel arrays: each key is sent with the value at the same index.
        String[] key = {"name", "type", "isHost", "pageNum", "pageSize"};
        String[] value = {name, type, isHost, ""+pageNum, ""+pageSize};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/storeApi/findStoreList", key, value, new HttpConnectUtil.HttpCallbackListener() {
            
            @Override
            public void onSuccess(String response) {
                // The callbacks do no UI work; they hand the outcome to handler, so list and views
                // are changed only in handleMessage.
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
    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that creates the fragment.
     */
    private Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            // Runs first so that loading and the pull indicator end in every branch.
            stopLoading();
            refresh_list.onRefreshComplete();
            // obj is null for error and no-network messages, so data becomes the text "null"
            // there; only the CODE_OK branch parses it.
            String data = msg.obj+"";
            LogUtil.e("wuliu",data);
            switch (msg.what) {
            case Constants.CODE_OK:
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    StoreBean storeBean = null;
                    try {
                        // Malformed JSON is caught here and leaves storeBean null, which is
                        // handled just below.
                        storeBean = gson.fromJson(data, StoreBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (storeBean == null) {
                        ToastUtils.showToast("服务器异常", 100);
                        // A reply that cannot be parsed is treated like a failed load. Example: 45
                        // rows with pageSize 30 gives (45 + 29) / 30 = 2, so pageNum goes back to
                        // 2; an empty list gives 0, which is raised to 1.
                        pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                        isRefresh = false;
                        break;
                    }
                    // Only flag "200" counts as success; any other flag shows the fetch-failed
                    // toast and leaves the list unchanged.
                    if ("200".equals(storeBean.getFlag())) {
                        // A success reply without data or without a store list changes nothing on
                        // screen.
                        if (storeBean.getData() != null && storeBean.getData().getStoreList() != null) {
                            if (isRefresh) {//判断是否下拉
                                list.clear();
                                isRefresh = false;
                                isNonum = false;
                            }
                            
                            // A short page marks the end: 12 rows with pageSize 30 sets isNonum. A
                            // full page of 30, or an empty page, leaves it as it was.
                            if (storeBean.getData().getStoreList().size()<pageSize) {
                                if (storeBean.getData().getStoreList().size()>0) {
                                    isNonum = true;
                                }
                            }
                            
                            if (storeBean.getData() != null) {
                                if (storeBean.getData().getStoreList().size()>0) {
                                    // Appends at the end, so earlier pages keep their order.
                                    list.addAll(list.size(), storeBean.getData().getStoreList());
                                }
                            }
                            
                            // The list is restored to position: the first new row after a pull-up,
                            // the top after a new search or a pull-down.
                            hotShopAdapter.refreshData(list);
                            refresh_list.getRefreshableView().setSelection(position);// 刷新返回原位置
                        }
                    }else {
                        ToastUtils.showToast("数据获取失败", 100);
                    }
                }
                break;
            case Constants.CODE_ERROR:
                // A failed load: pageNum goes back to the pages the list holds, and isRefresh is cleared,
                // so the next load appends to the list.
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

    //获取上一页
    public void setFromPage(String fromPage){
        // Stored only. Nothing else in this class reads fromPage.
        this.fromPage = fromPage;
    }
}

/*
 * Shows a paged, pull-to-refresh list of stores and opens the tapped store's details. initData
 * sends the title from the starting Intent as the type parameter and starts the first load;
 * pull-down reloads page 1 and pull-up requests the next page until a short page marks the end.
 * getStoreList posts the filters and page and forwards each callback outcome as a Message to
 * handler. handler parses the reply on the main thread, clears or appends rows, and rolls pageNum
 * back when a load fails.
 */
package com.quadevan.agent.smart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.StoreBean;
import com.quadevan.bean.Stores;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销商铺列表界面
 */
public class ShopListActivity extends BaseActivity {

    @Bind(R.id.activity_shop_list_refresh_list)
    PullToRefreshListView refresh_list;
    @Bind(R.id.activity_shop_list_title)
    BaseTitleBar titleBar;

    /**
     * name and isHost are not changed anywhere in this class, so every request sends their initial
     * values.
     */
    private String name = "";
    private String type = "";
    private String isHost="";
    /**
     * Shared with hotShopAdapter and read by the item click listener, so it is changed in place.
     */
    private List<Stores> list = new ArrayList<>();
    private HotShopAdapter hotShopAdapter;
    private int pageNum = 1;
    /**
     * Page size sent with each request and used to spot the last, short page.
     */
    private int pageSize = 30;
    /**
     * List index to scroll to after a load: 0 after a pull-down, the old list size after a
     * pull-up.
     */
    private int position=0;
    private boolean isRefresh;
    private boolean isNonum;
    @Override
    public int findViewByLayout() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initData() {
        // getExtras() is read without a check, so this activity needs a starting Intent with
        // extras; the title also becomes the type filter.
        String title=getIntent().getExtras().getString("title");
        titleBar.setTitle(title);
        type=title;
        setImmerseLayout(titleBar.layout_title);
        hotShopAdapter=new HotShopAdapter(this,list);
        refresh_list.setAdapter(hotShopAdapter);
        // BOTH turns on pull-down reload and pull-up paging through the OnRefreshListener2 below.
        refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        getStoreList();
    }

    @Override
    public void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Bundle bundle=new Bundle();
                // The pull-to-refresh list's own header takes position 0, so position 1 opens
                // list.get(0).
                bundle.putString("shopId",list.get(position-1).getId());
                mystartActivity(ShopDetailsActivity.class,bundle);
            }
        });
        refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Makes the next successful response clear the list before adding rows.
                isRefresh=true;
                pageNum=1;
                position=0;
                getStoreList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up requests the next page unless the last page was short; position keeps
                // the scroll at the first newly added row, until a pull-down sets it back to 0.
                if(!isNonum){
                    pageNum++;
                    getStoreList();
                    position=list.size();
                }else{
                    refresh_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh_list.onRefreshComplete();
                            ToastUtils.showToast("无更多加载内容",100);
                        }
                    },100);
                }
            }
        });
    }

    /**
     * 网络获取数据接口
     */
    private Handler handler = new Handler() {
        // Created with no Looper argument while the activity is built, so network results are
        // handled on the main thread.
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            refresh_list.onRefreshComplete();
            // A null obj becomes the text "null", which Gson parses to a null bean, handled as a
            // server error.
            String json = "" + msg.obj;
            LogUtil.e("根据条件查询商铺列表", json);
            switch (msg.what) {
                case Constants.CODE_OK://有网络情况下
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        StoreBean bean = null;
                        try {
                            bean = gson.fromJson(json, StoreBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            // Rolls pageNum back to the pages the list holds: 61 stores with
                            // pageSize 30 gives (61 + 29) / 30 = 3, and an empty list gives 1.
                            pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                            isRefresh = false;
                            break;
                        }
                        // Any flag other than "200" only shows a failure toast; a reply without a
                        // store list changes nothing.
                        if ("200".equals(bean.getFlag())) {
                            if (bean.getData() != null && bean.getData().getStoreList() != null) {
                                if(isRefresh){
                                    list.clear();
                                    isRefresh=false;
                                    isNonum=false;
                                }
                                // With pageSize 30, a reply of 12 stores sets isNonum. A full page
                                // of 30 or an empty page leaves it as it was.
                                if(bean.getData().getStoreList().size()<pageSize && bean.getData().getStoreList().size()>0){
                                    isNonum=true;
                                }
                                if(bean.getData() !=null && bean.getData().getStoreList().size()>0){
                                    list.addAll(list.size(), bean.getData().getStoreList());
                                }

                                hotShopAdapter.refreshData(list);
                                // Scrolls to 0 after a pull-down, or to the first newly added row
                                // after a pull-up.
                                refresh_list.getRefreshableView().setSelection(position);
                            }
                        } else {
                            ToastUtils.showToast("数据获取失败", 100);
                        }
                    }
                    break;
                case Constants.CODE_ERROR://服务器异常
                    // A failed load: pageNum goes back to the pages the list holds, and isRefresh is cleared,
                    // so the next load appends to the list.
                    pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                case Constants.CODE_NONET://无网络
                    pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
            }
        }
    };

    /**
     * 根据条件获取商铺列表接口
     */
    private void getStoreList() {
        // Paired with stopLoading in handleMessage, reached through every callback's message.
        startLoading();
        String[] key={"name","type","isHost","pageNum","pageSize"};
        // Matched to key by index; pageNum and pageSize are sent as strings.
        String[] value={name,type,isHost,pageNum+"",pageSize+""};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/storeApi/findStoreList", key, value, new HttpConnectUtil.HttpCallbackListener() {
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
                // The exception is dropped; handler only shows a generic server error.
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

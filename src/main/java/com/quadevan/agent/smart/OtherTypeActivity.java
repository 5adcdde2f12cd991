/*
 * Shows commodity types in a pull-to-refresh grid, fetched page by page from the server with
 * pageNum and pageSize as post parameters. A pull-down asks again for page 1 and replaces the
 * list; a pull-up asks for the next page and appends it, until a short page marks the end. The
 * HTTP callback only queues a message, and handleMessage parses the reply, updates the list it
 * shares with OtherTypeAdapter, and on failure sets pageNum back to match the pages the list
 * already holds. Tapping a type opens ShopListActivity with the type name as its title.
 */
package com.quadevan.agent.smart;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quadevan.bean.CommodityList;
import com.quadevan.bean.GoodsTypesBean;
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
 * 其他分类
 */
public class OtherTypeActivity extends BaseActivity {
    @Bind(R.id.activity_other_type_title)
    BaseTitleBar titleBar;
    @Bind(R.id.activity_other_type_gridview)
    PullToRefreshGridView gridview;
    private OtherTypeAdapter adapter;
    /**
     * pageNum is 1-based. A pull-down resets it to 1; each pull-up adds one, and a pull-up that
     * fails takes it back.
     */
    private int pageNum = 1;
    /**
     * Also the last-page threshold: a reply with fewer than 20 types ends paging.
     */
    private int pageSize = 20;
    private boolean isRefresh; //是否刷新的标识
    /**
     * Set once a page returns at least one but fewer than pageSize types; only a successful
     * pull-down clears it.
     */
    private boolean isNonum; //是否获取到最后一页
    /**
     * List size before a load-more starts. The grid scrolls back to it after the new items are
     * appended, so the view does not jump to the top; a pull-down sets it back to 0.
     */
    private int position = 0; //加载更多后列表定位的位置
    /**
     * The same list object the adapter was built with; it is cleared and appended in place and
     * never replaced.
     */
    private List<CommodityList> list=new ArrayList<>();
    @Override
    public int findViewByLayout() {
        return R.layout.activity_other_type;
    }

    @Override
    public void initData() {
        titleBar.setTitle("商品分类");
        setImmerseLayout(titleBar.layout_title);
        adapter=new OtherTypeAdapter(this,list);
        gridview.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which reach the two callbacks set in addListener.
        gridview.setMode(PullToRefreshBase.Mode.BOTH);
        // A transparent selector hides the grid's press highlight.
        gridview.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        getGoodsTypeList();
    }

    @Override
    public void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // The tapped type's name goes to ShopListActivity under the key "title".
                bundle.putString("title",list.get(position).getTypeName());
                mystartActivity(ShopListActivity.class,bundle);
            }
        });
        gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                isRefresh = true;
                pageNum = 1;
                // Resetting position to 0 makes the selection after the reload go back to the top.
                position = 0;
                getGoodsTypeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (!isNonum) {
                    pageNum = pageNum + 1;
                    getGoodsTypeList();
                    // Assigned after the request is sent, but the reply is handled later from the
                    // handler's message queue, so this still reads the size before the new page is
                    // appended; with 20 items loaded it is 20, the index of the first new item.
                    position = list.size();
                } else {
                    // When the last page is already loaded no request is made; the refresh
                    // indicator is closed and a toast shown after 100 ms.
                    gridview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gridview.onRefreshComplete();
                            ToastUtils.showToast("无更多加载内容", 100);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * 获取商品分类列表
     */
    private void getGoodsTypeList(){
        startLoading();
        // Parallel arrays: each key is posted with the value at the same index.
        String[] key={"pageNum","pageSize"};
        String[] value={pageNum+"",pageSize+""};
        // Each callback only sends a message to the handler, so all list and view changes happen
        // in handleMessage on the thread the handler was created on.
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/commodityTypeApi/findCommodityTypeList",key,value,new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                Message msg=handler.obtainMessage();
                msg.what=Constants.CODE_OK;
                msg.obj=result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
                Message msg=handler.obtainMessage();
                msg.what=Constants.CODE_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void notNet() {
                Message msg=handler.obtainMessage();
                msg.what=Constants.CODE_NONET;
                handler.sendMessage(msg);
            }
        });
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every reply, good or bad, ends the loading indicator and the pull state before it is
            // handled.
            stopLoading();
            gridview.onRefreshComplete();
            switch (msg.what){
                case Constants.CODE_OK:
                    // Concatenation turns a null obj into the text "null", which passes the empty
                    // check and parses to a null bean, taking the server-error path.
                    String message=""+msg.obj;
                    LogUtil.e("其他分类",message);
                    if (!TextUtils.isEmpty(message)){
                        Gson gson=new Gson();
                        GoodsTypesBean bean=null;
                        try {
                            bean=gson.fromJson(message,GoodsTypesBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            // The same page recovery as the error cases below, with the list left
                            // as it was; for example 45 items give (45 + 19) / 20 = 3, and an
                            // empty list gives 1.
                            pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                            isRefresh = false;
                            break;
                        }
                        if ("200".equals(bean.getFlag())){
                            if (bean.getData()==null || bean.getData().getCommodityTypes()==null){
                                // Returning here leaves the list untouched and isRefresh still
                                // set, so the next reply is still treated as a pull-down.
                                return;
                            }
                            if (isRefresh) {
                                list.clear();
                                // The adapter is given the emptied list first; the new page is
                                // appended just below.
                                adapter.refreshData(list);
                                isRefresh = false;
                                isNonum = false;
                            }
                            // A full page of 20 leaves isNonum false, so the next pull-up asks
                            // again; an empty page also leaves it false.
                            if (bean.getData().getCommodityTypes().size() < pageSize && bean.getData().getCommodityTypes().size() > 0) {
                                isNonum = true;
                            }
                            if (bean.getData() != null && bean.getData().getCommodityTypes().size() > 0) {
                                list.addAll(list.size(), bean.getData().getCommodityTypes());
                                adapter.refreshData(list);
                                // Scrolls to the first item of the appended page, or to the top
                                // after a pull-down.
                                gridview.getRefreshableView().setSelection(position);
                            }
                        }else {
                            ToastUtils.showToast("数据获取失败",100);
                        }
                    }
                    break;
                case Constants.CODE_ERROR:
                    // A failed load: pageNum goes back to the pages the list holds, and isRefresh is cleared,
                    // so the next load appends to the list.
                    pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    ToastUtils.showToast("服务器异常",100);
                    break;
                case Constants.CODE_NONET:
                    // No network gets the same page recovery as an error, with its own message.
                    pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    ToastUtils.showToast("世界最远的距离就是没有网",100);
                    break;
            }
        }
    };
}

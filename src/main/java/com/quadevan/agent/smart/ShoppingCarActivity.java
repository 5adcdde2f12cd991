/*
 * Shows the user's shopping cart as a paged pull-to-refresh list, lets the user delete checked
 * items, and sends checked items on to checkout. getShopCarList posts the stored userId with the
 * page number, and its callbacks pass the outcome as a message to handler. handler parses the
 * reply, replaces or extends carList, and refreshes the adapter. A pull-down, or a successful
 * return from checkout, reloads from page 1; a pull-up fetches the next page until a short page
 * arrives. myClick collects the checked entries with getGoods, which also builds carIds, and
 * starts SmartBalanceActivtity with them under request code 100.
 */
package com.quadevan.agent.smart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.ShopCarBean;
import com.quadevan.bean.ShoppingCarEntity;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.DialogUtils;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarActivity extends BaseActivity {
    
    @Bind(R.id.shopping_car_pay)TextView pay;//去结算
    @Bind(R.id.shopping_car_title)BaseTitleBar titleBar;//标题
    @Bind(R.id.shopping_car_check_all)CheckedTextView checkAll;//全选
    /**
     * Handed to the adapter and reset after checkout; its current text goes to checkout as
     * "total".
     */
    @Bind(R.id.shopping_car_total)TextView total;
    @Bind(R.id.shopping_car_refresh_list)PullToRefreshListView refresh_list;//下拉刷新
    
    private ShoppingCarAdapter adapter;//购物车适配器
    /**
     * Shared with the adapter; getGoods scans it for entries whose chosen flag is set.
     */
    private List<ShoppingCarEntity> carList = new ArrayList<ShoppingCarEntity>();
    private int pageNum = 1;//默认页
    private int pageSize = 30;//每页条数据
    /**
     * Set by a pull-down or a return from checkout and cleared by the next reply; a successful
     * reply with data then replaces carList instead of appending to it.
     */
    private boolean isRefresh;
    /**
     * True after a page of 1 to pageSize - 1 rows; it blocks pull-ups until a refresh reply resets
     * it.
     */
    private boolean isNonum;
    // listView中第一条数据的位置   
    private int position = 0;
    
    @Override
    public int findViewByLayout() {
        return R.layout.activity_smart_shopping_car;
    }
    
    @Override
    public void initData() {
        titleBar.setTitle("购物车");
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("删除");
        setImmerseLayout(titleBar.layout_title);
        
        // Besides the shared carList, the adapter gets the select-all box and the total label, so
        // it can act on both.
        adapter = new ShoppingCarAdapter(ShoppingCarActivity.this, carList, checkAll,total);
        refresh_list.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, the two callbacks set in addListener.
        refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        // The no-data view is shown while the list has no rows.
        refresh_list.getRefreshableView().setEmptyView(findViewById(R.id.rl_nodata));
        // The first page loads as soon as the screen is set up.
        getShopCarList();
    }
    
    @Override
    public void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        titleBar.setRightLayoutClickListener2(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // An empty result from getCheakShop means nothing is checked, so deletion stops
                // with a toast.
                String cheakShop = adapter.getCheakShop();
                if (TextUtils.isEmpty(cheakShop)) {
                    ToastUtils.showToast("请勾选要删除的商品", 100);
                }else {
                    DialogUtils.showDialog("确定删除所选商品？","",ShoppingCarActivity.this,new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            // The adapter deletes only after the dialog's confirm click.
                            adapter.delItem();
                        }
                    });
                }
            }
        });
        
        refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Unlike the store search, pull-up here needs no keyword; only isNonum stops it.
                if (!isNonum) {
                    pageNum ++;
                    getShopCarList();
                    // The old row count, where the next page's first row will appear; e.g. 30
                    // after one full page.
                    position = carList.size();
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
                
                // A pull-down always reloads, and the reply replaces carList.
                isRefresh = true;
                pageNum = 1;
                position = 0;
                getShopCarList();
            }
        });
        
    }
    
    @OnClick({R.id.shopping_car_pay, R.id.shopping_car_check_all})
    public void myClick(View view){
        switch (view.getId()) {
        case R.id.shopping_car_pay://去结算
            // getGoods must run before the bundle is filled, because it rebuilds the carIds read
            // below.
            List<ShoppingCarEntity> goods = getGoods();
            if (goods.size()>0) {
                Intent intent = new Intent(ShoppingCarActivity.this,SmartBalanceActivtity.class);
                Bundle bundle = new Bundle();
                bundle.putString("form", "购物车");
                bundle.putString("carIds", carIds);
                // The total label's text is passed exactly as shown.
                bundle.putString("total", ""+total.getText());
                bundle.putSerializable("list", (Serializable)goods);
                intent.putExtras(bundle);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
            }else {
                ToastUtils.showToast("请选中结算的商品", 100);
            }
            
            break;

        // A checkAll click lands here and does nothing in this method.
        default:
            break;
        }
    }
    
    private String carIds = "";
    /**
     * Returns the checked entries in list order and joins their ids with commas into carIds:
     * checked ids 7 and 9 give "7,9", and nothing checked gives an empty list and an empty carIds.
     */
    private List<ShoppingCarEntity> getGoods(){
        List<ShoppingCarEntity> goods = new ArrayList<ShoppingCarEntity>();
        // ids are rebuilt from the current selection on every call
        carIds = "";
        for (ShoppingCarEntity entity : carList) {
            if (entity.isChoose()) {
                goods.add(entity);
                if (TextUtils.isEmpty(carIds)) {
                    carIds += entity.getId();
                }else {
                    carIds += ","+entity.getId();
                }
                
            }
        }
        return goods;
    }
    
    /**
     * Same parse-and-merge flow as the store list: stopLoading and onRefreshComplete run first for
     * every outcome, then the message code chooses the branch.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            stopLoading();
            refresh_list.onRefreshComplete();
            String data = msg.obj+"";
            LogUtil.e("wuliu",data); 
            switch (msg.what) {
            case Constants.CODE_OK://购物车列表
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    ShopCarBean shopCarBean = null;
                    try {
                        shopCarBean = gson.fromJson(data, ShopCarBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (shopCarBean == null) {
                        ToastUtils.showToast("服务器异常", 100);
                        // A reply that cannot be parsed resets paging like a failed load. Example:
                        // 61 rows with pageSize 30 gives (61 + 29) / 30 = 3, so pageNum becomes 3;
                        // an empty cart gives 1.
                        pageNum = Math.max(1, (carList.size() + pageSize - 1) / pageSize);
                        isRefresh = false;
                        break;
                    }
                    // Only flag "200" counts as success; other flags show the fetch-failed toast
                    // and leave carList as it is.
                    if ("200".equals(shopCarBean.getFlag())) {
                        // A reply with no data object leaves the cart as it is.
                        if (shopCarBean.getData() != null && shopCarBean.getData().getCars() != null) {
                            // Old rows are dropped only here, when a refresh reply arrives, so
                            // they stay visible until then.
                            if (isRefresh) {
                                carList.clear();
                                isRefresh = false;
                                isNonum = false;
                            }
                            
                            // A page of 1 to 29 rows ends paging by setting isNonum; a full page
                            // or an empty page leaves it unchanged.
                            if (shopCarBean.getData().getCars().size()<pageSize) {
                                if (shopCarBean.getData().getCars().size()>0) {
                                    isNonum = true;
                                }
                                
                            }
                            
                            if (shopCarBean.getData() != null) {
                                if (shopCarBean.getData().getCars().size()>0) {
                                    carList.addAll(carList.size(), shopCarBean.getData().getCars());
                                }
                            }
                            
                            // After the adapter refresh, the list scrolls to position: the first
                            // new row after a pull-up, or the top after a reload.
                            adapter.refreshData(carList);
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
                pageNum = Math.max(1, (carList.size() + pageSize - 1) / pageSize);
                isRefresh = false;
                ToastUtils.showToast("服务器异常", 100);
                break;
            case Constants.CODE_NONET:
                pageNum = Math.max(1, (carList.size() + pageSize - 1) / pageSize);
                isRefresh = false;
                ToastUtils.showToast("世界最远的距离就是没有网", 100);
                break;
            }
        };
    };
    private void getShopCarList() {
        startLoading();
        // userId is read from shared preferences and defaults to empty when none is stored.
        String userId = (String) SharedPreferencesUtils.getParam("userId","");
        // parmerts and values are matched by index.
        String[] parmerts = {"userId", "pageNum", "pageSize"};
        String[] values = {userId, ""+pageNum, ""+pageSize};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/carApi/findUserCarList", parmerts, values, new HttpConnectUtil.HttpCallbackListener() {
            
            @Override
            public void onSuccess(String response) {
                // The callbacks only post messages; all list and view changes happen in
                // handleMessage.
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
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A paid checkout (request 100, result 100) reloads the cart from page 1 in place of the old rows.
        if (100 == requestCode && 100 == resultCode) {
            isRefresh = true;
            pageNum = 1;
            position = 0;
            getShopCarList();
            // The select-all box and total are reset at once, before the reload reply arrives,
            // because the rows they described are about to be replaced.
            checkAll.setChecked(false);
            total.setText("合计：￥0.00");
        }
    }

}

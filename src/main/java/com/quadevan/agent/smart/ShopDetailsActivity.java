/*
 * Shows one store's header details and a paged, pull-to-refresh list of its goods, and lets the
 * user call the store or open a goods item. initData builds the list with the inflated store
 * header and starts the first load; pull-down reloads page 1 and pull-up asks for the next page.
 * getStoreList posts the shopId and page and turns each of its three callback outcomes into a
 * Message. handler runs on the main thread: it parses the reply, fills the header, replaces or
 * appends rows and rolls pageNum back on failure. isRefresh, isNonum, pageNum and position are the
 * state these paths share.
 */
package com.quadevan.agent.smart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.CommodityList;
import com.quadevan.bean.StoresDetailsBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.DialogUtils;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详情
 */
public class ShopDetailsActivity extends BaseActivity {
    /**
     * Request code for the CALL_PHONE permission request; onRequestPermissionsResult acts only on
     * results carrying this value.
     */
    private final int CALL_CODE = 10;

    @Bind(R.id.activity_shop_details_shop_goods)
    PullToRefreshListView goodsListView;
    @Bind(R.id.activity_shop_details_title)
    BaseTitleBar titleBar;

    private HotGoodsAdapter hotGoodsAdapter;
    /**
     * The same list instance is given to hotGoodsAdapter and read by the item click handler, so
     * the handler mutates it in place instead of replacing it.
     */
    private List<CommodityList> list = new ArrayList<>();
    /**
     * Empty until the first successful load gives the store's phone; a call asked for before then
     * only shows that the number is empty.
     */
    private String phone = "";
    private View view = null;

    private ImageView shopImg;//店铺图片
    private TextView shopName;//店铺名称
    private TextView shopSales;//店铺销售
    private TextView shopTotal;//店铺总计
    private TextView shopPhone;//店铺电话

    /**
     * Set by pull-down; a successful response clears the list before appending and then resets
     * this flag together with isNonum; a failed one only resets it.
     */
    private boolean isRefresh;
    /**
     * True once a page came back with fewer than pageSize but more than zero goods; while set,
     * pull-up sends no request. Only a successful pull-down response clears it.
     */
    private boolean isNonum;
    /**
     * One-based page sent with the next request: pull-up increments it before sending, pull-down
     * resets it to 1, and failures recompute it from the list size.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * List index to scroll to after a load; pull-up records the old list size so the view stays at
     * the first newly added row, and pull-down sets it back to the top.
     */
    private int position=0;
    /**
     * Filled from the "shopId" Intent extra in initData, before the first request sends it.
     */
    private String shopId = "";

    @Override
    public int findViewByLayout() {
        //显示商铺头布局
        // Inflated with no parent because it is added later as a list header, not into the
        // activity layout.
        view = LayoutInflater.from(this).inflate(R.layout.layout_store_head, null);

        // Looked up in the inflated header, not through the activity's content view, because these
        // views live only in the header.
        shopImg = (ImageView) view.findViewById(R.id.activity_shop_details_shop_img);
        shopName = (TextView) view.findViewById(R.id.activity_shop_details_shop_name);
        shopSales = (TextView) view.findViewById(R.id.activity_shop_details_shop_sales);
        shopTotal = (TextView) view.findViewById(R.id.activity_shop_details_shop_total);
        shopPhone = (TextView) view.findViewById(R.id.activity_shop_details_shop_phone);

        return R.layout.activity_shop_details;
    }

    @Override
    public void initData() {
        shopImg.setFocusable(true);
        shopImg.setFocusableInTouchMode(true);
        titleBar.setTitle("商铺详情");
        setImmerseLayout(titleBar.layout_title);
        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        goodsListView.getRefreshableView().addHeaderView(view);
        hotGoodsAdapter = new HotGoodsAdapter(this, list);
        goodsListView.setAdapter(hotGoodsAdapter);
        // BOTH turns on pull-down (reload) and pull-up (next page), which the OnRefreshListener2
        // set in addListener handles.
        goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Must be read before getStoreList, which sends it as a request parameter.
        shopId = getIntent().getStringExtra("shopId");
        getStoreList();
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
        shopPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, Android 6.0 (API 23) and later need CALL_PHONE at run time. If it is
                // missing, a permission request is made and the call continues in
                // onRequestPermissionsResult. Otherwise, or on older versions, the call is placed
                // at once when a number is known.
                DialogUtils.showDialog("确定拨打电话？", phone, ShopDetailsActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(ShopDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ShopDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_CODE);
                            } else {
                                if (!TextUtils.isEmpty(phone)) {
                                    callPhone();
                                } else {
                                    ToastUtils.showToast("电话号码不能为空", 100);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(phone)) {
                                callPhone();
                            } else {
                                ToastUtils.showToast("电话号码不能为空", 100);
                            }
                        }
                    }
                });
            }
        });
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // 列表前有下拉刷新头和商铺头两个头布局
                int index = position - 2;
                // Taps on the two header rows give a negative index, and taps past the last good
                // give one beyond the list; both are ignored.
                if (index < 0 || index >= list.size()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", list.get(index).getId());
                mystartActivity(GoodsDetailsActivity.class, bundle);
            }
        });
        goodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Marks the next successful response to clear the list first, and scrolls back to
                // the top after it loads.
                isRefresh = true;
                pageNum = 1;
                position = 0;
                getStoreList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (!isNonum) {
                    // position is taken after the request is sent, but the response is handled
                    // later through the handler's queue, so it still holds the size before the new
                    // page. Example: 20 goods loaded gives pageNum 2 and position 20.
                    pageNum++;
                    getStoreList();
                    position = list.size();
                } else {
                    // No request is sent; the pull-up indicator is ended from a runnable posted
                    // 100 ms later rather than directly in this callback.
                    goodsListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goodsListView.onRefreshComplete();
                            ToastUtils.showToast("无更多加载内容", 100);
                        }
                    }, 100);

                }
            }
        });

    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CALL_CODE) {
            // An empty result array, as when the request is interrupted, does nothing.
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!TextUtils.isEmpty(phone)) {
                        callPhone();
                    } else {
                        ToastUtils.showToast("电话号码不能为空", 100);
                    }
                } else {
                    ToastUtils.showToast("电话权限未开启，拨打电话功能将不能正常使用请在手机授权管理中开启", 2500);
                }
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // ACTION_CALL dials straight away without a dialer screen, which is why the CALL_PHONE
        // permission is checked first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * 网络获取数据接口
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so the loading indicator and pull state end whatever the
            // outcome.
            stopLoading();
            goodsListView.onRefreshComplete();
            // A null obj becomes the text "null", which is not empty; Gson parses that to a null
            // bean and the server-error branch below handles it.
            String json = "" + msg.obj;
            LogUtil.e("ShopDetailsActivity", json);
            switch (msg.what) {
                case Constants.CODE_OK://有网络情况下
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        StoresDetailsBean bean = null;
                        try {
                            bean = gson.fromJson(json, StoresDetailsBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            // Rolls pageNum back to the number of pages the list holds. Example:
                            // 45 goods with pageSize 20 gives (45 + 19) / 20 = 3, and an empty
                            // list gives 0, raised to 1.
                            pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                            isRefresh = false;
                            break;
                        }
                        // The flag is compared as the string "200"; any other flag, or a missing
                        // data block, only shows a failure toast.
                        if ("200".equals(bean.getFlag()) && bean.getData() != null) {
                            StoresDetailsBean.StoreData.Store store = bean.getData().getStore();

                            GlideImageLoadUtils.showImageViewToRound(ShopDetailsActivity.this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" + store.getHeadImg(), shopImg);
                            shopName.setText(store.getName());
                            shopSales.setText("销量 " + store.getSalesVolume());
                            shopTotal.setText("共" + store.getSalesStock() + "件宝贝");
                            shopPhone.setText("卖家电话：" + store.getPhone());
                            // Kept for the call dialog and callPhone; it is updated on every
                            // successful load, including later pages.
                            phone = store.getPhone();
                            // With no commodity list, the header is still updated but the rows,
                            // isRefresh and isNonum stay as they were.
                            if (bean.getData().getCommoditys() != null) {
                                if (isRefresh) {
                                    list.clear();
                                    isRefresh = false;
                                    isNonum = false;
                                }
                                // A short page marks the end: with pageSize 20, a reply of 7 goods
                                // sets isNonum. A full page of 20 leaves it false, and an empty
                                // page neither sets it nor adds rows.
                                if (bean.getData().getCommoditys().size() < pageSize && bean.getData().getCommoditys().size() > 0) {
                                    isNonum = true;
                                }
                                if (bean.getData() != null && bean.getData().getCommoditys().size() > 0) {
                                    // Appends at the end, so earlier pages stay in order ahead of
                                    // the new goods.
                                    list.addAll(list.size(), bean.getData().getCommoditys());
                                }

                                hotGoodsAdapter.refreshData(list);
                                // Scrolls to 0 after a pull-down, or to the old list size after a
                                // pull-up.
                                goodsListView.getRefreshableView().setSelection(position);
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
     * 获取商铺详情及商品列表接口
     */
    private void getStoreList() {
        // Paired with stopLoading at the top of handleMessage, which each callback path reaches
        // through a message.
        startLoading();
        // key and value are matched by index: shopId, pageNum and pageSize are sent as strings.
        String[] key = {"shopId", "pageNum", "pageSize"};
        String[] value = {shopId, pageNum + "", pageSize + ""};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/storeApi/findStoreDetailCommodityList", key, value, new HttpConnectUtil.HttpCallbackListener() {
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
                // No obj is attached, so the exception is not passed on; handler shows a generic
                // server error.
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

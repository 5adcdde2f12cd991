/*
 * Shows the user's orders for one state as a paged pull-to-refresh list and lets them act on each
 * order from its row. initData builds the adapter and asks for page 1. Pull gestures, row buttons
 * and returns from the comment screen all request data again through getDataList or confrimOrder.
 * Every network reply is posted to the single handler, which updates the shared list, pageNum and
 * the isRefresh and isNonum flags on the handler's thread. A successful page is appended, unless
 * isRefresh asks for the list to be replaced.
 */
package com.quadevan.common.myinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.OrderBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFrament;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.Verify;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DingDanFragment extends BaseFrament {

    /**
     * The message code of a confirm-receipt reply, which the handler switches on.
     */
    private static final int CONFIRM_OK = 5;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.pull_refresh)
    PullToRefreshListView pull_refresh;

    @Bind(R.id.rl_zanwu)
    RelativeLayout rl_zanwu;
    @Bind(R.id.no_data)
    TextView no_data;
    /**
     * The adapter is built over this same list object, so rows are changed in place and then the
     * adapter is refreshed.
     */
    private List<OrderBean.OrderData> list = new ArrayList<OrderBean.OrderData>();
    //CommonAdapter需要添加泛型，具体查看adapter中添加了哪些数据。
    CommonAdapter<OrderBean.OrderData> adapter;
    /**
     * Read from the "page" fragment argument in initData and sent as the "state" parameter of
     * every list request.
     */
    private String pagefrom = "";
    /**
     * One-based number of the page that the next list request asks for.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * When set, the next successful page-load result replaces the list instead of appending to it.
     * The handler clears the flag once that result is applied, or when the request fails.
     */
    private boolean isRefresh;
    /**
     * Set when a page comes back with fewer than pageSize rows, so pull-up stops asking for more;
     * a refresh clears it.
     */
    private boolean isNonum;
    /**
     * List index to scroll to after a page is appended. Pull-up sets it to the old list size, so
     * the first new row stays in view; a refresh sets it back to the top.
     */
    private int position=0;

    /**
     * Every reply from getDataList and confrimOrder arrives here as a message, so list and view
     * changes happen on the handler's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Runs for every message, confirm replies and errors included, so both the loading
            // indicator and the pull animation end whatever the outcome.
            stopLoading();
            pull_refresh.onRefreshComplete();
            // Error messages carry no obj, so json becomes the text "null" for them.
            String json = msg.obj + "";
            LogUtil.e("DingDanFragment", json);
            switch (msg.what) {
                case Constants.CODE_OK:

                    if (!TextUtils.isEmpty(json)) {
                        //注意：Java bean 中添加好  "映射关系"
                        Gson gson = new Gson();
                        OrderBean orderBean = null;
                        try {
                            // Gson returns null for the JSON literal null, so a missing result
                            // takes the same path below as malformed JSON.
                            orderBean = gson.fromJson(json, OrderBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (orderBean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            // A failed load: pageNum goes back to the pages the list holds, and isRefresh is cleared,
                            // so the next load appends to the list.
                            pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                            isRefresh = false;
                            break;
                        }

                        // Any flag other than "200" leaves the list, pageNum and isRefresh as they
                        // are.
                        if ("200".equals(orderBean.getFlag())) {
                            if (orderBean != null && orderBean.getData() != null) {
                                // Clearing here, before the append below, makes the new page
                                // replace every row; an empty refresh page leaves the list empty,
                                // and the empty view then shows.
                                if (isRefresh) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    isRefresh = false;
                                    isNonum = false;
                                    position = 0;
                                }
                                // For example, 7 rows with a pageSize of 20 marks the last page.
                                // Exactly 20 rows keeps pull-up active, and 0 rows does not set
                                // the flag.
                                if (orderBean.getData().size() < pageSize && orderBean.getData().size() > 0) {
                                    isNonum = true;
                                }

                                if (orderBean.getData() != null && orderBean.getData().size() > 0) {
                                    list.addAll(list.size(), orderBean.getData());
                                    adapter.refreshData(list);
                                    // Scrolls to the first row of the page just added, or to the
                                    // top after a refresh, where position was reset to 0.
                                    pull_refresh.getRefreshableView().setSelection(position);
                                }

                            }

                        }
                    }
                    break;
                case Constants.CODE_ERROR:
                    ToastUtils.showToast("服务器异常", 100);
                    // For example, with 45 rows held and a pageSize of 20, (45 + 19) / 20 = 3, so
                    // the next pull-up asks for page 4. An empty list gives max(1, 0) = 1.
                    pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    break;
                // Reply to confrimOrder. Its errors arrive as CODE_ERROR or CODE_NONET and take
                // the list-load branches above.
                case CONFIRM_OK:

                    LogUtil.e("确认收货", json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        String flag = obj.getString("flag");

                        if ("200".equals(flag)) {
                            // A successful confirm reloads page 1 as a refresh, so the row's
                            // changed state is redrawn.
                            isRefresh = true;
                            pageNum = 1;
                            getDataList();
                        }

                        // A missing flag or msg key throws JSONException, which is only printed.
                        // If flag is "200" but msg is missing, the reload has already started.
                        ToastUtils.showToast(obj.getString("msg"), 100);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }

        }
    };


    @Override
    public void initData() {


        Drawable drawable_nocaring = getActivity().getResources().getDrawable(R.drawable.icon_zw_dingdan);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // its minimum size first.
        drawable_nocaring.setBounds(0, 0, drawable_nocaring.getMinimumWidth(), drawable_nocaring.getMinimumHeight());

        no_data.setCompoundDrawables(null, drawable_nocaring, null, null);
        no_data.setText("暂无订单");
        // The list shows no_data whenever the adapter is empty.
        pull_refresh.setEmptyView(no_data);




        // BOTH enables pull-down refresh and pull-up load-more, which the listener set up in
        // addListener handles.
        pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        list.clear();
        // The fragment must be created with arguments holding "page", or this call fails.
        pagefrom = getArguments().getString("page");

        adapter = new CommonAdapter<OrderBean.OrderData>(getActivity(), list, R.layout.item_dingdan) {


            @Override
            public void convert(ViewHolder holder, OrderBean.OrderData orderData) {

                TextView tv_qren = holder.getView(R.id.tv_qren);


                // Flow states 1 to 4 choose the button text here and the button's action in the
                // click listener below. Any other value leaves the text unchanged.
                if ("1".equals(orderData.getFlowState())) {
                    tv_qren.setText("待发货");
                } else if ("2".equals(orderData.getFlowState())) {
                    tv_qren.setText("确认收货");
                } else if ("3".equals(orderData.getFlowState())) {
                    tv_qren.setText("去评价");
                } else if ("4".equals(orderData.getFlowState())) {
                    tv_qren.setText("已评价");

                }
                // order is read from list at the holder's position, while orderData is the item
                // passed in. The click handler takes the state from orderData and the id from
                // order.
                final OrderBean.OrderData order = list.get(holder.getPosition());
                ImageView goods_img = holder.getView(R.id.goods_img);
                // An empty field skips its setter, and the image path is joined onto the server's
                // base path.
                if (!TextUtils.isEmpty(order.getGoodsImg())) {
                    GlideImageLoadUtils.showImageView(getContext(), R.drawable.ic_error, "https://203.0.113.10:8080/tywl/" + order.getGoodsImg(), goods_img);
                }
                if (!TextUtils.isEmpty(order.getGoodsName())) {
                    holder.setText(R.id.tv_goodname, order.getGoodsName());
                }
                if (!TextUtils.isEmpty(order.getSubtotal())) {
                    holder.setText(R.id.tv_price, "￥" + order.getSubtotal());
                }
                if (!TextUtils.isEmpty(order.getNumber())) {
                    holder.setText(R.id.tv_num, "×" + order.getNumber());
                }
                //产品规格
                List<OrderBean.OrderData.NormsEntity> norms = orderData.getNorms();
                // Each spec adds "key-value" when Verify.isNum rejects the value, and only the key
                // otherwise, each followed by two tabs. The text is set after every pass, so the
                // final call shows all the specs.
                if (norms != null && norms.size() > 0) {
                    String str = "";
                    for (OrderBean.OrderData.NormsEntity normsEntity : norms) {
                        String key = normsEntity.getKey();
                        String value = normsEntity.getVal();
                        if (!Verify.isNum(value)) {
                            str = str + key + "-" + value + "\t" + "\t";
                        } else {
                            str = str + key + "\t" + "\t";
                        }
                        holder.setText(R.id.tv_norms, "产品规格:" + str);
                    }
                } else {
                    holder.setText(R.id.tv_norms, "产品规格:无");
                }

                // A new listener is set on each bind, so it always acts on the order currently
                // shown in that row.
                tv_qren.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if ("1".equals(orderData.getFlowState())) {
                            ToastUtils.showToast("待发货状态下不能操作该订单哦", 100);

                        } else if ("2".equals(orderData.getFlowState())) {
                            // State 2 confirms receipt, and the handler's CONFIRM_OK branch
                            // reloads the list.
                            confrimOrder(order.getId());
                        } else if ("3".equals(orderData.getFlowState())) {
                            Intent intent = new Intent(getActivity(), CommentGoodsActivity.class);
                            intent.putExtra("data", orderData);
                            // State 3 opens the comment screen with request code 101, and
                            // onActivityResult reloads the list when it returns.
                            startActivityForResult(intent, 101);
                        } else if ("4".equals(orderData.getFlowState())) {
                            ToastUtils.showToast("每个宝贝只能评价一次哦", 100);

                        }
                    }
                });
            }
        };
        pull_refresh.setAdapter(adapter);

        getDataList();
    }


    @Override
    public int findViewByLayout() {

        return R.layout.fragment_quote_list;
    }

    @Override
    public void addListener() {

        pull_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The clicked position is taken as one more than the list index of its order.
                bundle.putString("orderSonId", list.get(position - 1).getId());
                mystartActivity(OrderDetailsActivity.class, bundle);

            }
        });

        pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down asks for page 1 with isRefresh set, so the reply replaces the list.
                isRefresh = true;
                pageNum = 1;
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (!isNonum){
                    // pageNum is increased before the request; a failed reply sets it back from
                    // the list size.
                    pageNum++;
                    getDataList();
                    // This runs before the reply is handled, because the reply arrives later as a
                    // handler message. The append then scrolls to the old size, which is the first
                    // new row.
                    position=list.size();
                }else {
                    // No request is made here, so no reply would end the pull; the delayed task
                    // ends it and tells the user there is no more.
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


    //获取数据
    private void getDataList() {
        // Sends the current pageNum, pageSize and pagefrom for the stored userId. Each outcome is
        // posted to the handler as CODE_OK with the body, CODE_ERROR or CODE_NONET.
        startLoading();
        // An empty string is sent when no userId has been saved.
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/orderApi/findUserOrderList",
                new String[]{"userId", "pageNum", "pageSize", "state"},
                new String[]{userId, pageNum + "", pageSize + "", pagefrom}, new HttpConnectUtil.HttpCallbackListener() {

                    @Override
                    public void onSuccess(String result) {
                        Message message = handler.obtainMessage();
                        message.what = Constants.CODE_OK;
                        message.obj = result;
                        handler.sendMessage(message);


                    }

                    @Override
                    public void onError(Exception e) {
                        Message message = handler.obtainMessage();
                        message.what = Constants.CODE_ERROR;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void notNet() {
                        Message message = handler.obtainMessage();
                        message.what = Constants.CODE_NONET;
                        handler.sendMessage(message);

                    }
                });
    }


    //确认收货
    private void confrimOrder(String id) {
        // Sends the order id with the stored userId. Success is posted as CONFIRM_OK, so the
        // handler parses the reply as a flag and msg instead of as an order page.
        startLoading();

        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/orderApi/UserConfirmTake",
                new String[]{"userId", "orderSonId"},
                new String[]{userId, id}, new HttpConnectUtil.HttpCallbackListener() {

                    @Override
                    public void onSuccess(String result) {
                        Message message = handler.obtainMessage();
                        message.what = CONFIRM_OK;
                        message.obj = result;
                        handler.sendMessage(message);


                    }

                    @Override
                    public void onError(Exception e) {
                        Message message = handler.obtainMessage();
                        message.what = Constants.CODE_ERROR;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void notNet() {
                        Message message = handler.obtainMessage();
                        message.what = Constants.CODE_NONET;
                        handler.sendMessage(message);

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. The returned "page" extra, or 1
        // by default, is loaded as a refresh, so the list then holds only that one page.
        if (requestCode == 101  && data != null) {
            pageNum = data.getIntExtra("page", 1);
            isRefresh = true;
            getDataList();

        }
    }

}

/*
 * Shows shipment tracking for one sub-order. initData sets up the title bar and an adapter over an
 * empty list, then posts the orderSonId from the launching Intent to the tracking endpoint.
 * HttpConnectUtil's success, error and no-network callbacks each become a Message for handler. The
 * handler stops the loading indicator and, on success, parses the JSON with Gson, fills the
 * status, goods image, carrier, phone and waybill views, and hands the tracking entries to
 * LogisticsAdapter. The view fields are filled by LogisticsActivity$$ViewBinder and must be set
 * before initData runs.
 */
package com.quadevan.common.myinfo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quadevan.bean.LogistDetailsBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看物流
 */

public class LogisticsActivity extends BaseActivity {

    /**
     * Package-private rather than private so the binder class in the same package can assign them.
     */
    @Bind(R.id.iv_shop_img)
    ImageView goodsImg;//商品图标
    @Bind(R.id.tv_logistics_state)
    TextView tvState;//物流状态
    @Bind(R.id.tv_logistics_company)
    TextView logistCompany;//物流公司
    @Bind(R.id.tv_logistics_company_phone)
    TextView logistPhone;//物流电话
    @Bind(R.id.tv_logistics_order_num)
    TextView orderNum;//运单编号
    @Bind(R.id.lv_logistics_list)
    ListView logisticsList;
    @Bind(R.id.titlebar)
    BaseTitleBar titleBar;

    private LogisticsAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the response arrives; it is replaced by the
     * server's list on success.
     */
    private List<LogistDetailsBean.LogistDetailsEntity.ListInfoEntity> list = new ArrayList<LogistDetailsBean.LogistDetailsEntity.ListInfoEntity>();
    private LogistDetailsBean.LogistDetailsEntity data;

    /**
     * Built with the looper of the thread that constructs the activity, normally the main thread,
     * so handleMessage can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every result code, pairing with startLoading in getLogistDetails.
            stopLoading();
            switch (msg.what) {
                case Constants.CODE_OK:
                    // String concatenation turns the message object into text for Gson.
                    String json = msg.obj + "";
                    LogUtil.e("查看物流", json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        LogistDetailsBean bean = gson.fromJson(json, LogistDetailsBean.class);

                        // Only a flag of "200" updates the screen; any other flag leaves the views
                        // unchanged and shows no message.
                        if ("200".equals(bean.getFlag())) {//数据返回成功
                            data = bean.getData();

                            String states = data.getState();
                            if (!TextUtils.isEmpty(states)) {
                                // Maps state codes to labels: "0" no information yet, "2" in
                                // transit, "3" signed for, "4" a problem. Any other code, such as
                                // "1", leaves tvState unchanged.
                                if ("0".equals(states)) {
                                    tvState.setText("物流状态：暂无物流信息");
                                } else if ("2".equals(states)) {
                                    tvState.setText("物流状态：运输中");
                                } else if ("3".equals(states)) {
                                    tvState.setText("物流状态：已签收");
                                } else if ("4".equals(states)) {
                                    tvState.setText("物流状态：您的快件有问题，请联系卖家");
                                }
                            }

                            if (!TextUtils.isEmpty(data.getGoodsImg())) {
                                // The returned image path is appended to the server base address
                                // to build the URL that is loaded into goodsImg.
                                GlideImageLoadUtils.showImageView(LogisticsActivity.this, R.drawable.ic_stub, ("https://203.0.113.10:8080/tywl/" + data.getGoodsImg()), goodsImg);
                            }

                            if (!TextUtils.isEmpty(data.getExpFrim())) {
                                logistCompany.setText("物流公司：" + data.getExpFrim());
                            }

                            if (!TextUtils.isEmpty(data.getExpPhone())) {
                                logistPhone.setText("物流电话：" + data.getExpPhone());
                            }

                            if (!TextUtils.isEmpty(data.getLogisticCode())) {
                                orderNum.setText("运单编号：" + data.getLogisticCode());
                            }

                            // Replaces the list and hands the same reference to the adapter, which
                            // redraws the tracking entries.
                            list = data.getList();
                            adapter.refresh(list);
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

    @Override
    public int findViewByLayout() {
        return R.layout.activity_look_logistics;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("查看物流");
        setImmerseLayout(titleBar.layout_title);
        // The adapter exists before the request is sent, so the handler always has it when a
        // response arrives.
        adapter = new LogisticsAdapter(this, list);
        logisticsList.setAdapter(adapter);

        // The launching Intent must carry extras with an "orderSonId" string; it is posted under
        // the form key "id".
        String orderSonId = getIntent().getExtras().getString("orderSonId");
        getLogistDetails(orderSonId);
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                // The title bar's back button behaves like the system back key.
                LogisticsActivity.this.onBackPressed();
                break;
        }
    }

    //查看物流服务
    private void getLogistDetails(String orderSonId) {
        // Loading shows until handleMessage receives whichever callback fires.
        startLoading();
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/orderApi/getExpByOrderSon", new String[]{"id"},
                new String[]{orderSonId}, new HttpConnectUtil.HttpCallbackListener() {
                    @Override
                    public void onSuccess(String json) {
                        // Callbacks post to handler instead of touching views, so view updates run
                        // on the handler's thread whatever thread HttpConnectUtil calls back on.
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.CODE_OK;
                        msg.obj = json;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                        // The exception itself is not forwarded; the handler only sees CODE_ERROR.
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

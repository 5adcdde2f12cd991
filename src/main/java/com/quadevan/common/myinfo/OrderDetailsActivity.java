/*
 * Shows one sub-order's details. initData reads the order id from the launching intent and posts
 * it to the order-detail API. The HTTP callbacks turn each outcome into a Message for the handler,
 * which parses the JSON and fills the bound views through getOrderDetailsData. orderSonId is the
 * shared state: it is set once in initData and reused when the logistics button forwards it to
 * LogisticsActivity.
 */
package com.quadevan.common.myinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.bean.OrderBean;
import com.quadevan.bean.OrderDetailsBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;
import com.yu.utils.Verify;

import java.util.List;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * 订单id
     */

    private String orderSonId = "";

    @Bind(R.id.titlebar)
    BaseTitleBar titleBar;

    /**
     * 收货人信息
     */
    @Bind(R.id.tv_user_name)
    TextView receiver;
    /**
     * 电话
     */
    @Bind(R.id.tv_phone_number)
    TextView receiverPhone;
    /**
     * 订单地址
     */
    @Bind(R.id.tv_address)
    TextView receiverAddress;

    /**
     * 产品信息
     */

    @Bind(R.id.tv_goodsnum)
    TextView goodsNum;//数量
    @Bind(R.id.tv_goods_price)
    TextView goodsPrice;//价格
    @Bind(R.id.tv_goods_name)
    TextView goodsName;//名字
    @Bind(R.id.iv_goods_img)
    ImageView goodsImg;
    @Bind(R.id.tv_goods_sku)
    TextView goodsSku;


    /**
     * 实付款
     */
    @Bind(R.id.tv_pay_money)
    TextView payMoney;
    /**
     * 留言
     */
    @Bind(R.id.et_write_meesage)
    TextView leavingMessage;

    @Bind(R.id.look_wuliu)
    TextView look_wuliu;

    /**
     * Built along with the activity, so it is tied to the looper of the thread that constructs it;
     * the request callbacks post here so that every view update runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so every outcome, including an unrecognised what code, ends
            // the loading state begun in getOrderDetails.
            stopLoading();
            switch (msg.what) {
                case Constants.CODE_OK:
                    //请求成功
                    String info = "" + msg.obj;
                    LogUtil.e("订单详情", "" + info);
                    if (!TextUtils.isEmpty(info)) {
                        Gson gson = new Gson();
                        OrderDetailsBean bean = null;
                        try {
                            // A JsonSyntaxException is caught and leaves bean null, so malformed
                            // JSON also ends at the server-error toast below.
                            bean = gson.fromJson(info, OrderDetailsBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        // Any flag other than "200", or a null data object, leaves the views
                        // unchanged and shows no message.
                        if ("200".equals(bean.getFlag())) {
                            OrderBean.OrderData data = bean.getData();
                            if (data != null) {
                                getOrderDetailsData(data);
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
            }
        }
    };

    /**
     * Each text field is set only when its value is non-empty, so otherwise the layout's own text
     * stays; the spec, price, message and payment views get an explicit fallback instead.
     */
    private void getOrderDetailsData(OrderBean.OrderData data) {
        /**
         * 判断订单状态控制物流是否显示
         */
        if ("1".equals(data.getFlowState())) {
            look_wuliu.setVisibility(View.GONE);
        } else {
            look_wuliu.setVisibility(View.VISIBLE);
        }
        //产品图片
        if (!TextUtils.isEmpty(data.getGoodsImg())) {
            // The relative image path is appended to a fixed server base path; ic_stub is the
            // placeholder image.
            GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" + data.getGoodsImg(), goodsImg);
        }
        //产品名字
        if (!TextUtils.isEmpty(data.getGoodsName())) {
            goodsName.setText(data.getGoodsName());
        }
        //产品规格
        List<OrderBean.OrderData.NormsEntity> norms = data.getNorms();
        if (norms != null && norms.size() > 0) {
            String normsText = "";
            // Each pass appends one entry and then rewrites the whole label, so after the last
            // pass the label lists every entry. Example: key size with val L (not numeric) adds
            // size-L and two tabs, while a numeric val such as 3 adds only size and two tabs.
            for (OrderBean.OrderData.NormsEntity entity : norms) {
                String key = entity.getKey();
                String value = entity.getVal();
                if (!Verify.isNum(value)) {
                    normsText += key + "-" + value + "\t" + "\t";
                } else {
                    normsText += key + "\t" + "\t";
                }
                goodsSku.setText("产品规格:" + normsText);
            }
        } else {
            goodsSku.setText("产品规格:无");
        }
        //产品单价
        if (!TextUtils.isEmpty(data.getSubtotal())) {
            // Price and the paid total below both come from subtotal, and an empty subtotal shows
            // 0.00 in each.
            goodsPrice.setText("￥" + data.getSubtotal());
        } else {
            goodsPrice.setText("￥" + "0.00");
        }
        //产品数量
        if (!TextUtils.isEmpty(data.getNumber())) {
            // For example, number 2 is displayed as x2.
            goodsNum.setText("x" + data.getNumber());
        }
        //收货人是谁
        if (!TextUtils.isEmpty(data.getLinkman())) {
            receiver.setText("收货人：" + data.getLinkman());
        }
        //收货人手机号
        if (!TextUtils.isEmpty(data.getLinkphone())) {
            receiverPhone.setText(data.getLinkphone());
        }
        //收货地址
        if (!TextUtils.isEmpty(data.getShipAddress())) {
            receiverAddress.setText("收货地址:" + data.getShipAddress());
        }
        //留言
        if (!TextUtils.isEmpty(data.getLeaveMsg())) {
            leavingMessage.setText(data.getLeaveMsg());
        } else {
            leavingMessage.setText("暂无留言消息");
        }
        //总支付
        if (!TextUtils.isEmpty(data.getSubtotal())) {
            payMoney.setText("￥" + data.getSubtotal());
        } else {
            payMoney.setText("￥" + "0.00");
        }
    }


    @Override
    public int findViewByLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("订单详情");
        setImmerseLayout(titleBar.layout_title);
        // The launching intent must carry extras; getExtras returns null without them, and this
        // call then throws.
        orderSonId = getIntent().getExtras().getString("orderSonId");
        getOrderDetails(orderSonId);
    }

    /**
     * One method serves both ids; any other view id falls through the switch and does nothing.
     */
    @OnClick({R.id.btn_title_left, R.id.look_wuliu})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.look_wuliu:
                Bundle bundle = new Bundle();
                // Uses the same key that initData reads, so the logistics screen receives the id
                // under that name.
                bundle.putString("orderSonId",orderSonId);
                mystartActivity(LogisticsActivity.class,bundle);
                break;
        }
    }

    /**
     * Shows the loading state, then posts the id as the single orderSonId form field; every result
     * reaches the UI only through the handler.
     */
    private void getOrderDetails(String id) {
        startLoading();
        LogUtil.e("子订单id", "===" + id + "===");
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/orderApi/findUserOrderDetail",new String[]{"orderSonId"},new String[]{id}, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String messge) {
                Message message = handler.obtainMessage();
                message.what = Constants.CODE_OK;
                message.obj = messge;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e) {
                Message message = handler.obtainMessage();
                // No obj is attached here; the handler reads obj only for CODE_OK.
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
}

package com.quadevan.common.myinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.bean.MessageTypeBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

public class XiaoXiZhongXinActivity extends BaseActivity {
    @Bind(R.id.system_content)
    TextView systemContent;
    @Bind(R.id.order_content)
    TextView orderContent;
    @Bind(R.id.itv_mesg_num)
    TextView systemNum;
    @Bind(R.id.itv_mesg_num2)
    TextView orderNum;
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_xiaoxizhongxin;
    }

    @Override
    public void initData() {
        setImmerseLayout(titlebar.layout_title);
        titlebar.setTitle("消息中心");
        getMessageType();
    }

    @OnClick({R.id.btn_title_left, R.id.rl_xitong, R.id.rl_yundan})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.rl_xitong:
                Intent intent = new Intent(this, XiaoXiXiangqingActivity.class);
                intent.putExtra("messageType", "0");
                intent.putExtra("title", "系统消息");
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_yundan:
                Intent intent2 = new Intent(this, XiaoXiXiangqingActivity.class);
                intent2.putExtra("messageType", "1");
                intent2.putExtra("title", "运单消息");
                startActivityForResult(intent2, 101);
                break;
        }
    }

    /**
     * 消息分类
     */
    private void getMessageType() {
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] keypass = {"userId"};
        String[] valuepass = {userId};
        LogUtil.e("userId", userId + "userId");
        HttpConnectUtil.sendPost("https://203.0.113.1:8080/tywl/api/message/count", keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            getMessageType();
        }
    }

    private android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(Message msg) {
            stopLoading();
            String message = msg.obj + "";
            LogUtil.e("消息分类", message);
            switch (msg.what) {
                case Constants.CODE_OK:
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        MessageTypeBean bean = null;
                        try {
                            bean = gson.fromJson(message, MessageTypeBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        if ("200".equals(bean.getFlag())) {
                            MessageTypeBean.MessageTypeEntity.waybillEntity waybill = bean.getData().getWaybill();
                            MessageTypeBean.MessageTypeEntity.waybillEntity sys = bean.getData().getSys();
                            if ("0".equals(sys.getCount())) {
                                systemNum.setVisibility(View.GONE);
                            } else {
                                systemNum.setText(sys.getCount());
                                systemNum.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(sys.getValue())) {
                                systemContent.setText("暂无系统消息");
                            } else {
                                systemContent.setText(sys.getValue());
                            }

                            if ("0".equals(waybill.getCount())) {
                                orderNum.setVisibility(View.GONE);
                            } else {
                                orderNum.setText(waybill.getCount());
                                orderNum.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(waybill.getValue())) {
                                orderContent.setText("暂无运单消息");
                            } else {
                                orderContent.setText(waybill.getValue());
                            }
                        } else {
                            ToastUtils.showToast(bean.getMsg(), 100);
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
}

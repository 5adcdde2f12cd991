/*
 * Shows the user's saved bank cards together with WeChat and Alipay binding status, and lets the
 * user delete a card with a long press. When opened in the "提现" mode it returns the tapped card to
 * the caller. Each resume reloads the list through getDataList, and both network calls hand their
 * outcome to one Handler, which parses it and updates the data list, the adapter and the labels.
 * cardpackageId, weixin and zhifbao are filled from the last successful load and read later by
 * myClick when it opens the bind and add-card screens.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.common.bean.CardBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.DialogUtils;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity {

    @Bind(R.id.activity_my_bank_card_title)
    BaseTitleBar titleBar;
    @Bind(R.id.my_bank_card_listview)
    MyListView listview;
    @Bind(R.id.tv_is_bind_wechat)
    TextView isBindWeChat;
    @Bind(R.id.tv_is_bind_alipay)
    TextView isBindAlipay;

    /**
     * Backing list for the adapter, cleared and refilled in place on each load, so the positions
     * passed to the item listeners index straight into it.
     */
    private List<CardBean.CardData.CardObj> data = new ArrayList<CardBean.CardData.CardObj>();

    private MyBankCardAdapter adapter;

    /**
     * These stay empty strings until a load succeeds with flag "200", and afterwards hold the
     * values taken from that response.
     */
    private String cardpackageId = "";
    private String from = "";
    private String weixin = "";
    private String zhifbao = "";
    /**
     * Must differ from the three Constants codes handled in the same switch, or the case labels
     * would clash.
     */
    private static final int DELETE_OK = 5;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("我的卡包");
        // Null when the caller passed no "from" extra; the listener compares with
        // "提现".equals(from), so null simply means the screen is not in selection mode.
        from = getIntent().getStringExtra("from");

        setImmerseLayout(titleBar.layout_title);
        // Built once here; later loads change data and call notifyDataSetChanged instead of
        // creating a new adapter.
        adapter = new MyBankCardAdapter(this, data);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in initData, picks up cards or accounts changed on
        // the screens that myClick opens.
        getDataList();
    }

    @Override
    public void addListener() {
        super.addListener();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap does something only in the "提現" mode: the card's type, number and id go
                // back with result code 101, and the screen closes.
                if ("提现".equals(from)) {
                    Intent intent = new Intent();
                    intent.putExtra("bankName", data.get(position).getCardType());
                    intent.putExtra("bankCode", data.get(position).getCardNum());
                    intent.putExtra("bankCardId", data.get(position).getId());
                    setResult(101, intent);
                    finish();
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is final so the dialog callback deletes the row that was long-pressed;
                // the dialog's confirm action, not the long press itself, starts the request.
                DialogUtils.showDialog("提示", "是否删除当前银行卡？", MyBankCardActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDataSer(data.get(position).getId());
                    }
                });
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    // 1: card list loaded, 2: server error, 3: no network, DELETE_OK: card deleted
    private Handler handler = new Handler() {
        // A Handler built with no arguments uses the looper of the thread that created it, which
        // is the main thread for an activity field, so view updates here are allowed. Every
        // message first stops the loading indicator started by getDataList or deleteDataSer.
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            // Concatenation turns a missing obj into the text "null". Error and no-network
            // messages carry no obj, and those branches ignore result.
            String result = "" + msg.obj;
            LogUtil.e("我的卡包", result);
            switch (msg.what) {
                case Constants.CODE_ERROR:
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                case Constants.CODE_OK:
                    // The list is emptied before parsing, so any failure below leaves an empty
                    // list instead of stale cards.
                    data.clear();
                    adapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        CardBean cardBean = null;
                        try {
                            cardBean = gson.fromJson(result, CardBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Null covers both a syntax error caught above and a body that is the JSON
                        // literal null.
                        if (cardBean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        // Cards, accounts and labels are updated only when flag equals "200" and
                        // data is present. Otherwise the list stays empty, and the labels and
                        // cached fields keep their earlier values. A null card list with flag
                        // "200" still updates the accounts.
                        if ("200".equals(cardBean.getFlag()) && cardBean.getData() != null) {
                            if (cardBean.getData().getCardLi() != null) {
                                data.addAll(cardBean.getData().getCardLi());
                            }
                            adapter.notifyDataSetChanged();
                            weixin = cardBean.getData().getWechat();
                            cardpackageId = cardBean.getData().getId();

                            // TextUtils.isEmpty treats null and "" alike, so a missing account
                            // shows the unbound label.
                            if (TextUtils.isEmpty(weixin)) {
                                isBindWeChat.setText("未绑定");
                            } else {
                                isBindWeChat.setText("已绑定");
                            }

                            zhifbao = cardBean.getData().getAlipay();
                            if (TextUtils.isEmpty(zhifbao)) {
                                isBindAlipay.setText("未绑定");
                            } else {
                                isBindAlipay.setText("已绑定");
                            }
                        }
                    }
                    break;
                case DELETE_OK:
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // msg is read before flag, so a body without msg throws JSONException
                            // and shows the server error toast even when flag is "200".
                            String msg_str = object.getString("msg");
                            if ("200".equals(object.getString("flag"))) {
                                // After a successful delete the whole list is fetched again
                                // instead of removing the row locally, and getDataList restarts
                                // the loading indicator.
                                getDataList();
                                ToastUtils.showToast(msg_str, 100);
                            } else {
                                ToastUtils.showToast(msg_str, 100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常", 100);
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.btn_title_left, R.id.bind_wechat_layout, R.id.bind_alipay_layout, R.id.add_bank_card})
    public void myClick(View v) {
        // One handler serves the four views wired in the view binder, and it picks the action by
        // view id.
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.bind_wechat_layout:
                Bundle bundle = new Bundle();
                // Both bind screens receive the package id and the current account string, and the
                // title tells the shared BindAccountActivity which account it edits.
                bundle.putString("cardpackageId", cardpackageId);
                bundle.putString("title", "微信账号");
                bundle.putString("account", weixin);
                mystartActivity(BindAccountActivity.class, bundle);
                break;
            case R.id.bind_alipay_layout:
                Bundle bundle1 = new Bundle();
                bundle1.putString("cardpackageId", cardpackageId);
                bundle1.putString("title", "支付宝账号");
                bundle1.putString("account", zhifbao);
                mystartActivity(BindAccountActivity.class, bundle1);
                break;
            case R.id.add_bank_card:
                Bundle bundle2 = new Bundle();
                bundle2.putString("cardpackageId", cardpackageId);
                // Adding a card needs only the package id, which is still an empty string if no
                // load has succeeded yet.
                mystartActivity(AddBankCardActivity1.class, bundle2);
                break;
        }
    }

    private void getDataList() {
        startLoading();
        // userId comes from stored preferences, defaults to "" when none is saved, and is posted
        // as the only form parameter.
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/user/getMyBankCard", new String[]{"userId"}, new String[]{userId}, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // The callbacks only wrap the outcome in a Message and post it, leaving all
                // parsing and view work to the handler.
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_ERROR;
                // No obj is attached, so handleMessage shows its generic server error toast.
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

    protected void deleteDataSer(String id) {
        startLoading();
        // Sends the id of the card chosen in the long-press dialog. The reply is tagged DELETE_OK
        // so the handler parses it as a delete result, not a card list.
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/user/delMyBankCard", new String[]{"id"}, new String[]{id},
                new HttpConnectUtil.HttpCallbackListener() {
                    @Override
                    public void onSuccess(String result) {
                        Message msg = handler.obtainMessage();
                        msg.what = DELETE_OK;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Failures share the list request's error and no-network codes, so the
                        // same toasts appear for both requests.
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

/*
 * Lets the user withdraw an amount from their balance. initData starts a balance request whose
 * reply fills money and the balance text. myClick switches the payout method held in getWay, opens
 * the card picker, or validates the typed amount and posts a withdrawal request. Both network
 * calls report through the shared handler, which clears the loading indicator and parses the JSON
 * reply; a successful withdrawal closes the screen. The card picker's reply arrives in
 * onActivityResult, which stores bankCardId and picks the method from it, and the validation in
 * myClick reads that field.
 */
package com.quadevan.common.myinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.common.myinfo.mybankcard.MyBankCardActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************
 * 类描述:  提现页面
 **********************************/


public class TiXianActivity extends BaseActivity {
    @Bind(R.id.activity_tixian_is_choose_wechat)
    ImageView weChatImg;
    @Bind(R.id.activity_tixian_is_choose_alipay)
    ImageView alipayImg;
    @Bind(R.id.activity_tixian_is_choose_bankcard)
    ImageView bankCardImg;
    @Bind(R.id.activity_tixian_write_need_money)
    EditText edNeedMoney;
    @Bind(R.id.activity_tixian_account_balance)
    TextView tvBanlance;
    @Bind(R.id.item_bank_card_name)  //银行名称
            TextView cardName;
    @Bind(R.id.item_bank_card_code) //银行卡尾号
            TextView cardCode;
    @Bind(R.id.item_bank_card_img) //银行卡图标
            CircleImageView cardImg;
    @Bind(R.id.activity_tixian_bankcard_layout) //银行卡布局
            LinearLayout bankCardLayout;
    /**
     * Payout method sent as getWay. It is "1" by default and is switched by myClick and
     * onActivityResult. Only "2" requires a selected card before submitting.
     */
    private String getWay = "1";  //0-支付宝，1-微信，2-银联
    /**
     * Holds the balance as the server's text and is parsed as a float during validation. While it
     * is still "0", before the balance reply arrives, any positive amount fails the balance check.
     */
    private String money = "0";  // 余额

    @Override
    public int findViewByLayout() {
        return R.layout.activity_tixian;
    }

    @Override
    public void initData() {
        super.initData();
        setImmerseLayout();
        getBalanceById();
    }

    @Override
    public void addListener() {
        super.addListener();
    }

    @OnClick({R.id.btn_title_left, R.id.activity_tixian_wechat_layout, R.id.activity_tixian_alipay_layout
            , R.id.choose_bankcard_pay, R.id.choose_bankcard_pay_layout, R.id.activity_tixian_immediately,
            R.id.tv_tixian_record})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:  //返回
                onBackPressed();
                break;
            case R.id.activity_tixian_wechat_layout:  //微信
                // Exactly one of the three check marks is shown at a time, and each branch pairs
                // that choice with the matching getWay code.
                weChatImg.setVisibility(View.VISIBLE);
                alipayImg.setVisibility(View.GONE);
                bankCardImg.setVisibility(View.GONE);
                getWay = "1";
                break;
            case R.id.activity_tixian_alipay_layout: //支付宝
                alipayImg.setVisibility(View.VISIBLE);
                weChatImg.setVisibility(View.GONE);
                bankCardImg.setVisibility(View.GONE);
                getWay = "0";
                break;
            case R.id.choose_bankcard_pay_layout: //选择银行卡
                bankCardImg.setVisibility(View.VISIBLE);
                weChatImg.setVisibility(View.GONE);
                alipayImg.setVisibility(View.GONE);
                getWay = "2";
                break;
            case R.id.activity_tixian_immediately: //确认提现
                String price = edNeedMoney.getText() + "";
                // The checks run in order and stop at the first failure: a blank or lone "."
                // amount, then a non-positive amount, then a missing card when getWay is "2", then
                // an amount above the balance. For example, with money "30.5", typing 50 reaches
                // the last check and shows the insufficient-balance toast, while 20 is submitted.
                if (TextUtils.isEmpty(price) || ".".equals(price)) {
                    ToastUtils.showToast("请填写提现金额", 100);
                    return;
                } else if (Float.parseFloat(price) <= 0) {
                    ToastUtils.showToast("提现金额不能小于等于0", 100);
                    return;
                } else if ("2".equals(getWay) && TextUtils.isEmpty(bankCardId)) {
                    ToastUtils.showToast("请选择银行卡", 100);
                    return;
                } else if (Float.parseFloat(price) > Float.parseFloat(money)) {
                    ToastUtils.showToast("当前余额不足", 100);
                    return;
                } else {
                    // The field bankCardId is passed even for the non-card methods, where it may
                    // still be empty.
                    applicationForgetMoney(price, bankCardId);
                }
                break;
            case R.id.choose_bankcard_pay:  //跳转我的银行卡页面
                // The card row is made visible before the picker opens. The chosen card is filled
                // in later by onActivityResult under request code 101.
                bankCardLayout.setVisibility(View.VISIBLE);
                Intent intent = new Intent(this, MyBankCardActivity.class);
                intent.putExtra("from", "提现");
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_tixian_record:  //跳转提现记录
                mystartActivity(TiXianRecordActivity.class);
                break;

        }
    }

    /**
     * Card chosen in the picker. It is empty until one is returned, and becomes null if the result
     * lacks the extra; TextUtils.isEmpty treats null as no card.
     */
    private String bankCardId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data for request 101 is used, whatever the resultCode. When bankCardId
        // comes back empty, the screen falls back to the method coded "1" and its check mark.
        if (requestCode == 101 && data != null) {
            bankCardId = data.getStringExtra("bankCardId");
            String bankName = data.getStringExtra("bankName");
            String bankCode = data.getStringExtra("bankCode");
            cardName.setText(bankName);
            cardCode.setText("尾号" + bankCode + "储蓄卡");
            if (!TextUtils.isEmpty(bankCardId)) {
                bankCardImg.setVisibility(View.VISIBLE);
                weChatImg.setVisibility(View.GONE);
                alipayImg.setVisibility(View.GONE);
                getWay = "2";
            } else {
                weChatImg.setVisibility(View.VISIBLE);
                alipayImg.setVisibility(View.GONE);
                bankCardImg.setVisibility(View.GONE);
                getWay = "1";
            }
        }
    }

    /**
     * hander处理信息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created by the no-argument constructor while the activity is
            // constructed, so it runs on the main looper and the callbacks' UI work happens there.
            // Every message ends the loading indicator started by either request.
            stopLoading();
            switch (msg.what) {
                case Constants.CODE_OK://提现
                    // A null obj becomes the text "null". That text is not empty and fails to
                    // parse as an object, so it also ends in the generic error toast.
                    String tixinOk = "" + msg.obj;
                    LogUtil.e("提现", tixinOk);
                    if (!TextUtils.isEmpty(tixinOk)) {
                        try {
                            JSONObject object = new JSONObject(tixinOk);
                            // A flag of "200" finishes the screen, but the toast below can still
                            // show the reply's msg. If the flag is not "200" and msg is absent,
                            // getString("msg") throws and the catch shows the generic server error
                            // toast; a missing flag does the same.
                            if ("200".equals(object.getString("flag"))) {
                                finish();
                            }
                            if (object.has("msg") || !"200".equals(object.getString("flag"))) {
                                ToastUtils.showToast(object.getString("msg"), 100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常", 100);
                        }
                    } else {
                        ToastUtils.showToast("服务器异常", 100);
                    }
                    break;
                // CODE_YUE_OK must differ from the Constants values used by the other cases,
                // because equal constant labels in one switch would not compile.
                case CODE_YUE_OK://余额
                    String json = "" + msg.obj;
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject object = new JSONObject(json);
                            if ("200".equals(object.getString("flag"))) {
                                money = object.getString("data");
                                tvBanlance.setText(money);
                            } else {
                                ToastUtils.showToast(object.getString("msg"), 100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常", 100);
                        }
                    } else {
                        ToastUtils.showToast("服务器异常", 100);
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
     * 获取用户余额
     */
    private static final int CODE_YUE_OK = 10;

    /**
     * Posts the stored userId under the key id, sending an empty string when none is stored. Each
     * callback outcome becomes a handler message: the body under CODE_YUE_OK, or an error or
     * no-network code with no body.
     */
    private void getBalanceById() {
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String getYueUrl = "https://203.0.113.10:8080/app/api/user/getBankBalanceById";
        String keys[] = {"id"};
        String values[] = {userId};
        HttpConnectUtil.sendPost(getYueUrl, keys, values, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String json) {
                Message msg = handler.obtainMessage();
                msg.what = CODE_YUE_OK;
                msg.obj = json;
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
     * 提现接口
     */
    private void applicationForgetMoney(String price, String bankCardId) {
        startLoading();
        LogUtil.e("提现方式","getWay"+getWay);
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String userName = (String) SharedPreferencesUtils.getParam("userName", "");
        String userPhone = (String) SharedPreferencesUtils.getParam("userPhone", "");
        String driverUrl = "https://203.0.113.10:8080/app/api/user/withdrawal";
        // The keys and values arrays are matched by index, so the six entries must stay in the
        // same order. getWay is read from the field at call time, while bankCardId is the argument
        // passed by myClick. The reply comes back to the handler as CODE_OK.
        String keys[] = {"getWay", "userId", "userName", "phone", "price", "bankCardId"};
        String values[] = {getWay, userId, userName, userPhone, price, bankCardId};
        HttpConnectUtil.sendPost(driverUrl, keys, values, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String json) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = json;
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
}

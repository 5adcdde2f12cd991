/*
 * Second step of adding a bank card: it shows the issuing bank looked up from the card number,
 * asks for the phone number held by the bank and for agreement to the user terms, then forwards
 * all the collected values to AddBankCardActivity3. initData reads the name, number and
 * cardpackageId passed from step one. myClick toggles the agreement, fetches the agreement text,
 * or validates the input and moves on. Fetching the agreement posts a request whose callbacks
 * become messages for the handler, which stops the loading indicator and opens the text in
 * ProductParameterDetailsActivity.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.agent.smart.ProductParameterDetailsActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  使用协议
 * 银行卡绑定
 *
 */
public class AddBankCardActivity2 extends BaseActivity {

    @Bind(R.id.activity_add_card2_title)
    BaseTitleBar titleBar;

    @Bind(R.id.activity_add_card2_bankname)
    TextView bankName;

    @Bind(R.id.activity_add_card2_phone)
    EditText edPhone;

    @Bind(R.id.ck_aggress)
    CheckedTextView ck_aggress;

    /**
     * These hold values carried over from step one and forwarded unchanged to step three.
     */
    private String userName = "";
    private String bankAccount = "";

    private String cardpackageId = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_add_card2;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("添加银行卡");
        setImmerseLayout(titleBar.layout_title);

        userName = getIntent().getExtras().getString("userName");
        cardpackageId = getIntent().getExtras().getString("cardpackageId");
        // The spaces added by step one's formatter are stripped, so 1234 5678 90 is stored and
        // forwarded as 1234567890.
        bankAccount = getIntent().getExtras().getString("bankAccount").trim().replace(" ", "");

        // Only numbers longer than six characters get a bank lookup; otherwise initData does not
        // set bankName.
        if(bankAccount.length() > 6 ){
            // the first six digits identify the issuing bank
            String bin = bankAccount.substring(0 , 6);
            String nameOfBank = AssetsBankInfo.getNameOfBank(this, Long.parseLong(bin));

            // When the name has more than two dash-separated parts, only the first two are kept:
            // A-B-C becomes A-B, while A-B stays whole.
            String[] names = nameOfBank.split("-");
            if(names.length > 2){
                nameOfBank = names[0] + "-" + names[1];
            }

            bankName.setText(nameOfBank);
        }
    }

    @OnClick({R.id.btn_title_left , R.id.activity_add_card2_next , R.id.ck_aggress,R.id.tv_xieyi})
    public void myClick(View v){
        Bundle bundle;

        switch (v.getId()) {
            case R.id.btn_title_left :
                onBackPressed();
                break ;

            case R.id.ck_aggress:

                // CheckedTextView does not change its own state on click, so each click inverts it
                // here.
                if(ck_aggress.isChecked()){
                    ck_aggress.setChecked(false);
                }else{
                    ck_aggress.setChecked(true);
                }

                break;
            case R.id.tv_xieyi:

                systemParams();

                break;

            case R.id.activity_add_card2_next:

                // Agreement is checked before the phone number, so an unchecked box shows the
                // agreement prompt even when the phone field is empty.
                if(ck_aggress.isChecked()){

                    // The bank name is read back from the label, so it is whatever initData
                    // displayed.
                    String userBankName  = bankName.getText()+"";

                    String userPhone = edPhone.getText()+"";

                    if(TextUtils.isEmpty(userPhone)){
                        ToastUtils.showToast("请输入银行预留手机号",100);
                        break;
                    }

                    bundle = new Bundle();
                    bundle.putString("userName",userName);
                    bundle.putString("bankAccount",bankAccount);

                    bundle.putString("userBankName",userBankName);
                    bundle.putString("userPhone",userPhone);
                    bundle.putString("cardpackageId",cardpackageId);

                    mystartActivity(AddBankCardActivity3.class, bundle);
                    finish();

                }else{
                    ToastUtils.showToast("添加银行卡需同意用户协议！",100);
                }

                break;
        }
    }

    /**
     * Receives the outcome of systemParams as messages, so its work, including starting an
     * activity, runs on the thread that created the handler rather than inside the HTTP callback.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            // This runs for every message, so the indicator started by systemParams stops on
            // success, on error and with no network alike.
            stopLoading();

            String result = msg.obj+"";

            switch (msg.what){

                case Constants.CODE_OK:

                    LogUtil.e("系统参数",result);

                    if (!TextUtils.isEmpty(result)) {

                        JSONObject obj;
                        try {

                            obj = new JSONObject(result);

                            String flag = obj.getString("flag");

                            // Only a flag of 200 counts as success; any other flag shows the
                            // response's msg text.
                            if ("200".equals(flag)) {

                                String data = obj.getString("data");

                                if(!TextUtils.isEmpty(data)){

                                    Bundle bundle = new Bundle() ;
                                    bundle.putString("title","服务协议");
                                    bundle.putString("content",data);

                                    mystartActivity(ProductParameterDetailsActivity.class,bundle);

                                }else{
                                    ToastUtils.showToast("暂无相关信息",100);
                                }

                            } else {

                                String msgJson = obj.getString("msg");

                                ToastUtils.showToast(msgJson,100);

                            }

                        } catch (JSONException e) {
                            // A malformed response is only printed here, and the user sees no
                            // message, though loading has already stopped.
                            e.printStackTrace();
                        }

                    }

                    break;

                case Constants.CODE_ERROR:

                    ToastUtils.showToast("服务器异常",100);
                    break;

                case Constants.CODE_NONET:

                    ToastUtils.showToast("世界最远的距离就是没有网",100);
                    break;

            }

        }

    };

    private void systemParams() {
        // Starts the loading indicator, which the handler stops once any callback arrives.
        startLoading();

        String url = "https://203.0.113.10:8080/tywl/api/system/getCodeValue";

        String[] keypass = new String[] { "codeName" };
        // The request sends a single form field, codeName, with the fixed value 17.
        String[] valuepass = new String[] { "17" };

        HttpConnectUtil.sendPost(url, keypass, valuepass,
                new HttpConnectUtil.HttpCallbackListener() {
                    @Override
                    public void onSuccess(String response) {

                        // Each callback only posts a message with a result code, and the response
                        // body travels in obj only on success.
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

}

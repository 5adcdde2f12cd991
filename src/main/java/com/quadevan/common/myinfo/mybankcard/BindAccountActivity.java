/*
 * Binds a WeChat or Alipay account to a card pack. The "title" extra picks which kind, the user
 * types or confirms the account, and a single post sends it along with the stored user id. The
 * reply comes back through handler, which closes the screen when the server's flag is "200".
 */
package com.quadevan.common.myinfo.mybankcard;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.StringUtils;
import com.yu.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountActivity extends BaseActivity {

    @Bind(R.id.activity_bind_account_title)
    BaseTitleBar titleBar;
    @Bind(R.id.activity_bind_account_code)
    EditText account;
    @Bind(R.id.activity_bind_account_type)
    TextView accountType;
    /**
     * Set from extras in initData; title decides both the header text and whether the typed
     * account goes into alipay or wechat.
     */
    private String title;
    private String cardpackageId;
    /**
     * Only one of these is filled per submit; the other is sent as "".
     */
    private String alipay = "";
    private String wechat = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initData() {
        super.initData();
        title = getIntent().getExtras().getString("title");
        cardpackageId = getIntent().getExtras().getString("cardpackageId");
        accountType.setText(title);

        //有传入的账号则直接显示，否则提示输入
        String userAccount = getIntent().getExtras().getString("account");
        // A passed-in account is prefilled for editing; otherwise the field starts empty with a
        // hint.
        if(TextUtils.isEmpty(userAccount)){
            account.setHint("请输入账号");
        }else{
            account.setText(userAccount);
        }
        // Any title other than the exact WeChat label, including null, gets the Alipay heading.
        if("微信账号".equals(title)){
            titleBar.setTitle("绑定微信");
        }else{
            titleBar.setTitle("绑定支付宝");
        }
        setImmerseLayout(titleBar.layout_title);
    }

    @OnClick({R.id.btn_title_left,R.id.bind_immediately})
    public void myClick(View view){
        switch (view.getId()){
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.bind_immediately://立即绑定
                // Rejects an empty input before anything is stored or sent.
                if(StringUtils.isEmpty(account.getText().toString())){
                    ToastUtils.showToast("请输入绑定账号！",100);
                    return;
                }
                // For example, with title "微信账号" and input "abc", wechat becomes "abc" and alipay
                // stays "", so the post carries only the WeChat account.
                if(title.equals("微信账号")){
                    wechat = account.getText().toString();
                }else{
                    alipay = account.getText().toString();
                }
                sendCardInfoSer();
                break;
        }
    }

    /**
     *提交数据
     */
    private void sendCardInfoSer(){
        startLoading();
        // Reads the user id stored under "userId", passing "" as the default.
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] paramsName=new String[]{"createById","alipay","wechat","id"};
        // Values match paramsName by index, so cardpackageId is sent as id.
        String[] paramsValue=new String[]{userId,alipay,wechat,cardpackageId};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/user/saveMyBankCardPack",paramsName, paramsValue,new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String response) {
                stopLoading();
                Message m = handler.obtainMessage();
                m.what = Constants.CODE_OK;
                m.obj = response;
                handler.sendMessage(m);
            }

            @Override
            public void onError(Exception e) {
                Message m = handler.obtainMessage();
                m.what = Constants.CODE_ERROR;
                handler.sendMessage(m);
            }

            @Override
            public void notNet(){
                Message m = handler.obtainMessage();
                m.what = Constants.CODE_NONET;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Built while the activity is constructed, so it handles callback messages on that thread's
     * looper and can update views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            JSONObject obj;
            // Every message is logged before the switch, including error messages, whose null obj
            // logs as "null".
            String message = ""+msg.obj;
            LogUtil.e("BindAccountActivity",message);
            switch (msg.what) {
                case Constants.CODE_OK:
                    if(!TextUtils.isEmpty(message)){
                        try {
                            obj = new JSONObject(message);
                            // Both branches show the server's msg; only a flag of "200" also
                            // finishes the activity.
                            if("200".equals(obj.getString("flag"))){
                                ToastUtils.showToast(obj.getString("msg"),100);
                                finish();
                            }else{
                                ToastUtils.showToast(obj.getString("msg"),100);
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON only prints the stack trace, so the
                            // user sees no toast.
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
}

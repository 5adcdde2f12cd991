/*
 * Runs the last step of adding a bank card: the phone number passed in is shown masked, the user
 * requests an SMS code, and the typed code is sent with the card details. Requesting a code takes
 * two posts in order: the first fetches a value that getDataFromSer then sends as the secret. Each
 * network callback only posts a message to handler, which parses the JSON reply and decides what
 * comes next. A TimeCount shared by initData, the callbacks and onDestroy drives the send-code
 * button's countdown, resuming from MyApplication.time when the screen reopens within 60 seconds.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseDialog;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.MyApplication;
import com.yu.utils.ToastUtils;
import com.yu.utils.Verify;

import org.json.JSONException;
import org.json.JSONObject;

/********************************
 * 添加银行卡3-手机验证
 */
public class AddBankCardActivity3 extends BaseActivity{

    @Bind(R.id.activity_add_card3_write_code)
    EditText writeCode;
    @Bind(R.id.activity_add_card3_title)
    BaseTitleBar titleBar;
    @Bind(R.id.activity_add_card3_phone)
    TextView tvPhone;//手机号码
    @Bind(R.id.activity_add_card3_send_code)
    TextView sendCodej;

    /**
     * These are filled from the launching intent's extras in initData; the "" defaults are
     * replaced by whatever getString returns, so a missing extra leaves null here.
     */
    private String userName = "";
    private String bankAccount = "";
    private String userBankName = "";
    private String userPhone = "";
    private String cardpackageId = "";
    /**
     * Always assigned in initData, but started there only when a countdown is still running;
     * otherwise it stays idle until a request succeeds.
     */
    private TimeCount time;
    /**
     * Message codes for handler; as case labels in the same switch they must differ from
     * Constants.CODE_OK, CODE_ERROR and CODE_NONET, or the switch would not compile.
     */
    private static final int ADD_OK = 6;
    private static final int CODE_GET_CODE = 10;
    /**
     * Milliseconds left on the countdown, updated on every tick.
     */
    public long count;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_add_card3;
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("添加银行卡");
        setImmerseLayout(titleBar.layout_title);
        // getExtras() is dereferenced directly, so this screen requires the launching intent to
        // carry extras.
        userName =getIntent().getExtras().getString("userName");
        bankAccount = getIntent().getExtras().getString("bankAccount");
        userBankName = getIntent().getExtras().getString("userBankName");
        userPhone = getIntent().getExtras().getString("userPhone");
        cardpackageId = getIntent().getExtras().getString("cardpackageId");

        StringBuilder builder = new StringBuilder();
        // Masks indices 3 through 8 and keeps every other character; for example "12345678901"
        // becomes "123******01", and a number shorter than four characters is shown unchanged.
        for (int i=0;i < userPhone.length();i++) {
            char c = userPhone.charAt(i);
            //第4到第9位用*遮挡
            if(i > 2 && i < 9){
                builder.append('*');
            }else{
                builder.append(c);
            }
        }
        tvPhone.setText("本次操作需要短信确认，请输入"+builder.toString()+"收到的短信校正码");
        sendCodej.setText("获取验证码");
        sendCodej.setTextColor(getResources().getColor(R.color.white));
        sendCodej.setBackground( getResources().getDrawable(R.drawable.circle_edittext_blue));
        // MyApplication.time is compared as a millisecond timestamp; within 60 seconds of it the
        // countdown resumes instead of waiting for a new request.
        if(System.currentTimeMillis()-MyApplication.time<60*1000) {//不到60秒需要读秒
            // Elapsed time is rounded down to whole seconds but kept in milliseconds: 23,456 ms
            // elapsed gives 23,000, so the timer runs for MyApplication.time2 minus 23,000 ms.
            long temp=(System.currentTimeMillis()-MyApplication.time)/1000*1000;
            time = new TimeCount(MyApplication.time2-temp, 1000);//构造CountDownTimer对象
            time.start();
        }else{
            // A full 60-second countdown with one-second ticks, not started here; the success
            // callbacks of getDataFromSer and sendCardInfoSer start it.
            time = new TimeCount(60*1000, 1000);//构造CountDownTimer对象
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update the button once the activity is destroyed.
        time.cancel();
    }

    @OnClick({R.id.btn_title_left,R.id.activity_add_card3_complete,R.id.activity_add_card3_send_code})
    public void myClick(View view){
        // All three ids wired by the view binder arrive here; any other id falls through the
        // switch and does nothing.
        switch(view.getId()){
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.activity_add_card3_send_code://获取验证码
                // Checks the phone number taken from the extras, not any input on this screen,
                // before starting the two-step code request.
                if(TextUtils.isEmpty(userPhone)){
                    ToastUtils.showToast("请填写手机号",100);
                }else if(Verify.isMobileNum(userPhone)){
                    getTimeCode(userPhone);
                }else{
                    ToastUtils.showToast("请输入正确的手机号",100);
                }
                break;
            case R.id.activity_add_card3_complete://完成
                // Concatenation turns the EditText content into a String; only an empty code is
                // rejected locally, and everything else is left to the server.
                String code = ""+writeCode.getText();
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showToast("请输入短信验证码",100);
                }else{
                    sendCardInfoSer(code);
                }
                break;
        }
    }

    /**
     *获取时间戳
     */
    private void getTimeCode(String userPhone){
        // First of the two requests: on success the raw reply reaches handler as
        // Constants.CODE_OK, whose case calls getDataFromSer with the reply's msg.
        startLoading();
        String[] paramsName=new String[]{"phone"};
        String[] paramsValue=new String[]{userPhone};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/login/getCurSysTimestamp",paramsName, paramsValue,new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String response) {
                // Loading is stopped here and again in handler; the error paths rely on handler
                // alone.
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
     *通过时间戳获取验证码
     */
    private void getDataFromSer(String timeCode){
        startLoading();
        String[] paramsName=new String[]{"phone","msgCodeType","secret"};
        // The value returned by getTimeCode is sent as secret, together with the fixed msgCodeType
        // value exactly as written.
        String[] paramsValue=new String[]{userPhone,"login ",timeCode};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/login/getMsgCode",paramsName, paramsValue,new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String response) {
                stopLoading();
                // The countdown begins only once the code request succeeds, and its onTick
                // disables the button.
                time.start();
                Message m = handler.obtainMessage();
                m.what = CODE_GET_CODE;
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
     *添加银行卡
     */
    private void sendCardInfoSer(String code){
        startLoading();
        String[] paramsName=new String[]{"packId","cardType","cardNum","phone","cardPeople","msgCode"};
        // Values line up by index with paramsName, so cardType carries userBankName and cardPeople
        // carries userName; both arrays must keep the same length and order.
        String[] paramsValue=new String[]{cardpackageId,userBankName,bankAccount,userPhone,userName,code};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/user/addMyBankCard",paramsName, paramsValue,new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String response) {
                stopLoading();
                time.start();
                Message m = handler.obtainMessage();
                m.what = ADD_OK;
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
     * Created while the activity is constructed, so messages from the HTTP callbacks are handled
     * on that thread's looper, where the views can be updated.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            JSONObject obj;
            // Concatenation turns a null obj into "null", which is not empty and fails JSON
            // parsing, ending in the server-error toast; error and no-network messages carry no
            // obj but never parse it.
            String message = ""+msg.obj;
            switch (msg.what) {
                case Constants.CODE_OK://获取验证码前时间戳
                    LogUtil.e("验证码前获取时间戳",message);
                    if(!TextUtils.isEmpty(message)){
                        try {
                            obj = new JSONObject(message);
                            // A flag of "200" means msg holds the value to pass on to
                            // getDataFromSer; any other flag shows msg as the error text.
                            if("200".equals(obj.getString("flag"))){
                                getDataFromSer(obj.getString("msg"));
                            }else{
                                ToastUtils.showToast(obj.getString("msg"),100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常",100);
                        }
                    }
                    break;
                case CODE_GET_CODE:
                    LogUtil.e("获取验证码",message);
                    if(!TextUtils.isEmpty(message)){
                        try {
                            obj = new JSONObject(message);
                            String backMsg = obj.getString("msg");
                            // Both branches show the server's msg, so the outcome reaches the user
                            // only as that text.
                            if("200".equals(obj.getString("flag"))){
                                ToastUtils.showToast(backMsg,100);
                            }else{
                                ToastUtils.showToast(backMsg,100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常",100);
                        }
                    }
                    break;
                case ADD_OK:
                    LogUtil.e("添加成功",message);
                    if(!TextUtils.isEmpty(message)){
                        try {
                            obj = new JSONObject(message);
                            String backMsg = obj.getString("msg");
                            // On success the screen closes; on failure it stays open so the code
                            // can be entered again.
                            if("200".equals(obj.getString("flag"))){
                                ToastUtils.showToast(backMsg,100);
                                finish();
                            }else{
                                ToastUtils.showToast(backMsg,100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常",100);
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

    /**
     * 计时类
     *
     */
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total length and countDownInterval the spacing between ticks, both
         * in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button's enabled look and makes it clickable again once the countdown
            // ends.
            sendCodej.setText("重新获取验证码");
            sendCodej.setTextColor(getResources().getColor(R.color.white));
            sendCodej.setBackground(getResources().getDrawable(R.drawable.circle_edittext_blue));
            sendCodej.setClickable(true);
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Blocking clicks on every tick keeps a new code request from starting while the
            // countdown runs.
            sendCodej.setClickable(false);
            count = millisUntilFinished;
            // Whole seconds left, by integer division; for example, 59,400 ms shows as 59.
            sendCodej.setText(millisUntilFinished / 1000 + "秒后重发");
            sendCodej.setTextColor(getResources().getColor(R.color.gary_6f));
            sendCodej.setBackground(getResources().getDrawable(R.drawable.circle_edittext_garyd7));
        }
    }

    /**
     * Shows the complete dialog and, two seconds later, opens MyBankCardActivity through a Handler
     * on the current thread.
     */
    private void showCompleteDialog(){
        BaseDialog.creatDialog(this,R.layout.dialog_complete, Gravity.CENTER);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mystartActivity(MyBankCardActivity.class);
            }

        }, 2000);
    }

}

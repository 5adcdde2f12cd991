/*
 * Runs a phone-number login where an SMS code can only be requested after a picture-code check and
 * a server timestamp. It then signs the user in and opens a screen chosen by the returned user
 * type. Every request method calls startLoading, posts through HttpConnectUtil, and has its
 * callback hand the response to the handler as a Message whose what names the step. handleMessage
 * stops the loading indicator and starts the next step. The SMS chain runs getCodeDialog,
 * getImgCode, getImgCodeTest, getTimeCode and getDataFromSer, then starts the TimeCount countdown.
 * The phone field and the getCode view are shared between the click handlers, the dialog and the
 * handler cases.
 */
package com.quadevan.logisticsdriver.login;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.agent.FirstPageActivity;
import com.quadevan.bean.UserBean;
import com.quadevan.common.HomeDriverActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseDialog;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.MyApplication;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.Verify;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * 获取验证码按钮
     */
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    /**
     * 输入手机号
     */
    @Bind(R.id.et_input_tel)
    EditText et_input_tel;
    /**
     * 输入短信验证码
     */
    @Bind(R.id.et_input_code)
    EditText et_input_code;
    /**
     * 登录按钮
     */
    @Bind(R.id.btn_login)
    Button btn_login;
    /**
     * Phone number captured from the input when a button is tapped. getTimeCode, getDataFromSer
     * and loginApp read this stored copy later, not the live text.
     */
    private String phone = "";
    /**
     * 标题栏
     */
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    /**
     * 去注册
     */
    @Bind(R.id.to_regist)
    TextView toRegist;
    // 获取倒计时时间，验证码前获取时间
    private static final int CODE_GET_TIME = 10;
    // 获取验证码返回值
    private static final int CODE_GET_CODE = 12;
    // 登錄
    private static final int LOGIN = 14;
    // 验证图形验证码
    private static final int GET_CODE_IMG_TEST = 16;
    /**
     * Countdown that locks the get-code button. It is created in initData, so it exists before any
     * handler case calls start.
     */
    private TimeCount time;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_logisticsdriver_login;
    }

    @Override
    public void initData() {
        titlebar.setTitle("登录");
        setImmerseLayout(titlebar.layout_title);
        titlebar.setLeftLayoutVisibility(View.GONE);

        // Resumes an earlier countdown when less than 60 seconds have passed since
        // MyApplication.time.
        if ((System.currentTimeMillis() - MyApplication.time) < 60000) {// 距上次获取验证码不足一分钟，继续上次的倒计时
            long elapsed = System.currentTimeMillis() - MyApplication.time;
            // Integer division rounds the elapsed time down to whole seconds. For example, 12,345
            // ms becomes 12,000.
            long elapsedWholeSeconds = elapsed / 1000 * 1000;
            // Remaining time is MyApplication.time2 minus the whole elapsed seconds. If time2 is
            // 60,000 and 12,345 ms have passed, the timer runs for 48,000 ms.
            time = new TimeCount(MyApplication.time2 - elapsedWholeSeconds, 1000);
            time.start();
        } else {
            // The fresh 60-second timer is only built here. It is started later, when the server
            // confirms an SMS code was sent.
            time = new TimeCount(60000, 1000);
        }

    }

    // 监听
    @OnClick({R.id.btn_get_code, R.id.btn_login, R.id.to_regist})
    public void myClick(View view) {
        // Both the get-code and login paths re-read the phone input into the phone field before
        // any request, so later steps use this value.
        switch (view.getId()) {
            case R.id.btn_get_code:// 获取验证码
                phone = et_input_tel.getText() + "";
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请填写手机号", 100);
                } else {
                    // An empty number and a number rejected by Verify.isMobileNum get different
                    // prompts. The dialog opens only for a valid number.
                    if (Verify.isMobileNum(phone)) {
                        getCodeDialog();
                    } else {
                        ToastUtils.showToast("请输入正确的手机号", 100);
                    }
                }
                break;
            case R.id.btn_login:// 登录
                phone = et_input_tel.getText() + "";
                String inCode = et_input_code.getText() + "";
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请填写手机号", 100);
                } else if (TextUtils.isEmpty(inCode)) {
                    ToastUtils.showToast("请输入验证码", 100);
                } else {
                    // On the login path, an invalid number also clears the phone input. The code
                    // input is kept.
                    if (Verify.isMobileNum(phone)) {
                        loginApp(inCode);
                    } else {
                        et_input_tel.setText("");
                        ToastUtils.showToast("请输入合法的账号", 100);
                    }

                }

                break;
            case R.id.to_regist:
                // The register target depends on the "from" extra. "经纪人" opens InfoActivity, and
                // any other value, including none, opens DriverInfoActivity1.
                mystartActivity("经纪人".equals(getIntent().getStringExtra("from")) ? InfoActivity.class : DriverInfoActivity1.class);
                break;
            default:
                break;
        }
    }

    /**
     * All network callbacks post here, so the UI updates in handleMessage run on the thread that
     * owns this handler, not on the callback's thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so every message, whatever its what value, ends the loading
            // indicator that the request started.
            stopLoading();
            String message = msg.obj + "";

            switch (msg.what) {
                case Constants.CODE_OK:
                    // Puts the picture-code bitmap into the dialog's image view. This relies on
                    // getCodeDialog having assigned getCode before it called getImgCode.
                    if (msg.obj != null) {
                        Bitmap bm = (Bitmap) msg.obj;
                        getCode.setImageBitmap(bm);
                    }
                    break;
                case CODE_GET_TIME:// 获取验证码前时间
                    LogUtil.e("验证码前获取时间戳", message);
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(message);
                            if ("200".equals(jsonObject.getString("flag"))) {
                                // A "200" flag means the msg field carries the timestamp, which is
                                // passed on as the secret for the SMS request.
                                getDataFromSer(jsonObject.getString("msg"));
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"), 100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case CODE_GET_CODE:// 获取验证码
                    LogUtil.e("获取验证码", message);
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(message);
                            String msg1 = jsonObject.getString("msg");
                            // The countdown starts only when the server reports the SMS as sent.
                            // The server's message is shown whether or not it succeeded.
                            if ("200".equals(jsonObject.getString("flag"))) {
                                time.start();// 开始计时
                            }
                            ToastUtils.showToast(msg1, 100);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case LOGIN:// 登陆
                    LogUtil.e("登陆", message);
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        UserBean userBean = null;
                        try {
                            // A malformed body leaves userBean null, which is reported as a server
                            // error and ends this case before any field is read.
                            userBean = gson.fromJson(message, UserBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (userBean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        if ("200".equals(userBean.getFlag())) {
                            UserBean.UserEntity data = userBean.getData();
                            UserBean.LoginEntity login = userBean.getRows();
                            // Stores the session digest, user id, nickname, login name, user type
                            // and the isOverData flag so other screens can read them after login.
                            SharedPreferencesUtils.setParam("clientDigest", login.getClientDigest());
                            SharedPreferencesUtils.setParam("userId", data.getId());
                            SharedPreferencesUtils.setParam("userName", data.getNickName());
                            SharedPreferencesUtils.setParam("userPhone", data.getLoginName());
                            SharedPreferencesUtils.setParam("userType", login.getUserType());
                            SharedPreferencesUtils.setParam("isOverData", login.getIsOverData());

                            String isOverData = login.getIsOverData();
                            // Routes by user type and isOverData. Type "0" with "false" opens
                            // InfoActivity and keeps this screen. Type "0" with any other value
                            // opens FirstPageActivity and finishes. Other types follow the same
                            // pattern with DriverInfoActivity1 and HomeDriverActivity.
                            if ("0".equals(login.getUserType())) {
                                if ("false".equals(isOverData)) {
                                    mystartActivity(InfoActivity.class);
                                } else {
                                    mystartActivity(FirstPageActivity.class);
                                    finish();
                                }
                            } else {
                                if ("false".equals(isOverData)) {
                                    mystartActivity(DriverInfoActivity1.class);
                                } else {
                                    mystartActivity(HomeDriverActivity.class);
                                    finish();
                                }
                            }

                            // 设置别名超时（6002）时，20 秒后重试
                            JPushInterface.setAlias(LoginActivity.this, data.getId(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int code, String alias, Set<String> tags) {
                                    // On result code 6002 the alias call is queued again through
                                    // MSG_SET_ALIAS. The retry then reads the user id from saved
                                    // preferences.
                                    if (6002 == code) {
                                        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS), 1000 * 20);
                                    }
                                }
                            });// 设置别名

                        }
                        // Shows the server's message on both success and failure flags.
                        ToastUtils.showToast(userBean.getMsg(), 100);
                    }
                    break;
                case MSG_SET_ALIAS:
                    // Uses the user id saved at login, so this retry does not need the earlier
                    // response.
                    String userId = (String) SharedPreferencesUtils.getParam("userId", "");
                    JPushInterface.setAlias(LoginActivity.this, userId, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                            if (6002 == code) {
                                // Each 6002 result schedules another attempt 20 seconds later.
                                // Retries continue until a different code comes back.
                                handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS), 1000 * 20);
                            }
                        }
                    });// 重新设置别名

                    break;

                case GET_CODE_IMG_TEST:// 图形验证码验证是否通过
                    LogUtil.e("验证图形验证码", message);
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(message);
                            String flag = jsonObject.getString("flag");
                            if ("200".equals(flag)) {
                                // A passed picture check moves on to fetching the server
                                // timestamp, which is the next step before the SMS request.
                                getTimeCode();
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"), 100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 验证码
     */
    private ImageView getCode;
    /**
     * Message code for alias retries. It must differ from the other what values handled in the
     * switch.
     */
    private static final int MSG_SET_ALIAS = 100;

    /**
     * 显示图形验证码对话框
     */
    private void getCodeDialog() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_get_code, Gravity.CENTER);
        Window window = dialog.getWindow();
        ImageView close = (ImageView) window.findViewById(R.id.dialog_get_code_close);
        final EditText editText = (EditText) window.findViewById(R.id.dialog_get_code_edit);
        // Assigned before getImgCode runs, because the CODE_OK case writes the bitmap into this
        // view.
        getCode = (ImageView) window.findViewById(R.id.dialog_get_code_get);
        TextView getText = (TextView) window.findViewById(R.id.dialog_get_code_sure);

        // Loads a picture code as soon as the dialog appears. Tapping the image, set up below,
        // loads a new one.
        getImgCode();
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        getText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String code = editText.getText() + "";
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码", 100);
                } else {
                    // The entered code is sent for checking and the dialog closes at once. A wrong
                    // code is reported by the GET_CODE_IMG_TEST case, and the user must tap
                    // get-code again.
                    getImgCodeTest(code);
                    dialog.dismiss();
                }
            }
        });

        getCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getImgCode();

            }
        });

    }

    /**
     * 获取图形验证码
     */
    private void getImgCode() {
        startLoading();
        String path = "https://203.0.113.10:8080/tywl/validateCodeServlet";// 验证码路径
        // The image callback delivers a Bitmap. Success posts it under CODE_OK, and errors or no
        // network post only a status code.
        HttpConnectUtil.loadNetImage(path, new HttpConnectUtil.HttpCallbackListener1() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = bitmap;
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
     * 验证图形验证码
     */
    private void getImgCodeTest(String code) {
        startLoading();
        String path = "https://203.0.113.10:8080/tywl/api/login/validateCode";// 验证图形验证码路径

        // Posts the typed picture code as the single "code" form field. The raw response is
        // handled under GET_CODE_IMG_TEST.
        HttpConnectUtil.sendPost(path, new String[]{"code"}, new String[]{code}, new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = GET_CODE_IMG_TEST;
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

    /**
     * 获取时间戳
     */
    private void getTimeCode() {
        startLoading();
        String path = "https://203.0.113.10:8080/tywl/api/login/getCurSysTimestamp";

        LogUtil.e("时间戳手机号", phone + "===");

        // Sends the stored phone number to get a server timestamp. The reply goes to the
        // CODE_GET_TIME case, which passes it on to getDataFromSer.
        HttpConnectUtil.sendPost(path, new String[]{"phone"}, new String[]{phone}, new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = CODE_GET_TIME;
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

    /**
     * 获取验证码
     */
    private void getDataFromSer(String timeMsg) {
        startLoading();
        String path = "https://203.0.113.10:8080/tywl/api/login/getMsgCode";

        LogUtil.e("验证码手机号", phone + "===");
        LogUtil.e("验证码时间戳", timeMsg + "===");

        // Sends the phone, the type value "login " (which includes a trailing space) and the
        // timestamp as "secret". The response is handled under CODE_GET_CODE.
        HttpConnectUtil.sendPost(path, new String[]{"phone", "msgCodeType", "secret"}, new String[]{phone, "login ",
                timeMsg}, new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = CODE_GET_CODE;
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

    /**
     * 登录
     */
    private void loginApp(String msgCode) {
        startLoading();
        String path = "https://203.0.113.10:8080/tywl/api/login/login";

        Bundle bundle = getIntent().getExtras();
        // Maps the "from" extra to the server's user type. "经纪人" becomes "0", and any other value
        // becomes "1".
        String userType = bundle.getString("from");
        if ("经纪人".equals(userType)) {
            userType = "0";
        } else {
            userType = "1";
        }

        // Posts the phone, the SMS code and the user type. The JSON reply is parsed into a
        // UserBean in the LOGIN case.
        HttpConnectUtil.sendPost(path, new String[]{"phone", "msgCode", "userType"}, new String[]{phone, msgCode,
                userType}, new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = LOGIN;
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

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Takes the total duration and the tick interval in milliseconds. Both uses in this class
         * tick once per second.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is unlocked and its label asks the user to
            // request a new code.
            btn_get_code.setText("重新获取验证码");
            btn_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and shows the whole seconds left. For
            // example, 47,900 ms shows as "47秒".
            btn_get_code.setClickable(false);
            count = millisUntilFinished;
            btn_get_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Milliseconds left in the countdown, updated on each tick. It keeps its last value after the
     * timer finishes.
     */
    public long count;
}

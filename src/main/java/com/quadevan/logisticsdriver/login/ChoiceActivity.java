/*
 * Fetches one system parameter from the server when the screen opens and stores it locally, then
 * lets the user pick one of two roles and opens LoginActivity with that role. initData posts the
 * request, and its success callback hands the raw response text to the handler as message 1. The
 * handler parses the response and writes the preference only when the flag is "200". Error and
 * no-network callbacks are empty, so the stored value keeps whatever it held before.
 */
package com.quadevan.logisticsdriver.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.SharedPreferencesUtils;

import org.json.JSONObject;

/**
 * 选择身份：经纪人或司机，再去登录
 */
public class ChoiceActivity extends BaseActivity {

    @Override
    public int findViewByLayout() {
        return R.layout.activity_logisticsdriver_choice;
    }

    /**
     * 客服电话：系统参数 20，存为 kfPhone，首页的客服按钮读它
     */
    @Override
    public void initData() {
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/system/getCodeValue", new String[]{"codeName"}, new String[]{"20"}, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // Wrapping the result in a Message sends it to handleMessage on the thread the
                // handler was created on, which is the thread that built the activity. The what
                // code 1 is not checked there.
                Message msg = handler.obtainMessage(1, result);
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void notNet() {
            }
        });
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Appending "" turns the object into a string, and a null result becomes "null".
                // That fails to parse as JSON and ends in the catch below.
                JSONObject object = new JSONObject(msg.obj + "");
                // Only flag "200" stores the value. Any other flag, a missing key or malformed
                // JSON leaves kfPhone unchanged.
                if ("200".equals(object.getString("flag"))) {
                    SharedPreferencesUtils.setParam("kfPhone", object.getString("data"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void addListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two buttons below get this listener, and each fills "from". A click
                // from any other view would start LoginActivity with no "from" extra.
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    case R.id.btn_jjren:
                        bundle.putString("from", "经纪人");
                        break;
                    case R.id.btn_driver:
                        bundle.putString("from", "司机");
                        break;
                }
                // LoginActivity gets "from" as an extra holding the Chinese label for broker or
                // for driver.
                mystartActivity(LoginActivity.class, bundle);
            }
        };
        findViewById(R.id.btn_jjren).setOnClickListener(listener);
        findViewById(R.id.btn_driver).setOnClickListener(listener);
    }
}

/*
 * Settings screen that shows the app's version and, when the about-us row is tapped, fetches
 * about-us text from the system-parameter API. The request callbacks post each outcome to the
 * handler, which stops the loading state and either opens ProductParameterDetailsActivity with the
 * text or shows a toast. Each tap starts a new request.
 */
package com.quadevan.common.myinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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

public class SettingActivity extends BaseActivity {


    @Bind(R.id.activity_setting_version)
    TextView tvVersion;
    @Bind(R.id.activity_setting_title)
    BaseTitleBar titleBar;
    @Bind(R.id.activity_setting_about_us)
    TextView aboutUs;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so the loading started in systemParams ends whatever the
            // outcome.
            stopLoading();
            // Built before the switch but read only for CODE_OK, the one case whose message
            // carries obj.
            String info = "" + msg.obj;
            switch (msg.what) {
                case Constants.CODE_OK:
                    //请求成功
                    LogUtil.e("系统参数", info);
                    if (!TextUtils.isEmpty(info)) {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            // getString throws JSONException when a key is missing, so a reply
                            // without flag, data or msg goes to the server-error toast in the
                            // catch.
                            if ("200".equals(jsonObject.getString("flag"))) {
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "关于我们");
                                    bundle.putString("content", data);
                                    // The title and content keys are what the opened screen is
                                    // handed to display.
                                    mystartActivity(ProductParameterDetailsActivity.class, bundle);
                                } else {
                                    ToastUtils.showToast("暂无相关信息", 100);
                                }

                            } else {
                                // For any flag other than "200", the server's own msg text is
                                // shown.
                                ToastUtils.showToast(jsonObject.getString("msg"), 100);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常", 100);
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
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("设置");
        setImmerseLayout(titleBar.layout_title);
        // An empty version string leaves only the fixed label shown.
        String verionnumb = getAppVersionName(this);

        tvVersion.setText("通运卡车" + verionnumb);
    }

    /**
     * Returns the versionName from this package's PackageInfo. A lookup failure is caught and an
     * empty or null name gives "", so the result is never null.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Back and about-us share this method; the default branch ignores any other id.
     */
    @OnClick({R.id.btn_title_left, R.id.activity_setting_about_us})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.activity_setting_about_us:
                systemParams();
                break;

            default:

                break;
        }

    }

    private void systemParams() {
        startLoading();
        // Keys and values are parallel arrays paired by index, so here the single field codeName
        // is sent with the value 19.
        String[] keypass = {"codeName"};
        String[] valuepass = {"19"};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/system/getCodeValue", keypass,
                valuepass, new HttpConnectUtil.HttpCallbackListener() {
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

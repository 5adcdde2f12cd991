/*
 * Handles a forced logout when the account is signed in elsewhere. It calls
 * ActivityCollector.finishAll, wipes preferences but keeps the service phone, clears the session
 * id and opens the login screen in a new task with a role label.
 */
package com.quadevan.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadevan.logisticsdriver.login.LoginActivity;
import com.yu.utils.ActivityCollector;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

public class OfflineReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before ClearData erases userType; "0" gives the agent label, anything else the
        // driver label.
        String from = "0".equals(SharedPreferencesUtils.getParam("userType", "")) ? "经纪人" : "司机";
        Object kfPhone = SharedPreferencesUtils.getParam("kfPhone", "");
        ToastUtils.showToast("当前账号在别处登录", 100);
        ActivityCollector.finishAll();
        SharedPreferencesUtils.ClearData();
        SharedPreferencesUtils.setParam("kfPhone", kfPhone);
        //意图的跳转
        Intent intent2 = new Intent(context, LoginActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("from", from);
        context.startActivity(intent2);
        //清空sessionId
        HttpConnectUtil.SESSID = "";
    }
}

/*
 * Agent home screen: on start it fetches the user's info, caches it in shared preferences and
 * shows the circular head image, and its five buttons open other screens or offer to call the
 * support number. The network callback hands each outcome to a main-thread Handler as a message,
 * so parsing, toasts and image loading run there. Calling goes through a confirm dialog, then a
 * runtime CALL_PHONE check whose answer comes back later in onRequestPermissionsResult, which
 * relies on kfPhone having been stored in a field at click time. Back must be pressed twice within
 * one second to finish.
 */
package com.quadevan.agent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.agent.daibaojia.DaiBaoJiaActivity;
import com.quadevan.agent.daibaojia.DriverListActivity;
import com.quadevan.agent.smart.SmartFirstPageActivity;
import com.quadevan.bean.UserInfoBean;
import com.quadevan.common.myinfo.UserInfoActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.DialogUtils;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

public class FirstPageActivity extends BaseActivity{
    @Bind(R.id.agent_bg_layout)
    FrameLayout agent_bg_layout;
    @Bind(R.id.agent_firstpage_driver_list)
    TextView diverList;
    @Bind(R.id.agent_firstpage_daibaojia)
    TextView daibaojia;
    @Bind(R.id.agent_firstpage_smart)
    TextView smart;
    @Bind(R.id.agent_firstpage_call)
    TextView callPhone;
    @Bind(R.id.agent_firstpage_head)
    ImageView headImg;

    /**
     * Request code that ties the CALL_PHONE permission request to its result callback.
     */
    private final int CALL_CODE=10;//拨打电话

    @Override
    public int findViewByLayout() {
        return R.layout.activity_agent_firstpage;
    }

    private UserInfoBean.UserInfoEntity data;

    @Override
    public void initData() {
        // Sets up the immersive layout on the top frame before base initialization; the user info
        // request is sent last.
        setImmerseLayout(agent_bg_layout);
        super.initData();
        getUserInfo();
    }

    /**
     * Reloads the head image from the relative path saved under headImg, appended to the server's
     * base path, so a photo saved by another screen shows here.
     */
    private void updataHead(){
        String headImgstr= (String) SharedPreferencesUtils.getParam("headImg","");
        GlideImageLoadUtils.showImageViewToCircle(this, R.drawable.icon_circle_logo,
                "https://203.0.113.10:8080/tywl/"+headImgstr, headImg);
    }

    @OnClick({R.id.agent_firstpage_driver_list,R.id.agent_firstpage_daibaojia,R.id.agent_firstpage_smart,R.id.agent_firstpage_call,R.id.agent_firstpage_head})
    public void myClick(View view){
        // All five bound views route here; the head opens user info with request code 101, whose
        // return triggers updataHead in onActivityResult.
        switch (view.getId()){
            case R.id.agent_firstpage_head:
                Intent intent1=new Intent(this, UserInfoActivity.class);
                startActivityForResult(intent1,101);
                break;
            case R.id.agent_firstpage_daibaojia:
                mystartActivity(DaiBaoJiaActivity.class);
                break;
            case R.id.agent_firstpage_driver_list:
                // The driver list is told through the from extra that it was opened from the home
                // page.
                Bundle bundle=new Bundle();
                bundle.putString("from","首页");
                mystartActivity(DriverListActivity.class,bundle);
                break;
            case R.id.agent_firstpage_call:
                // Read into the field rather than a local so the permission callback, which runs
                // later, dials the same number.
                kfPhone = (String) SharedPreferencesUtils.getParam("kfPhone", "");
                DialogUtils.showDialogCallPhone("客服：" + kfPhone, "是否拨打电话？" , FirstPageActivity.this, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Below Android 6.0 the permission is granted at install, so only newer
                        // versions check and may ask; if asked, dialing continues in
                        // onRequestPermissionsResult.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            if (ContextCompat.checkSelfPermission(FirstPageActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat
                                        .requestPermissions(
                                                FirstPageActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                CALL_CODE);
                            } else {
                                // An empty number shows a toast instead of starting a call with a
                                // bare tel: URI.
                                if(!TextUtils.isEmpty(kfPhone)) {
                                    callPhone();
                                } else{
                                    ToastUtils.showToast("电话号码不能为空",100);
                                }
                            }
                        } else{
                            if(!TextUtils.isEmpty(kfPhone)) {
                                callPhone();
                            } else{
                                ToastUtils.showToast("电话号码不能为空",100);
                            }
                        }
                    }
                });
                break;
            case R.id.agent_firstpage_smart:
                mystartActivity(SmartFirstPageActivity.class);
                break;
        }
    }

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first result is read because only CALL_PHONE is requested; an empty array, as
        // when the request is interrupted, is ignored.
        if(requestCode == CALL_CODE && grantResults != null && grantResults.length > 0)
        {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if(!TextUtils.isEmpty(kfPhone)) {
                    callPhone();
                } else{
                    ToastUtils.showToast("电话号码不能为空",100);
                }
            } else
            {
                ToastUtils.showToast("电话权限未开启，拨打电话功能将不能正常使用请在手机授权管理中开启" , 2500);
            }
        }
    }

    private String kfPhone="";
    private void callPhone(){
        // ACTION_CALL dials at once without the dialer asking first, which is why CALL_PHONE must
        // be held before this runs.
        Intent intent= new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" +kfPhone);
        intent.setData(data);
        startActivity(intent);
    }

    private void getUserInfo(){
        startLoading();
        // The stored user id is posted as the only form field, id; an empty string is sent if none
        // was saved.
        String userId= (String) SharedPreferencesUtils.getParam("userId", "");
        String[] keypass = {"id"};
        String[] valuepass = {userId};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/user/getInfoById", keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // Each callback only packages its outcome as a message, so the handling happens on
                // the Handler's thread rather than the callback's.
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

    /**
     * Created without a Looper argument while the activity is constructed, so it binds to the main
     * thread's Looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Loading is stopped for every outcome. msg.obj is set only on success, so for errors
            // result becomes the text null, which those branches never read.
            stopLoading();
            String result = ""+ msg.obj;
            switch (msg.what) {
                case Constants.CODE_OK://用户信息
                    LogUtil.e("用户信息" , result);
                    if(!TextUtils.isEmpty(result)){
                        Gson gson=new Gson();
                        UserInfoBean b = null;
                        try {
                            b = gson.fromJson(result, UserInfoBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A null bean covers both malformed JSON, whose exception is caught above,
                        // and a body that parses to nothing.
                        if (b == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        String flag=b.getFlag();
                        // Flag 200 means success: the user entity is cached as an object along
                        // with its state, and the photo path, when present, is saved for
                        // updataHead and shown now. Any other flag shows the server's own message.
                        if("200".equals(flag)){
                            UserInfoBean.UserInfoEntity data = b.getData();
                            SharedPreferencesUtils.setObjectToShare("user" ,data);
                            SharedPreferencesUtils.setParam("userInfoState" , data.getState());
                            UserInfoBean.headImgEntity infoEntity = b.getRows();
                            if(infoEntity != null){
                                String str = infoEntity.getPhoto();
                                if(!TextUtils.isEmpty(str)){
                                    SharedPreferencesUtils.setParam("headImg", str);
                                    GlideImageLoadUtils.showImageViewToCircle(FirstPageActivity.this, R
                                            .drawable.icon_circle_logo, "https://203.0.113.10:8080/tywl/"+str, headImg);
                                }
                            }
                        } else{
                            ToastUtils.showToast(b.getMsg(),100);
                        }
                    }
                    break;
                case Constants.CODE_ERROR://服务器异常
                    ToastUtils.showToast("服务器异常",100);
                    break;
                case Constants.CODE_NONET://没有网
                    ToastUtils.showToast("世界最远的距离就是没有网",100);
                    break;
            }
        };
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after request 101 regardless of resultCode.
        if (requestCode==101) {
            updataHead();
        }
    }

    /**
     * Time of the last unconfirmed back press; starting at 0 puts the first press far outside the
     * window, so it only shows the toast.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 5000 ms sets firstTime to 5000; a second press at 5800 is 800 ms
            // later and finishes, while one at 6200 is 1200 ms later, shows the toast again and
            // resets firstTime to 6200.
            if (secondTime - firstTime <= 1000) {// 如果两次按键时间间隔大于1秒，则不退出
                finish();
            } else {
                ToastUtils.showToast("再按一次回到桌面" , 50);
                firstTime = secondTime;// 更新第一次按键的时间
            }
            // Back is consumed either way, so the default handling never closes the activity.
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

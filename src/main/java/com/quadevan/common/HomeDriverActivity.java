/*
 * Runs the driver home screen: an AMap view that follows the device location, buttons to the
 * quote, history and shop screens, a head image that opens the profile, and a button that dials
 * the service phone. Once location permission is held, each location fix is posted to the server,
 * and user details are requested at startup. Both network callbacks post Messages to one Handler,
 * which updates the UI on the main thread. Shared preferences carry userId, kfPhone and headImg
 * between this screen and others. The create, resume, pause, destroy and save-state callbacks are
 * forwarded to the MapView.
 */
package com.quadevan.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.agent.smart.SmartFirstPageActivity;
import com.quadevan.bean.UserInfoBean;
import com.quadevan.common.myinfo.UserInfoActivity;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.quote.driver.history.HisQuoteActivity;
import com.quadevan.logisticsdriver.quote.driver.wait.QuoteActivity;
import com.yu.base.BaseActivity;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.permissions.PermissionListener;
import com.yu.permissions.PermissionsUtil;
import com.yu.utils.DialogUtils;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDriverActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {

    @Bind(R.id.map)
    MapView mMapView;

    /**
     * Fetched lazily from mMapView in initLocation; it stays null if location permission is never
     * granted.
     */
    private AMap aMap;
    @Bind(R.id.layout_title)
    FrameLayout layout_title;
    @Bind(R.id.btn_driver_daibaojia)
    Button              btn_driver_daibaojia;
    @Bind(R.id.btn_driver_historylist)
    Button              btn_driver_historylist;
    @Bind(R.id.btn_driver_shop)
    Button              btn_driver_shop;
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult only acts on this
     * code.
     */
    private final int CALL_CODE = 10;
    @Bind(R.id.call_phone)
    Button              call_phone;
    /**
     * Refreshed from preferences on each call-button tap and kept here so the permission callback
     * can dial the same number.
     */
    private       String              kfPhone  = "";//客服电话
    /**
     * Handled in the same switch as the Constants codes, so its value has to differ from all of
     * them.
     */
    private final int  USER_INFO       = 12;//获取用户详情
    @Bind(R.id.civ_head)
    ImageView           img;                     //头像

    @Override
    public int findViewByLayout() {
        return R.layout.activity_home_driver;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound when super.onCreate returns, since it is used right
        // after; the MapView needs the saved state to restore itself.
        mMapView.onCreate(savedInstanceState);//实现地图生命周期管理
    }

    /**
     * MapView holds native map resources and must receive each host lifecycle callback to pause,
     * resume and release them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void initData() {
        setImmerseLayout(layout_title);
        setSwipeBackEnable(false);
        // Location setup waits for the coarse location permission. If it is denied, initLocation
        // never runs and no positions are uploaded, while getUserInfo below runs either way.
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] perm) {
                    initLocation();
                }

                @Override
                public void permissionDenied(String[] perm) {
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            initLocation();
        }
        getUserInfo();
    }

    /**
     * 地图初始化
     */
    private void initLocation() {
        // getMap returns the map owned by mMapView; the null check keeps the first instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings mUiSettings = aMap.getUiSettings();//初始化ui显示
        mUiSettings.setCompassEnabled(true);//指南针
        mUiSettings.setLogoLeftMargin(-200);//logo位置
        mUiSettings.setLogoBottomMargin(-200);//logo
        mUiSettings.setRotateGesturesEnabled(false);//关闭地图旋转手势
        mUiSettings.setMyLocationButtonEnabled(false);//关闭自带的回到中心的定位按钮
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//地图初始焦点

        //设置指定监听每隔一段时间内上报位置的间隔
        aMap.setOnMyLocationChangeListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Requests a location fix every 60000 ms, so with the follow mode below a position is
        // uploaded about once a minute.
        myLocationStyle.interval(60000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Turning on the location layer starts the periodic fixes configured above.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The doubles become strings by concatenation, e.g. 116.4 becomes "116.4"; longitude is
        // sent as x and latitude as y.
        upLoadDriverPosition(location.getLongitude() + "", location.getLatitude() + "");
    }

    @OnClick({R.id.btn_driver_daibaojia, R.id.btn_driver_historylist,R.id.btn_driver_shop, R.id.call_phone,R.id.civ_head})
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 101 is matched in onActivityResult to reload the head image.
            case R.id.civ_head:
                Intent uintent = new Intent(this, UserInfoActivity.class);
                startActivityForResult(uintent, 101);
                break;
            case R.id.btn_driver_daibaojia:
                mystartActivity(QuoteActivity.class);
                break;
            case R.id.btn_driver_historylist:
                mystartActivity(HisQuoteActivity.class);
                break;
            case R.id.btn_driver_shop:
                mystartActivity(SmartFirstPageActivity.class);
                break;
            case R.id.call_phone://打电话
                // Read at tap time, so a number saved to preferences after this screen opened is
                // still used.
                kfPhone = (String) SharedPreferencesUtils.getParam("kfPhone","");
                DialogUtils.showDialog("确定拨打电话？",kfPhone, this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runtime permission checks apply only from Android M; older versions
                        // grant CALL_PHONE at install, so they go straight to dialing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//先判断是否有拨打电话权限
                            if (ContextCompat.checkSelfPermission(HomeDriverActivity.this, Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // The request is asynchronous; dialing continues in
                                // onRequestPermissionsResult with the kfPhone value stored above.
                                ActivityCompat.requestPermissions(HomeDriverActivity.this, new String[]{Manifest.permission.CALL_PHONE
                                }, CALL_CODE);
                            } else {
                                if (!TextUtils.isEmpty(kfPhone)) {
                                    callPhone();
                                } else {
                                    ToastUtils.showToast("电话号码不能为空", 100);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(kfPhone)) {
                                callPhone();
                            } else {
                                ToastUtils.showToast("电话号码不能为空", 100);
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CALL_CODE) {
            // An empty grantResults, as when the request is interrupted, is ignored without
            // dialing or a toast.
            if (grantResults != null && grantResults.length > 0) {
                // Only the first result is read, since the request asks for CALL_PHONE alone.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!TextUtils.isEmpty(kfPhone)) {
                        callPhone();
                    } else {
                        ToastUtils.showToast("电话号码不能为空", 100);
                    }
                } else {
                    ToastUtils.showToast("电话权限未开启，拨打电话功能将不能正常使用请在手机授权管理中开启", 2500);
                }
            }
        }
    }

    /**
     * 直接拨打电话
     */
    private void callPhone() {
        // ACTION_CALL places the call without a dialer confirmation and needs CALL_PHONE granted,
        // which both callers check first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + kfPhone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so UI work from the network callbacks runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Every message, from either request and including errors, ends the loading indicator.
            stopLoading();
            // Concatenation turns a null obj into "null" rather than an empty string, so only an
            // empty response skips the parsing below.
            String result = "" + msg.obj;
            switch (msg.what) {
                case Constants.CODE_OK://上传位置结果
                    LogUtil.e("上传当前位置", result);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            if ("200".equals(new JSONObject(result).getString("flag"))) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case Constants.CODE_ERROR://请求失败
                    // Shared by both requests, so a failed position upload and a failed profile
                    // fetch show the same toast.
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                case Constants.CODE_NONET://没有网络
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                case USER_INFO://获取信息
                    LogUtil.e("获取用户详情", result);
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        UserInfoBean info = null;
                        try {
                            // A syntax error leaves info null, which is reported below as a server
                            // error.
                            info = gson.fromJson(result,UserInfoBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (info == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        // On flag 200 the profile is cached under "user". The head image path, the
                        // image view and userInfoState are set only when rows is present.
                        if("200".equals(info.getFlag())){
                            UserInfoBean.UserInfoEntity userInfo = info.getData();
                            SharedPreferencesUtils.setObjectToShare("user", userInfo);
                            UserInfoBean.headImgEntity rows = info.getRows();
                            if(rows!=null){
                                String photo = rows.getPhoto();
                                SharedPreferencesUtils.setParam("headImg", photo);
                                // The stored photo is a path relative to the server root and is
                                // prefixed with that root here and in onActivityResult.
                                GlideImageLoadUtils.showImageViewToCircle(HomeDriverActivity.this, R.drawable.icon_circle_logo, "https://203.0.113.10:8080/tywl/"+photo, img);
                                SharedPreferencesUtils.setParam("userInfoState", userInfo.getState());
                            }
                        }else{
                            // Any other flag shows the server's msg text.
                            ToastUtils.showToast(info.getMsg(), 100);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 上传司机位置
     *
     * @param x 经度
     * @param y 纬度
     */
    private void upLoadDriverPosition(String x, String y) {
        // Called for each location fix, so the loading indicator is shown about once a minute
        // while the map tracks.
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String url = "https://203.0.113.10:8080/tywl/api/mapLocation/saveEntity";
        // Keys and values are parallel arrays matched by index, so createById pairs with userId, x
        // with longitude and y with latitude.
        String[] keypass = new String[]{"createById", "x", "y"};
        String[] valuepass = new String[]{userId, x, y};
        // The callbacks only post a Message; UI work is left to the handler.
        HttpConnectUtil.sendPost(url, keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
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
     * @Description:获取用户信息
     */
    private void getUserInfo() {
        startLoading();
        // An absent userId is sent as an empty id.
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String url = "https://203.0.113.10:8080/tywl/api/user/getInfoById";
        String[] keypass = new String[]{"id"};
        String[] valuepass = new String[]{userId};
        HttpConnectUtil.sendPost(url, keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = USER_INFO;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the head image from the headImg preference when returning from the profile
        // screen; an empty value leaves the current image.
        if (requestCode == 101) {//修改头像
            String headImg = (String) SharedPreferencesUtils.getParam("headImg","");
            if(!TextUtils.isEmpty(headImg)){
                GlideImageLoadUtils.showImageViewToCircle(HomeDriverActivity.this, R.drawable.icon_circle_logo,"https://203.0.113.10:8080/tywl/"+headImg, img);
            }
        }
    }

    /**
     * Time of the last back press in ms; starting at zero makes the first press always show the
     * toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //退出程序　
            long secondTime = System.currentTimeMillis();
            // Two back presses within 1000 ms finish the activity. A press at 5000 ms stores 5000,
            // and a press at 5600 ms gives 600, which finishes it, while a press at 6200 would
            // show the toast again.
            if (secondTime - firstTime > 1000) {
                ToastUtils.showToast("再按一次回到桌面", 50);
                firstTime = secondTime;
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

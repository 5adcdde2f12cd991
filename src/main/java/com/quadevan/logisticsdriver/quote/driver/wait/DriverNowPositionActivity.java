/*
 * Shows where a waybill's driver currently is on an AMap map. initData takes the map from the
 * bound MapView and posts the "wayBillId" extra to the server. HttpConnectUtil's callback turns
 * success, error and no-network into messages for handler, which parses the JSON into
 * DriverNowPositionBean, drops a marker at the returned point and centres the camera on it. The
 * activity forwards each lifecycle step to mMapView, as the AMap MapView requires, so the map
 * starts, pauses, saves state and frees its resources together with the screen.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.bean.DriverNowPositionBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

/**
 * 司机当前位置
 */
public class DriverNowPositionActivity extends BaseActivity{

    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;

    /**
     * Set in initData before the request is sent, so it is ready when the handler adds the marker.
     */
    private AMap aMap;
    @Override
    public int findViewByLayout() {
        return R.layout.activity_driver_position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is used right after super.onCreate, so the layout must already be inflated and
        // the view bound by then.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void initData() {
        super.initData();
        titlebar.setTitle("司机当前位置");
        setImmerseLayout(titlebar.layout_title);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // The intent must carry extras. The id is sent to the server under the key "waybillId",
        // with a lower-case b, unlike the extra's own name.
        String waybillId = getIntent().getExtras().getString("wayBillId");
        LogUtil.e("waybillId", waybillId + "dd");
        driverNowPosition(waybillId);
    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }

    private void driverNowPosition(String waybillId) {
        startLoading();
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/mapLocation/getCurrentNewWaybill", new String[]{"waybillId"},
                new String[]{waybillId}, new HttpConnectUtil.HttpCallbackListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Each callback posts to handler, so the map and toasts are updated on the
                        // main thread whatever thread HttpConnectUtil calls it from.
                        Message msg =handler.obtainMessage();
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

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            // 停止加载

            stopLoading();


            switch (msg.what) {

                case Constants.CODE_OK:

                    String result = "" + msg.obj;

                    LogUtil.e("司机当前位置", result);

                    if (!TextUtils.isEmpty(result)) {

                        // 解析数据

                        Gson gson = new Gson();

                        // Gson returns null for an empty JSON document, and a body that is not
                        // JSON throws; either is told as a server error.
                        DriverNowPositionBean bean = null;
                        try {
                            bean = gson.fromJson(result,

                                    DriverNowPositionBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }

                        if ("200".equals(bean.getFlag())) {

                                DriverNowPositionBean.DriverNowPositionEntity entity = bean.getData();

                                if (entity != null) {

                                    // y is read as latitude and x as longitude, both parsed from
                                    // strings; for example y "31.23" and x "121.47" put the marker
                                    // at 31.23 N, 121.47 E, with the camera at zoom 16.
                                    Double latitude = Double.parseDouble(entity.getY());

                                    Double longitude = Double.parseDouble(entity.getX());

                                    LatLng latLng = new LatLng(latitude,longitude);

                                    aMap.addMarker(new MarkerOptions().position(latLng));
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                                            (latLng, 16));

                                }

                        }

                        // The server's msg is shown for any parsed response, successful or not,
                        // including when flag is "200" but data is missing.
                        ToastUtils.showToast(bean.getMsg(), 100);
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
}

/*
 * Lets the user enter a new shipping address or change an existing one, then posts it to the
 * server. The launching intent picks the mode: "add" selects the save endpoint, and anything else
 * preloads the fields from a passed entry and selects the update endpoint. myClick checks the four
 * inputs and calls addAddress. The network callbacks become messages for handler, and on a "200"
 * flag handler sets result code 10 and closes the screen, which the list screen takes as a cue to
 * reload.
 */
package com.quadevan.agent.smart;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.bean.AddressBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import kankan.wheel.widget.citypickerview.CitypickerHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AddaddressActivity extends BaseActivity {
    @Bind(R.id.activity_myaddress_add_address_title)
    BaseTitleBar titlebar;

    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.et_user_phone)
    EditText et_user_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.btn_add_address)
    LinearLayout btn_add_address;
    @Bind(R.id.tv_choice_city)
    TextView tv_choice_city;
    /**
     * Set in initData and read by addAddress, so initData must have run before a submit can post.
     */
    private String url = "";
    /**
     * Stays empty in add mode but is still sent as the "id" parameter; in edit mode it holds the
     * id of the entry being changed.
     */
    private String id = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_myaddress_add_address;
    }

    @Override
    public void initData() {
        super.initData();
        titlebar.setTitle("添加收货地址");
        setImmerseLayout(titlebar.layout_title);

        // Any value other than "add", including a missing extra, takes the edit path, which reads
        // the "id" and "data" extras that the list adapter puts in the intent.
        String form = getIntent().getStringExtra("form");
        if ("add".equals(form)) {
            url = "https://203.0.113.10:8080/tywl/api/shipAddressApi/saveShipAddress";
        } else {
            id = getIntent().getStringExtra("id");
            AddressBean.AddreList entity = (AddressBean.AddreList) getIntent().getSerializableExtra("data");
            et_user_name.setText(entity.getShipName());
            et_user_phone.setText(entity.getPhone());
            tv_choice_city.setText(entity.getArea());
            et_address.setText(entity.getAddress());
            url = "https://203.0.113.10:8080/tywl/api/shipAddressApi/updateShipAddress";
        }
    }

    @OnClick({R.id.btn_title_left, R.id.btn_add_address, R.id.tv_choice_city})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:// 左边按钮被点击了
                onBackPressed();
                break;
            case R.id.tv_choice_city:// 选择城市
                showCity(v);
                break;
            case R.id.btn_add_address:// 添加地址
                // Adding "" turns each Editable into a String; an empty box gives "", which the
                // emptiness check below catches.
                String name = et_user_name.getText() + "";
                String tel = et_user_phone.getText() + "";
                String area = tv_choice_city.getText() + "";
                String address = et_address.getText() + "";
                // All four values must be non-empty; a single blank one shows a toast and sends
                // nothing.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel)
                        || TextUtils.isEmpty(area) || TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("请完善相关信息", 100);
                } else {
                    addAddress(name, tel, area, address, id);
                }
                break;
        }
    }

    private void showCity(View view) {
        // A new picker is built on each tap, and the string it returns replaces the city text,
        // which is later sent as "area".
        CitypickerHelper city = new CitypickerHelper(this);
        city.setOnClickOkListener(new CitypickerHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String address) {
                tv_choice_city.setText(address);
            }
        });
        city.show(view);

    }

    /**
     * Built as a field while the activity is constructed, so it handles messages on that thread,
     * where views and toasts may be touched; it also stops the loading indicator started in
     * addAddress for every outcome.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            // Error messages carry no obj, so message becomes the text "null"; only the success
            // case parses it.
            String message = msg.obj + "";
            LogUtil.e("wuliu", message);
            switch (msg.what) {
                case Constants.CODE_OK:
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject job;
                        try {
                            job = new JSONObject(message);
                            String flag = job.getString("flag");
                            // Only flag "200" closes the screen with result code 10; any other
                            // flag keeps the screen open, and the server's msg is toasted in both
                            // cases.
                            if ("200".equals(flag)) {
                                setResult(10);
                                onBackPressed();
                            }
                            ToastUtils.showToast(job.getString("msg"), 100);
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


    /***
     * 添加地址
     *
     * @param name
     * @param phone
     * @param area
     * @param address
     */
    private void addAddress(String name, String phone, String area, String address, String id) {
        // The six keys and values are matched by position, so their order must stay aligned;
        // userId falls back to "" when none is stored.
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] keys = {"shipName", "phone", "area", "address", "createById", "id"};
        String[] values = {name, phone, area, address, userId, id};
        // Each of the three outcomes becomes one message whose what code picks the branch in
        // handler; only success carries the response body.
        HttpConnectUtil.sendPost(url, keys, values, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String response) {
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

/*
 * Second step of adding a driver. It collects two more photo paths (jszImg and xszimg), two text
 * fields, and a car type and length picked in YunShuCheActivity. On submit it merges these with
 * the first step's values from the intent extras and uploads everything as one multipart request
 * on a background thread. The handler receives the reply on the main thread, parses it as JSON
 * and, when flag is 200, opens DriverListActivity and finishes. Photo results arrive through the
 * static PictureActivity callback registered in addListener, and postion picks the slot.
 */
package com.quadevan.agent.daibaojia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.login.YunShuCheActivity;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.picture.PictureActivity;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDriverTwoActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    BaseTitleBar titleBar;
    @Bind(R.id.upload_img1)
    ImageView img1;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.upload_img2)
    ImageView img2;
    @Bind(R.id.edit_chejiahao)
    EditText editChejiahao;
    @Bind(R.id.edit_chepaihao)
    EditText editChepaihao;
    @Bind(R.id.choose_car_type)
    TextView carType;
    /**
     * Chooses which slot the next PictureActivity result fills: 1 fills img1 and jszImg, any other
     * value fills img2 and xszimg.
     */
    private int postion = 1;
    private String jszImg;
    private String xszimg;
    /**
     * Parallel lists: entry i of keyfile names the form part for the path at entry i of file.
     */
    private List<String> file = new ArrayList<>();
    private List<String> keyfile = new ArrayList<>();
    private String fromPage = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_add_driver_two;
    }

    @Override
    public void initData() {
        titleBar.setTitle("司机信息填写");
        setImmerseLayout(titleBar.layout_title);
        Bundle bundle = getIntent().getExtras();
        // The extras must exist and also carry the first step's values, which myClick reads again
        // at submit time.
        fromPage = bundle.getString("fromPage");
        super.initData();
    }

    @Override
    public void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // PictureActivity keeps one callback, so this registration replaces the one
        // AddDriverActivity set up.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                if (postion == 1) {
                    if (file != null) {
                        jszImg = file.getAbsolutePath();
                    }
                    GlideImageLoadUtils.showImageViewToRoundBitmap(AddDriverTwoActivity.this, R.drawable.icon_xingshizheng2, bitmap, img1);
                } else {
                    if (file != null) {
                        xszimg = file.getAbsolutePath();
                    }
                    GlideImageLoadUtils.showImageViewToRoundBitmap(AddDriverTwoActivity.this, R.drawable.icon_xingshizheng1, bitmap, img2);
                }
            }

            @Override
            public void onHanlderFailure(String errorMsg) {

            }
        });
        super.addListener();
    }

    @OnClick({R.id.tv_next, R.id.upload_img1, R.id.upload_img2, R.id.choose_car_type})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The first step's values are read back under the keys AddDriverActivity wrote.
                String name = getIntent().getExtras().getString("name");
                String sex = getIntent().getExtras().getString("sex");
                String idCard = getIntent().getExtras().getString("idCard");
                String phone = getIntent().getExtras().getString("phone");
                String img1 = getIntent().getExtras().getString("img1");
                String img2 = getIntent().getExtras().getString("img2");
                String chejiahao = editChejiahao.getText() + "";
                String chepaihao = editChepaihao.getText() + "";
                // carTypeName and carNumName are only set by onActivityResult, so the form counts
                // as incomplete until a car type has been picked.
                if (TextUtils.isEmpty(chejiahao) || TextUtils.isEmpty(chepaihao) || TextUtils.isEmpty(carTypeName)||TextUtils.isEmpty(carNumName)) {
                    ToastUtils.showToast("请完善资料",100);
                    return;
                }
                if (TextUtils.isEmpty(jszImg)) {
                    ToastUtils.showToast("请上传驾驶证照片",100);
                    return;
                }
                if (TextUtils.isEmpty(xszimg)) {
                    ToastUtils.showToast("请上传行驶证照片",100);
                    return;
                }
                // Clearing first means a repeated submit, for example after a failed reply, does
                // not add duplicate parts. The lists always hold four entries: file1 and file2 are
                // the ID photos from step one, and file3 and file4 are this screen's photos.
                keyfile.clear();
                file.clear();
                keyfile.add("file1");
                file.add(img1);
                keyfile.add("file2");
                file.add(img2);
                keyfile.add("file3");
                file.add(jszImg);
                keyfile.add("file4");
                file.add(xszimg);
                //添加司机
                String uid = (String) SharedPreferencesUtils.getParam("userId", "");
                // key and value are parallel arrays of eleven entries, and value i is sent under
                // key i, so a new field must go in at the same index in both. userType is fixed at
                // 1 and id is sent empty.
                String[] key = new String[]{"brokerId", "userType", "name", "sex", "carType", "carNum", "idCard", "carVin", "carLicence", "phone","id"};
                // Converts the dialog text to the form code: 女 becomes 0, and anything else,
                // including 男, becomes 1.
                if (sex.equals("女")) {
                    sex = "0";
                } else {
                    sex = "1";
                }
                LogUtil.e("车架号", "===" + chejiahao + "===");
                LogUtil.e("车牌号", "===" + chepaihao + "===");
                LogUtil.e("车型", "===" + carTypeName + "===");
                LogUtil.e("车长", "===" + carNumName + "===");
                LogUtil.e("性别", "===" + sex + "===");
                LogUtil.e("经纪人id", "===" + uid + "===");
                // The ids carTyp and carNum are sent; the display names serve only for validation
                // and logging.
                String[] value = new String[]{uid, "1", name, sex, carTyp, carNum, idCard, chejiahao,chepaihao, phone,""};
                wanShanZiLiao(key, value, keyfile, file);
                break;
            case R.id.upload_img1:
                postion = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("宽", 3);
                bundle.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle);
                break;
            case R.id.upload_img2:
                postion = 2;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("宽", 3);
                bundle1.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle1);
                break;
            // Opens the car chooser for a result; onActivityResult reads the choice back under
            // request code 103.
            case R.id.choose_car_type:
                Intent intent = new Intent(this, YunShuCheActivity.class);
                startActivityForResult(intent, 103);
                break;
        }
    }

    /**
     * Runs the blocking upload off the main thread and passes the raw reply to handler.
     * startLoading here is paired with the stopLoading call at the top of handleMessage.
     */
    private void wanShanZiLiao(final String[] key, final String[] value, final List<String> keyfile, final List<String> file) {
        startLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://203.0.113.10:8080/tywl/api/user/addEntity";
                String result = UploadUtil.batchUplodMulti(url, key, value, keyfile, file, 2);
                // Every reply, empty or not, is posted as CODE_OK; handleMessage decides success
                // or failure from the reply's content.
                Message message = handler.obtainMessage();
                message.what = Constants.CODE_OK;
                message.obj = result;
                handler.sendMessage(message);
            }
        }).start();
    }

    // 1: upload result, 2: server error, 3: no network
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // stopLoading runs before the switch, so the loading state clears on every branch.
            stopLoading();
            switch (msg.what) {
                case Constants.CODE_OK:
                    // Appending "" turns a null obj into the text null. That text is not empty,
                    // fails to parse as a JSON object, and ends in the server-error toast.
                    String result = msg.obj + "";
                    LogUtil.e("添加司机", result);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply without flag throws here and falls through to the catch.
                            String state = jsonObject.getString("flag");
                            // Example: a reply with flag 200 and a msg opens the driver list,
                            // finishes this screen and still toasts msg. A reply with flag 200 and
                            // no msg only navigates.
                            if ("200".equals(state)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "首页");
                                mystartActivity(DriverListActivity.class, bundle);
                                finish();
                            }
                            // When flag is not 200 and msg is missing, getString throws, and the
                            // catch shows the server-error toast instead.
                            if (jsonObject.has("msg") || !"200".equals(state)) {
                                ToastUtils.showToast(jsonObject.getString("msg"),100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常",100);
                        }
                    } else {
                        ToastUtils.showToast("服务器异常",100);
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
     * carTypeName and carNumName are the picked names shown in carType; carTyp and carNum are the
     * matching ids that are uploaded. All four stay null until YunShuCheActivity returns.
     */
    private String carTypeName;
    private String carNumName;
    private String carTyp;
    private String carNum;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries an Intent is accepted whatever its resultCode; a result without
        // one keeps the previous selection.
        if (data != null) {
            // 103 matches the request code passed when myClick opens YunShuCheActivity.
            if (requestCode == 103) {
                carTypeName = data.getStringExtra("xing");
                carNumName = data.getStringExtra("chang");
                carTyp = data.getStringExtra("xingid");
                carNum = data.getStringExtra("changid");
                carType.setText(carTypeName + " " + carNumName);
                LogUtil.e("车型id", "carTypId==" + carTyp);
                LogUtil.e("车长id", "carNumId==" + carNum);
            }
        }
    }
}

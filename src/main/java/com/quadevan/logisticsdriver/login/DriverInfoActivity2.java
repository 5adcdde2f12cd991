/*
 * Completes a driver's profile by collecting the car frame and plate numbers, a car type chosen in
 * YunShuCheActivity, and two photos from PictureActivity. It submits these together with the
 * identity values from this activity's start extras. Photos come back through a static
 * PictureActivity callback, and isjszImg, set just before the picker opens, decides which path
 * field and image view receive each result. Submission runs the multipart upload on a background
 * thread and posts the reply to handler. On the main thread, handler either stores completion and
 * opens HomeDriverActivity, or shows the server's message.
 */
package com.quadevan.logisticsdriver.login;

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

import com.quadevan.common.HomeDriverActivity;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.picture.PictureActivity;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverInfoActivity2 extends BaseActivity {

    @Bind(R.id.titlebar)
    BaseTitleBar titleBar;

    @Bind(R.id.tv_car_type)
    TextView tvCarType;

    @Bind(R.id.upload_xingshizheng)
    ImageView xingshizhengImg;

    @Bind(R.id.edit_chepaihao)
    EditText edChePaiHao;

    @Bind(R.id.edit_chejiahao)
    EditText edCheJiaHao;

    @Bind(R.id.upload_jiashizheng)
    ImageView jiashizhengImg;

    // true while the driving licence photo is being picked, false for the vehicle licence
    private boolean isjszImg = true;

    /**
     * These are the display texts returned by the car-type screen and are set only in
     * onActivityResult; submit refuses to continue while either one is empty.
     */
    private String carTypeName;
    private String carNumName;
    /**
     * These are the matching ids from the same result; the upload sends these ids, not the display
     * texts.
     */
    private String carTyp;
    private String carNum;

    /**
     * Absolute path of the photo shown in jiashizhengImg; it stays null until the picker returns a
     * file.
     */
    private String jszImg;

    /**
     * Absolute path of the photo shown in xingshizhengImg, filled the same way.
     */
    private String xszimg;

    /**
     * Parallel lists for the upload: keyfile.get(i) is the form field name for the path at
     * file.get(i).
     */
    private List<String> file = new ArrayList<>();
    private List<String> keyfile = new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_driver_info2;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("完善个人资料");
        setImmerseLayout(titleBar.layout_title);
    }

    @Override
    public void addListener() {
        super.addListener();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The result target is chosen by isjszImg at the moment the result arrives. If bitmapFile
        // is null, the preview still changes but the stored path keeps its earlier value.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File bitmapFile) {
                if (isjszImg) {
                    if (bitmapFile != null) {
                        jszImg = bitmapFile.getAbsolutePath();
                    }
                    GlideImageLoadUtils.showImageViewToRoundBitmap(DriverInfoActivity2.this,
                            R.drawable.icon_xingshizheng2, bitmap, jiashizhengImg);
                } else {
                    if (bitmapFile != null) {
                        xszimg = bitmapFile.getAbsolutePath();
                    }
                    GlideImageLoadUtils.showImageViewToRoundBitmap(DriverInfoActivity2.this,
                            R.drawable.icon_xingshizheng1, bitmap, xingshizhengImg);
                }
            }

            @Override
            public void onHanlderFailure(String message) {
            }
        });

    }

    @OnClick({R.id.tv_submit, R.id.upload_jiashizheng, R.id.upload_xingshizheng, R.id.choose_chexing_layout})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Precondition: the activity must be started with extras, since name, sex, idCard,
                // img1 and img2 are all read from them here.
                Bundle bundleRegetDate = getIntent().getExtras();
                String name = bundleRegetDate.getString("name");
                String sex = bundleRegetDate.getString("sex");
                String idCard = bundleRegetDate.getString("idCard");
                String img1 = bundleRegetDate.getString("img1");
                String img2 = bundleRegetDate.getString("img2");
                String carCode = edCheJiaHao.getText() + "";
                String carNumber = edChePaiHao.getText() + "";
                // Checks run in order: text fields and car type first, then the jiashizheng path,
                // then the xingshizheng path. The first failure shows its toast and stops the
                // submit.
                if (TextUtils.isEmpty(carCode) || TextUtils.isEmpty(carNumber) || TextUtils.isEmpty(carTypeName) || TextUtils.isEmpty(carNumName)) {
                    ToastUtils.showToast("请完善资料", 100);
                    return;
                }
                if (TextUtils.isEmpty(jszImg)) {
                    ToastUtils.showToast("请上传驾驶证照片", 100);
                    return;
                }
                if (TextUtils.isEmpty(xszimg)) {
                    ToastUtils.showToast("请上传行驶证照片", 100);
                    return;
                }

                // Both lists are fields, so they are cleared first; without this, a second tap on
                // submit would append four more entries.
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


                // The user id saved in shared preferences, or the empty string when none is
                // stored.
                String id = (String) SharedPreferencesUtils.getParam("userId", "");
                String[] keysCar = new String[]{"userId", "userType", "name", "sex", "idCard",
                        "carVin", "carLicence", "carType", "carNum"};
                // Only that exact literal maps to "0"; any other value, including an empty string,
                // is sent as "1".
                if (sex.equals("女")) {
                    sex = "0";
                } else {
                    sex = "1";
                }
                // valuesCar lines up index by index with keysCar, and userType is always sent as
                // "1".
                String[] valuesCar = new String[]{id, "1", name, sex, idCard,
                        carCode, carNumber, carTyp, carNum};
                wanShanZiLiao(keysCar, valuesCar, keyfile, file);
                break;

            case R.id.upload_jiashizheng:
                isjszImg = true;
                Bundle bundle = new Bundle();
                bundle.putInt("宽", 3);
                bundle.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle);
                break;
            case R.id.upload_xingshizheng:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("宽", 3);
                bundle1.putInt("高", 2);
                isjszImg = false;
                mystartActivity(PictureActivity.class, bundle1);
                break;

            case R.id.choose_chexing_layout:
                Intent intent = new Intent(this, YunShuCheActivity.class);
                // Request code 103 is what onActivityResult matches to pick up the chosen car
                // type.
                startActivityForResult(intent, 103);
                break;
        }
    }

    /**
     * Shows the loading indicator, then performs the blocking upload off the main thread. Whatever
     * string comes back is posted as CODE_OK, so handler always gets to call stopLoading.
     */
    private void wanShanZiLiao(final String[] keys, final String[] values, final List<String> keyfile, final List<String> file) {
        startLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://203.0.113.10:8080/tywl/api/user/saveEntity";
                String batchUplodMulti = UploadUtil.batchUplodMulti(url, keys, values, keyfile, file, 2);
                Message message = handler.obtainMessage();
                message.what = Constants.CODE_OK;
                message.obj = batchUplodMulti;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created without a looper argument while the activity is constructed, so messages are handled
     * on the main thread, where views and toasts may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            switch (msg.what) {
                case Constants.CODE_OK:
                    // Appending "" turns a null obj into the text "null", which passes the
                    // emptiness check and goes on to the parser.
                    String result = msg.obj + "";
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("flag");
                            // A flag of "200" stores isOverData as "true", opens the home screen
                            // and finishes this one.
                            if ("200".equals(code)) {
                                SharedPreferencesUtils.setParam("isOverData", "true");
                                mystartActivity(HomeDriverActivity.class);
                                finish();
                            }
                            // This check also runs after a success when the reply carries msg. A
                            // non-200 reply without msg makes getString throw, so the catch shows
                            // the generic toast instead.
                            if (jsonObject.has("msg") || !"200".equals(code)) {
                                ToastUtils.showToast(jsonObject.getString("msg"),100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("服务器异常", 100);
                        }
                    } else {
                        ToastUtils.showToast("服务器异常", 100);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code is accepted; only a non-null intent for request 103 updates the fields.
        // For example, xing "A" and chang "B" are shown as "A B".
        if (data != null && requestCode == 103) {
            carTypeName = data.getStringExtra("xing");
            carNumName = data.getStringExtra("chang");
            carTyp = data.getStringExtra("xingid");
            carNum = data.getStringExtra("changid");
            tvCarType.setText(carTypeName + " " + carNumName);
        }
    }
}

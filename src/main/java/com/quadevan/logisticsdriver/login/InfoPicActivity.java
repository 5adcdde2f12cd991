/*
 * Collects two photos, the shop and the business licence, and submits them with the profile data
 * from earlier steps as one multipart registration upload. Tapping an image sets isShopImg and
 * opens PictureActivity; the callback registered in addListener reads that flag, shows the bitmap
 * in the matching view and keeps the file path. Tapping next checks both paths, builds parallel
 * key/value and part-name/path arrays, and uploads on a background thread. The handler then ends
 * the loading state and either opens FirstPageActivity or shows a toast.
 */
package com.quadevan.logisticsdriver.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.agent.FirstPageActivity;
import com.quadevan.logisticsdriver.R;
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

/**
 * 完善图片信息：上传营业执照、店铺照片
 */
public class InfoPicActivity extends BaseActivity {


    @Bind(R.id.shop_img)
    ImageView shopImg;

    @Bind(R.id.yinyezhizhao_img)
    ImageView yinYeZhiZhaoImg;

    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    /**
     * Chooses which image the next picker result fills; myClick sets it just before opening the
     * picker, and the callback reads it when the result arrives.
     */
    private boolean isShopImg = true;

    /**
     * Absolute paths of the shop photo (img3) and the licence photo (img4); they stay null until a
     * picker result includes a file, and next refuses to submit while either is empty.
     */
    private String img3,img4;
    private List<String> file = new ArrayList<>();
    /**
     * Kept in step with file: keyfile.get(i) is the part name for the path in file.get(i).
     */
    private List<String> keyfile = new ArrayList<>();


    @Override
    public int findViewByLayout() {
        return R.layout.activity_info_pic;
    }

    @Override
    public void initData() {
        titlebar.setTitle("完善个人资料");
        setImmerseLayout(titlebar.layout_title);
    }

    @Override
    public void addListener() {
        super.addListener();
        // 点击返回事件
        titlebar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The callback is registered as a static hook on PictureActivity, so a result goes to
        // whichever image isShopImg names when it arrives. The bitmap is shown even when imageFile
        // is null, but the stored path is then left unchanged.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File imageFile) {
                if (isShopImg) {
                    if (imageFile != null) img3 = imageFile.getAbsolutePath();
                    GlideImageLoadUtils.showImageViewToRoundBitmap(InfoPicActivity.this, R.drawable.ic_stub, bitmap, shopImg);
                }  else {
                    if (imageFile != null) img4 = imageFile.getAbsolutePath();
                    GlideImageLoadUtils.showImageViewToRoundBitmap(InfoPicActivity.this, R.drawable.ic_stub, bitmap, yinYeZhiZhaoImg);
                }
            }

            // A failed pick is ignored, so the earlier image and path stay in place.
            @Override
            public void onHanlderFailure(String errorMsg) {

            }
        });
    }

    @OnClick({R.id.tv_next, R.id.shop_img, R.id.yinyezhizhao_img})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Extras from the previous step carry the text fields and the paths of the first
                // two images; getExtras is used without a null check.
                String address = getIntent().getExtras().getString("address");
                String idCard = getIntent().getExtras().getString("idCard");
                String name = getIntent().getExtras().getString("name");
                String phone = getIntent().getExtras().getString("phone");
                String img1 = getIntent().getExtras().getString("img1");
                String img2 = getIntent().getExtras().getString("img2");

                String companyName = getIntent().getExtras().getString("companyName");

                // The shop photo is checked before the licence, so only the first missing one is
                // reported.
                if(TextUtils.isEmpty(img3)){
                    ToastUtils.showToast("请上传店铺照片", 100);
                    return;
                }

                if(TextUtils.isEmpty(img4)){
                    ToastUtils.showToast("请上传营业执照", 100);
                    return;
                }
                // Clearing first means a repeated tap on next rebuilds the four parts instead of
                // adding to them. The order is file1→img1, file2→img2, file5→shop, file6→licence;
                // img1 and img2 are not checked here.
                keyfile.clear();
                file.clear();
                keyfile.add("file1");
                file.add(img1);
                keyfile.add("file2");
                file.add(img2);
                keyfile.add("file5");
                file.add(img3);
                keyfile.add("file6");
                file.add(img4);


                // If no userId has been saved, an empty string is sent.
                String userId = (String) SharedPreferencesUtils.getParam("userId","");
                // Keys and values pair by position, e.g. keypass[3] "companyAddress" goes with
                // address; userType is always sent as "0".
                String keypass[] = new String[]{"userId","userType", "idCard", "companyAddress","phone","name","companyName"};
                String valuepass[] = new String[]{userId,"0", idCard, address, phone, name,companyName};
                wanShanZiLiao(keypass, valuepass, keyfile, file);
                break;
            case R.id.shop_img:
                isShopImg = true;
                Bundle bundle = new Bundle();
                // The same 3 and 2 are passed under the width and height keys for both pictures.
                bundle.putInt("宽",3);
                bundle.putInt("高",2);
                mystartActivity(PictureActivity.class, bundle);
                break;
            case R.id.yinyezhizhao_img:
                isShopImg = false;
                Bundle bundle2 = new Bundle();
                bundle2.putInt("宽",3);
                bundle2.putInt("高",2);
                mystartActivity(PictureActivity.class, bundle2);
                break;
        }
    }

    /**
     * 完善信息（注册）
     */
    private void wanShanZiLiao( final String keypass[], final String valuepass[],final List<String> keyfile,final List<String> file) {
        // The loading state started here ends in handleMessage, which calls stopLoading for every
        // message.
        startLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking upload runs off the main thread; whatever it returns is posted with
                // CODE_OK, so this thread never sends CODE_ERROR or CODE_NONET.
                String result = UploadUtil.batchUplodMulti("https://203.0.113.10:8080/tywl/api/user/saveEntity", keypass, valuepass, keyfile, file, 1);
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage can change UI state.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            stopLoading();
            switch (msg.what) {
                case Constants.CODE_OK:
                    // Concatenation turns a null result into "null", which is not empty; new
                    // JSONObject("null") then throws and the catch shows the server-error toast.
                    String result = msg.obj + "";
                    LogUtil.e("message",result);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Success is the string "200" in flag: the isOverData preference is
                            // set, FirstPageActivity opens with a from extra, and this screen
                            // finishes.
                            if("200".equals(object.getString("flag"))){
                                SharedPreferencesUtils.setParam("isOverData","true");
                                Intent intent = new Intent(InfoPicActivity.this, FirstPageActivity.class);
                                intent.putExtra("from","WanshanPicActivity");
                                startActivity(intent);
                                finish();
                            }
                            // msg is shown whenever it exists, even after success. When flag is
                            // not "200" and msg is missing, getString throws and the catch shows
                            // the generic toast.
                            if (object.has("msg") || !"200".equals(object.getString("flag"))) {
                                ToastUtils.showToast(object.getString("msg"), 100);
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
                default:
                    break;
            }
        };
    };


}

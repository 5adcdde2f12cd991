/*
 * Lets a driver attach up to three photos to a waybill and send them in one upload. initData reads
 * the "pageFrom" extra; for "未通过" it prefills the slots from the comma-separated "receiptImg"
 * paths. Tapping a slot records its index in imgNum and opens PictureActivity, whose result
 * callback (registered in addListener) writes the chosen photo into that slot. Submit gathers the
 * non-empty slot paths in order, and uploadReceipt posts them from a worker thread. The response
 * reaches handler on the main thread, which either returns to HisQuoteActivity or shows the
 * server's message.
 */
package com.quadevan.logisticsdriver.quote.driver.history;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.picture.PictureActivity;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;
import com.yu.utils.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpPicDingdanActivity extends BaseActivity{
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;

    /**
     * Each slot path stays empty until it is filled, either with a server-relative path from
     * "receiptImg" or with the absolute path of a photo taken here; submit skips empty slots.
     */
    private String imgFile1 = "";
    private String imgFile2 = "";
    private String imgFile3 = "";
    /**
     * What the three slots show, filled on submit: server-relative paths kept from "receiptImg"
     * and absolute local paths of new photos, one entry a slot.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Index of the slot last tapped (0, 1 or 2). The picture callback reads it to pick which
     * ImageView and path to update, so it must be set before PictureActivity opens.
     */
    private int imgNum;
    private String fromPage = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_up_huidan;
    }

    @Override
    public void initData() {
        setImmerseLayout(titlebar.layout_title);
        titlebar.setTitle("上传回单");
        // getExtras() is used without a null check, so callers must always pass "pageFrom" as an
        // extra, and "wayBillId" too, which is read on upload.
        fromPage = getIntent().getExtras().getString("pageFrom");
        if ("未通过".equals(fromPage)){
            String receiptImg = getIntent().getExtras().getString("receiptImg");
            if (!TextUtils.isEmpty(receiptImg)) {
                // Each comma-separated entry fills one slot in order; for example "a.jpg,b.jpg"
                // fills img1 and img2 and leaves img3 empty. Three or more entries take the last
                // branch, which uses only the first three.
                String[] img = receiptImg.split(",");
                if (img.length == 1 ) {
                    GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" +
                            img[0], img1);
                    imgFile1 = img[0];
                } else if (img.length == 2) {
                    GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" +
                            img[0], img1);
                    GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" +
                            img[1], img2);
                    imgFile1 = img[0];
                    imgFile2 = img[1];
                } else {
                    GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" +
                            img[0], img1);
                    GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" +
                            img[1], img2);
                    GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" +
                            img[2], img3);
                    imgFile1 = img[0];
                    imgFile2 = img[1];
                    imgFile3 = img[2];
                }
            }
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        // The callback is set through a static method on PictureActivity, so this one registration
        // serves every slot, and imgNum chooses which slot it fills.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                if (imgNum == 0) {
                    GlideImageLoadUtils.showBitmap(UpPicDingdanActivity.this, R.drawable.ic_stub, bitmap, img1);
                    // When file is null only the picture changes; the slot's path keeps its
                    // earlier value.
                    if (file != null) {
                        imgFile1 = file.getAbsolutePath();
                    }
                }
                if (1 == imgNum) {
                    GlideImageLoadUtils.showBitmap(UpPicDingdanActivity.this, R.drawable.ic_stub, bitmap, img2);
                    if (file != null) {
                        imgFile2 = file.getAbsolutePath();
                    }
                }
                if (2 == imgNum) {
                    GlideImageLoadUtils.showBitmap(UpPicDingdanActivity.this, R.drawable.ic_stub, bitmap, img3);
                    if (file != null) {
                        imgFile3 = file.getAbsolutePath();
                    }
                }
            }

            @Override
            public void onHanlderFailure(String errorMsg) {

            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.img1, R.id.img2, R.id.img3, R.id.submmit_shenhe})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.img1:
                imgNum = 0;
                mystartActivity(PictureActivity.class);
                break;
            case R.id.img2:
                imgNum = 1;
                mystartActivity(PictureActivity.class);
                break;
            case R.id.img3:
                imgNum = 2;
                mystartActivity(PictureActivity.class);
                break;
            case R.id.submmit_shenhe:
                // list is rebuilt on each submit so repeated taps do not pile up old paths; for
                // example slots "", "x", "y" give ["x", "y"].
                list.clear();
                for (String img : new String[]{imgFile1, imgFile2, imgFile3}) {
                    if (!TextUtils.isEmpty(img)) {
                        list.add(img);
                    }
                }
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast("请至少上传一张回单",100);
                } else {
                    uploadReceipt(list);
                }
                break;
        }
    }

    private void uploadReceipt(final List<String> fileList) {
        // This startLoading is matched by the stopLoading at the start of handleMessage, which
        // runs once the worker posts its result.
        startLoading();

        String wayBillId = getIntent().getExtras().getString("wayBillId");

        // A kept photo is a server path, not a local file: it goes as a plain "file" part.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        keys.add("wayBillId");
        values.add(wayBillId);
        for (String img : fileList) {
            if (!new File(img).isFile()) {
                keys.add("file");
                values.add(img);
            }
        }
        final String[] keypass = keys.toArray(new String[0]);
        final String[] valuepass = values.toArray(new String[0]);
        // The upload runs off the main thread because UploadUtil.batchUplod hands back the server
        // response as its return value; the result then reaches the UI only through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "https://203.0.113.10:8080/tywl/api/waybill/receipt";

                String result = UploadUtil.batchUplod(path,keypass, valuepass, "file", fileList);

                Message msg = handler.obtainMessage();

                // Whatever batchUplod returns is posted as CODE_OK, so handleMessage tells success
                // from failure by the content of the string alone.
                msg.what = Constants.CODE_OK;

                msg.obj = result;

                handler.sendMessage(msg);
            }
        }).start();
    }
    /**
     * The handler is created on the main thread as a field of the activity, so it dispatches on
     * the main looper and handleMessage may touch views.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            stopLoading();

            // Concatenating with "" turns a null obj into the text "null". That text then fails
            // JSON parsing and ends in the catch below.
            String result = "" + msg.obj;

            switch (msg.what) {
                case Constants.CODE_OK:
                    LogUtil.e("上传回单", result);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // Only flag "200" goes back to the one HisQuoteActivity, fresh; the
                            // server's msg is shown as a toast either way, but a success may come
                            // without one.
                            if ("200".equals(obj.getString("flag"))) {
                                startActivity(new Intent(UpPicDingdanActivity.this, HisQuoteActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                            // With a flag other than "200" and no "msg" key, getString throws, and
                            // the catch shows the generic server-error toast instead.
                            if (obj.has("msg") || !"200".equals(obj.getString("flag"))) {
                                ToastUtils.showToast(obj.getString("msg"),100);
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
                    ToastUtils.showToast("服务器异常",100);
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网",100);
                    break;
            }
        };
    };
}

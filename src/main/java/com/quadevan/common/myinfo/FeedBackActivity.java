/*
 * Feedback screen: the user types text, can attach one picture from PictureActivity, and submits.
 * myClick checks that the text is not empty, and userFeedBack then uploads the text, the user name
 * and the picture path on a new thread. The upload's result is posted to the handler, which closes
 * the screen on flag "200" and shows the server's message. The picked file is held in fileImg, set
 * by the static PictureActivity callback registered in addListener.
 */
package com.quadevan.common.myinfo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//意见反馈
public class FeedBackActivity extends BaseActivity {
    @Bind(R.id.activity_feedback_title)
    BaseTitleBar titleBar;
    @Bind(R.id.activity_feedback_upload_img)
    ImageView img;
    @Bind(R.id.activity_feedback_content)
    EditText edContent;


    /**
     * Set only when PictureActivity reports success; it stays null when no picture has been
     * picked.
     */
    private File fileImg;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so the loading indicator started in userFeedBack always
            // ends.
            stopLoading();
            switch (msg.what) {
                case Constants.CODE_OK:
                    // A null upload result becomes the text "null". That is not a JSON object, so
                    // it ends in the catch below with the server-error toast.
                    String json = msg.obj + "";
                    LogUtil.e("留言反馈", json);
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // The screen closes only on flag "200"; the server message is shown
                            // either way, but a success may come without one.
                            if ("200".equals(object.getString("flag"))) {
                                finish();

                            }
                            // A reply whose flag is not "200" and that has no msg makes getString
                            // throw, which the catch turns into the server-error toast.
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
                default:
                    break;

            }
        }
    };

    @Override
    public int findViewByLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("意见反馈");
        setImmerseLayout(titleBar.layout_title);

    }

    @Override
    public void addListener() {
        super.addListener();
        // The callback is registered statically on PictureActivity. It is replaced each time
        // addListener runs and keeps a reference to this activity.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                GlideImageLoadUtils.showBitmap(FeedBackActivity.this, R.drawable.ic_launcher, bitmap, img);
                fileImg = file;
            }

            @Override
            public void onHanlderFailure(String errorMsg) {

            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.activity_feedback_upload_img, R.id.activity_feedback_submit})
    public void myClick(View view) {

        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.activity_feedback_upload_img:
                mystartActivity(PictureActivity.class);
                break;
            case R.id.activity_feedback_submit:
                // Concatenating with the empty string turns the Editable into a String.
                // Whitespace-only text passes the empty check.
                String content = edContent.getText() + "";
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请提交反馈内容", 100);
                    return;
                }


                userFeedBack(content);


                break;
        }
    }

    //发送信息到服务器
    private void userFeedBack(String content) {
        startLoading();
        final List<String> file = new ArrayList<>();
        // The file list always has exactly one entry; an empty path stands for no attachment.
        if (fileImg != null) {
            file.add(fileImg.getAbsolutePath());

        } else {

            file.add("");
        }

        // An empty user name is sent when none has been saved.
        String userName = (String) SharedPreferencesUtils.getParam("userName", "");

        final String[] keypass = {"createByName",  "content"};
        final String[] valuepass = {userName, content};
        // The upload runs off the UI thread, and its result reaches the UI only through the
        // handler message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                String json = UploadUtil.batchUplod("https://203.0.113.10:8080/tywl/api/system/addFeedBack", keypass, valuepass, "file", file);
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = json;
                handler.sendMessage(msg);


            }
        }).start();


    }

}

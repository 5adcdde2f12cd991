/*
 * Shows the agent's profile and lets the user replace the round avatar. The profile holds the
 * round avatar and read-only company name and address, taken from the "data" intent extra. myClick
 * opens PictureActivity, and the static callback set in addListener keeps the chosen file's path
 * in headimg. Save uploads that file on a background thread, and the handler reads the JSON reply
 * on the main thread. On success, or when no new picture was chosen, the activity finishes with
 * result code 101.
 */
package com.quadevan.common.myinfo.agent;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.bean.UserInfoBean;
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

public class WodeZiliaoAActivity extends BaseActivity {


    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.iv_head_cha)
    ImageView headImg;
    @Bind(R.id.ed_dizhi)
    EditText ed_dizhi;
    @Bind(R.id.ed_gsname)
    EditText ed_gsname;


    private final static int FIX_USERINFO =10;

    private UserInfoBean.headImgEntity rows;
    private UserInfoBean.UserInfoEntity data;

    /**
     * Stays null until a picture is chosen; only a non-empty value makes save contact the server.
     */
    private String headimg;

    /**
     * file and keyfile are parallel lists: keyfile at index i names the form field for the path at
     * index i.
     */
    private List<String> file = new ArrayList<>();
    private List<String> keyfile = new ArrayList<>();
    /**
     * Read from the two text fields when save is tapped and used only for the emptiness check.
     */
    private String companyName;
    private String companyAddress;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_a_ziliao;
    }

    @Override
    public void initData() {

        titlebar.setTitle("我的资料");
        setImmerseLayout(titlebar.layout_title);
        titlebar.setRightTxt("保存");
        titlebar.setRightLayoutVisibility2(View.VISIBLE);
        // Both fields are made non-focusable, so the user cannot type into them and their text
        // comes only from getUserInfoData.
        ed_gsname.setFocusable(false);
        ed_gsname.setFocusableInTouchMode(false);
        ed_dizhi.setFocusable(false);
        ed_dizhi.setFocusableInTouchMode(false);

        //取出传入的数据
        data = (UserInfoBean.UserInfoEntity) getIntent().getSerializableExtra("data");
        rows = (UserInfoBean.headImgEntity) getIntent().getSerializableExtra("imgEntity");
        // data must be present: without the "data" extra it is null, and getCompanyName throws.
        getUserInfoData(data,rows);

    }

    /***
     * 显示用户信息
     */
    private void getUserInfoData(UserInfoBean.UserInfoEntity data,UserInfoBean.headImgEntity rows) {
        // With no avatar saved, the default "" leaves only the server base in the URL, and the
        // placeholder drawable is shown.
        final String img = (String) SharedPreferencesUtils.getParam("headImg","");
        //加载用户头像
        GlideImageLoadUtils.showImageViewToCircle(this, R.drawable.icon_circle_logo, "https://203.0.113.10:8080/tywl/" + img, headImg);

        if(!TextUtils.isEmpty(data.getCompanyName())){
            ed_gsname.setText(data.getCompanyName());
        }
        // An empty address is replaced by a placeholder, so after loading only a blank company
        // name can fail the save check.
        if(!TextUtils.isEmpty(data.getCompanyAddress())){
            ed_dizhi.setText(data.getCompanyAddress());
        }else{
            ed_dizhi.setText("暂未填写");
        }

    }

    @Override
    public void addListener() {
        super.addListener();

        titlebar.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                companyName = ed_gsname.getText().toString();
                companyAddress = ed_dizhi.getText().toString();
                if(TextUtils.isEmpty(companyName) || TextUtils.isEmpty(companyAddress)){
                    ToastUtils.showToast("请完善信息！", 100);
                }else{
                    saveDataToSer();
                }
            }
        });
        // The callback only shows the new image and records its path; the server is not updated
        // until save is tapped.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                //头像
                GlideImageLoadUtils.showImageViewToCircleBitmap(WodeZiliaoAActivity.this, R.drawable.icon_circle_logo, bitmap, headImg);
                headimg = file.getAbsolutePath();

            }

            @Override
            public void onHanlderFailure(String errorMsg) {


            }
        });
    }
    /**
     * 保存数据到服务器
     */
    protected void saveDataToSer() {


       LogUtil.e("headimg", "headimg" + headimg);
        // When no new picture is chosen, save finishes with 101 without any network call.
        if (!TextUtils.isEmpty(headimg)) {
            // Both lists are cleared first, so each upload sends exactly one file under
            // headImgFile.
            keyfile.clear();
            file.clear();
            keyfile.add("headImgFile");
            file.add(headimg);
            // userId defaults to "" when nothing is stored, and is sent as the only plain form
            // field.
            String userId = (String) SharedPreferencesUtils.getParam("userId", "");
            String[] keypass = new String[]{"userId"};
            String[] valuepass = new String[]{userId};
            wanShanZiLiao(keypass, valuepass, keyfile, file);
        } else {
            setResult(101);
            finish();
        }

    }

    private void wanShanZiLiao(final String[] key, final String[] value, final List<String> keyfile, final List<String> file) {

        startLoading();

        // The upload blocks, so it runs on a new thread and reports back through handler rather
        // than touching views.
        new Thread(new Runnable() {

            @Override
            public void run() {


                String result = UploadUtil.batchUplodMulti("https://203.0.113.10:8080/tywl/api/login/uploadPhoto", key, value, keyfile, file, 2);

                Message msg = handler.obtainMessage();
                // what is always CODE_OK on this path, and a null result travels in obj.
                msg.what = Constants.CODE_OK;
                msg.obj = result;

                handler.sendMessage(msg);

            }
        }).start();
    }

    /**
     * Created during construction, so it uses the main thread's looper and may update views and
     * finish the activity.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Runs before any branch, so the spinner started in wanShanZiLiao always stops.
            stopLoading();

            // Concatenation turns a null result into the text "null", which is not empty, fails
            // JSON parsing and shows the server-error toast.
            String des = "" + msg.obj;
            LogUtil.e("heagimg",des);
            switch (msg.what) {

                case Constants.CODE_OK:
                    // Success is signalled only by flag "200"; any other flag shows the server's
                    // msg text, and a reply that does not parse, or none, shows 服务器异常.
                    if (!TextUtils.isEmpty(des)) {
                        try {

                            JSONObject obj = new JSONObject(des);
                            String flag = obj.getString("flag");

                            if ("200".equals(flag)) {

                                // setResult runs before finish so the caller receives 101.
                                setResult(101);
                                finish();
                                ToastUtils.showToast("修改头像成功",100);

                            } else {
                                // If the reply has no "msg" key, getString throws, and the catch
                                // shows the server-error toast instead.
                                ToastUtils.showToast(obj.getString("msg"),100);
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

    @OnClick({R.id.btn_title_left, R.id.sh_touxiang})
    public void myClick(View v) {
        switch (v.getId()) {
            // The chosen picture comes back through the callback set in addListener, not through
            // onActivityResult.
            case R.id.sh_touxiang:
                mystartActivity(PictureActivity.class);
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
}

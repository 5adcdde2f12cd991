/*
 * Shows a driver's profile taken from the UserInfoBean passed as the intent's "data" extra. When
 * saving, only the backup phone and the avatar are sent. Tapping the avatar row opens
 * PictureActivity, whose callback stores the chosen file path in headimg. The title's save action
 * compares the typed backup phone and headimg against the loaded profile to decide whether to
 * upload. A worker thread posts the server reply to handler. On flag "200", handler caches the
 * returned user in shared preferences and finishes with result 101, the same code used when
 * nothing needs saving.
 */
package com.quadevan.common.myinfo.driver;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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

public class WodeZiliaoDActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.iv_head_cha)
    ImageView iv_head; // 头像
    @Bind(R.id.ed_name)
    TextView ed_name; // 姓名
    @Bind(R.id.ed_phone)
    TextView ed_phone; // 电话号码
    @Bind(R.id.ed_sex)
    TextView ed_sex; // 性别
    @Bind(R.id.ed_sfz)
    TextView ed_sfz; // 身份证号
    @Bind(R.id.ed_bphone)
    EditText ed_bphone; // 备用电话号码
    @Bind(R.id.ed_chejiahao)
    TextView ed_chejiahao;//车架号
    @Bind(R.id.ed_chepai)
    TextView ed_chepai;//车牌号
    @Bind(R.id.ed_chechang)
    TextView ed_chechang;//车长
    @Bind(R.id.ed_chexing)
    TextView ed_chexing;//车型

    /**
     * Absolute path of the avatar picked in PictureActivity. It stays null until a pick succeeds
     * with a file and is never reset afterwards.
     */
    private String headimg;
    /**
     * file and keyfile are parallel lists: the upload key "file7" at index i names the local path
     * at index i. Both are cleared at the start of each save attempt.
     */
    private List<String> file = new ArrayList<>();
    private List<String> keyfile = new ArrayList<>();
    /**
     * saveDataToSer reads the stored backup phone and user type from this, so it must be non-null
     * before saving.
     */
    private UserInfoBean data;
    @Override
    public int findViewByLayout() {
        return R.layout.activity_d_ziliao;
    }

    @Override
    public void initData() {
        setImmerseLayout(titlebar.layout_title);
        titlebar.setTitle("我的资料");
        titlebar.setRightTxt("保存");
        titlebar.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDataToSer();
            }
        });
        titlebar.setRightLayoutVisibility2(View.VISIBLE);
        // The extra must be present, because getUserInfoData dereferences it straight away.
        data = (UserInfoBean) getIntent().getSerializableExtra("data");
        getUserInfoData(data);
    }

    /**
     * Picks one of four outcomes, for example with stored phone A. If the typed value is B, it
     * uploads userId, userType and B along with the avatar slot. If the typed value is A and an
     * avatar was picked, it uploads userId and userType with the avatar. If the field is empty and
     * an avatar was picked, it does the same. Otherwise it finishes without contacting the server.
     */
    protected void saveDataToSer() {
        keyfile.clear();
        file.clear();
        // Concatenating with "" turns the Editable into a String.
        String standyPhone = ed_bphone.getText()+"";
        if(!TextUtils.isEmpty(standyPhone)) {
            // 不为空
            if(!standyPhone.equals(data.getData().getStandyPhone())) {
                // 不相等保存
                keyfile.add("file7");
                file.add(headimg);
                // userId comes from shared preferences rather than from the intent's profile.
                String userId = (String) SharedPreferencesUtils.getParam("userId", "");
                // items and values are parallel: the name at index i is sent with the value at
                // index i.
                String items[] = {"userId", "userType","standyPhone"};
                String values[] = {userId, data.getData().getUserType(),standyPhone};
                wanShanZiLiao(items, values, keyfile, file);
            } else if(data.getData().getStandyPhone().equals(standyPhone) && !TextUtils.isEmpty(headimg)){
                // 相等 且更换了头像
                keyfile.add("file7");
                file.add(headimg);
                String userId = (String) SharedPreferencesUtils.getParam("userId", "");
                // standyPhone is left out because it is unchanged; only the avatar is new.
                String items[] = {"userId", "userType"};
                String values[] = {userId, data.getData().getUserType()};
                wanShanZiLiao(items, values, keyfile, file);
            } else {
                // Nothing to send, so it ends with the same code 101 that a successful save
                // returns.
                setResult(101);
                finish();
            }
        } else if(TextUtils.isEmpty(standyPhone) && !TextUtils.isEmpty(headimg)){
            // An emptied backup phone field sends no phone value at all; only the avatar goes up.
            keyfile.add("file7");
            file.add(headimg);
            String userId = (String) SharedPreferencesUtils.getParam("userId", "");
            String items[] = {"userId", "userType"};
            String values[] = {userId, data.getData().getUserType()};
            wanShanZiLiao(items, values, keyfile, file);
        } else {
            setResult(101);
            finish();
        }
    }

    /**
     * Runs the upload on a new thread because Android forbids network calls on the main thread,
     * and hands the raw reply to handler. startLoading here is paired with the stopLoading call at
     * the top of handleMessage.
     */
    private void wanShanZiLiao(final String[] items, final String[] values, final List<String> keyfile, final List<String> file) {
        startLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //保存用户信息
                String wanshanziliaoReq = UploadUtil.batchUplodMulti("https://203.0.113.10:8080/tywl/api/user/saveEntity", items, values, keyfile, file, 2);
                // obtainMessage returns a pooled Message already targeted at handler, so
                // sendMessage delivers it on the thread that created handler.
                Message msg = handler.obtainMessage(); //利用消息更新UI
                msg.what = Constants.CODE_OK;
                // The reply may be null; handleMessage converts it to text before checking it.
                msg.obj = wanshanziliaoReq;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Fills the display fields from user and shows a placeholder for empty values. The backup
     * phone is the exception: it is left blank so the edit field starts empty.
     */
    private void getUserInfoData(UserInfoBean user) {
        // The photo path comes from getRows() while every other field comes from getData(). The
        // path is appended to the server base path to load the image.
        String headstr = user.getRows().getPhoto();
        if (!TextUtils.isEmpty(headstr)) {
            GlideImageLoadUtils.showImageViewToCircle(WodeZiliaoDActivity.this,R.drawable.icon_circle_logo,"https://203.0.113.10:8080/tywl/" + headstr, iv_head);
        }
        ed_name.setText(user.getData().getName()); // 姓名
        String sexstr = user.getData().getSex();
        if (!TextUtils.isEmpty(sexstr)) {
            // Sex is stored as a code: "0" shows the female label, and any other non-empty value
            // shows the male label.
            ed_sex.setText(sexstr.equals("0") ? "女" : "男"); // 性别
        } else {
            ed_sex.setText("暂无");
        }

        String phonestr = user.getData().getPhone();
        if (!TextUtils.isEmpty(phonestr)) {
            ed_phone.setText(phonestr); //电话号码
        } else {
            ed_phone.setText("暂无");
        }
        String ed_sfzstr = user.getData().getIdCard(); // 身份证号
        if (!TextUtils.isEmpty(ed_sfzstr)) {
            ed_sfz.setText(ed_sfzstr);
        } else {
            ed_sfz.setText("暂无");
        }
        String phonesbeiyongtr = user.getData().getStandyPhone();
        if (!TextUtils.isEmpty(phonesbeiyongtr)) {
            ed_bphone.setText(phonesbeiyongtr); //备用电话号码
        }
        // 车架号
        String ed_chejiahaostr = user.getData().getCarVin();
        if (!TextUtils.isEmpty(ed_chejiahaostr)) {
            ed_chejiahao.setText(ed_chejiahaostr);
        } else {
            ed_chejiahao.setText("暂无");
        }
        // 车牌号
        String ed_chepaistr = user.getData().getCarLicence();
        if (!TextUtils.isEmpty(ed_chepaistr)) {
            ed_chepai.setText(ed_chepaistr);
        } else {
            ed_chepai.setText("暂无");
        }
        // 车长
        String ed_chechangstr = user.getData().getCarNumName();
        if (!TextUtils.isEmpty(ed_chechangstr)) {
            ed_chechang.setText(ed_chechangstr);
        } else {
            ed_chechang.setText("暂无");
        }
        // 车型
        String ed_chexingstr = user.getData().getCarTypeName();
        if (!TextUtils.isEmpty(ed_chexingstr)) {
            ed_chexing.setText(ed_chexingstr);
        } else {
            ed_chexing.setText("暂无");
        }

    }

    /**
     * The avatar row opens PictureActivity. The picked image returns through the callback
     * registered in addListener, not through an activity result.
     */
    @OnClick({R.id.btn_title_left, R.id.rl_head})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head:
                mystartActivity(PictureActivity.class);
                break;
            case R.id.btn_title_left:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void addListener() {
        // The callback is registered on the PictureActivity class itself, so it must be set before
        // a pick completes. It writes into this activity's headimg and iv_head.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {

            // A failed pick leaves headimg and the shown avatar unchanged.
            @Override
            public void onHanlderFailure(String errorMsg) {
            }

            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                // Only a non-null file updates headimg, but the preview is drawn from the bitmap
                // either way.
                if (file != null) {
                    headimg = file.getAbsolutePath();
                }
                GlideImageLoadUtils.showImageViewToCircleBitmap(WodeZiliaoDActivity.this,R.drawable.icon_circle_logo,bitmap,iv_head);
            }
        });
    }

    /**
     * Created on the main thread without an explicit Looper, so replies from the upload thread are
     * handled on the UI thread, where views and toasts may be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {// 处理子线程给我们发送的消息。
            stopLoading();
            // A null reply becomes the text "null", which passes the empty check. Gson then parses
            // it to null, so the null check below shows the server-error toast.
            String str = msg.obj + "";
            LogUtil.e("添加", str);
            switch (msg.what) {
                case Constants.CODE_OK:
                    if (!TextUtils.isEmpty(str)) {
                        Gson gson = new Gson();
                        UserInfoBean userInfoBean = null;
                        try {
                            userInfoBean = gson.fromJson(str, UserInfoBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Covers both a JSON syntax error and a reply that parses to null.
                        if (userInfoBean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        // Only flag "200" counts as success; any other flag just shows the
                        // server's message.
                        if ("200".equals(userInfoBean.getFlag())) {
                            UserInfoBean.UserInfoEntity data = userInfoBean.getData();
                            SharedPreferencesUtils.setObjectToShare("user", data);
                            // 缓存用户相关信息
                            String userName = data.getName();
                            SharedPreferencesUtils.setParam("userName", userName);
                            String userPhone = data.getPhone();
                            SharedPreferencesUtils.setParam("userPhone", userPhone);
                            SharedPreferencesUtils.setParam("userInfoState", data.getState());

                            SharedPreferencesUtils.setParam("headImg", userInfoBean.getRows().getPhoto());
                            setResult(101);
                            // finish does not leave handleMessage, so the server's message below
                            // is still shown after a successful save.
                            finish();
                        }
                        ToastUtils.showToast(userInfoBean.getMsg(), 100);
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
}

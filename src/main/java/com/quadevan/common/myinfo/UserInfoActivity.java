/*
 * Shows the signed-in user's profile screen: name, phone, avatar and a review-state label, plus
 * menu entries that open other screens. initData fills the views from the user object cached in
 * SharedPreferences, then getUserInfo posts to the server. Its HTTP callbacks turn every outcome
 * into a Message for the main-thread handler, which parses the reply, updates the views and
 * rewrites the cached values. myClick and the shared item listener route taps by view id, choosing
 * screens by the stored user type and review state. Logout takes the same callback-to-handler
 * route and clears stored data and the push alias on success.
 */
package com.quadevan.common.myinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.quadevan.bean.UserInfoBean;
import com.quadevan.common.myinfo.agent.WodeYundanAActivity;
import com.quadevan.common.myinfo.agent.WodeZiliaoAActivity;
import com.quadevan.common.myinfo.agent.ZiliaoAShenHeZhongActivity;
import com.quadevan.common.myinfo.driver.WodeYundanDActivity;
import com.quadevan.common.myinfo.driver.WodeZiliaoDActivity;
import com.quadevan.common.myinfo.driver.ZiliaoDShenHeZhongActivity;
import com.quadevan.common.myinfo.mybankcard.MyBankCardActivity;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.login.ChoiceActivity;
import com.yu.base.BaseActivity;
import com.yu.base.BaseDialog;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.ActivityCollector;
import com.yu.utils.DialogUtils;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.view.LSettingItem;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {


    @Bind(R.id.it_xiaoxizhongxin)
    LSettingItem it_xiaoxizhongxin;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.it_tixian)
    LSettingItem it_tixian;
    @Bind(R.id.it_fenxianghaoyou)
    LSettingItem it_fenxianghaoyou;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.it_yijianfankui)
    LSettingItem it_yijianfankui;
    @Bind(R.id.it_dingdan)
    LSettingItem it_dingdan;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.it_wodekabao)
    LSettingItem it_wodekabao;
    @Bind(R.id.it_ziliao)
    RelativeLayout it_ziliao;
    @Bind(R.id.it_wodeyundan)
    LSettingItem it_wodeyundan;
    @Bind(R.id.tv_ziliao_zhuantai)
    TextView tv_ziliao_zhuantai;
    /**
     * Refreshed from three places: the cached entity in initData, the preference value in myClick
     * and the server reply in the handler; myClick relies on the preference value, not on what
     * this field held before.
     */
    private String userInfoState = "";//资料审核状态
    @Bind(R.id.it_shezhi)
    LSettingItem it_shezhi;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_user_info;
    }

    /**
     * Starts as the entity cached under key "user" and is replaced and written back to that key
     * after each successful refresh, so the next launch shows the latest server copy before its
     * own refresh completes.
     */
    private UserInfoBean.UserInfoEntity data;

    @Override
    public void initData() {
        setImmerseLayout(titlebar.layout_title);
        titlebar.setTitle("个人中心");
        titlebar.setTvLeftLayoutVisibility(View.VISIBLE);
        titlebar.setBackgroundColor(Color.parseColor("#00000000"));
        // The cast expects the "user" entry to hold a UserInfoEntity, the type the handler writes
        // back under the same key.
        data = (UserInfoBean.UserInfoEntity) SharedPreferencesUtils.getObjectFromShare("user");
        String name = data.getName();
        // An empty or null name shows a fixed placeholder label instead of a blank view; the phone
        // block below follows the same rule.
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        } else {
            tv_name.setText("姓名:暂无");
        }
        String phone = data.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            tv_phone.setText(phone);
        } else {
            tv_phone.setText("手机号码:暂无");
        }
        // The avatar path is stored relative to the server and joined to its base address; with no
        // stored path the layout's own image stays, and the circular logo drawable is passed to
        // the loader alongside the URL.
        String headImg = (String) SharedPreferencesUtils.getParam("headImg", "");
        if (!TextUtils.isEmpty(headImg)) {
            GlideImageLoadUtils.showImageViewToCircle(UserInfoActivity.this, R.drawable.icon_circle_logo, "https://203.0.113.10:8080/tywl/" + headImg, iv_head);
        }
        //判断审核状态
        userInfoState = data.getState();
        // State "0", states "1" and "4", and state "2" each set one of three labels; any other
        // value, including null, leaves the label as the layout set it. The handler repeats this
        // mapping, so both places must change together.
        if ("0".equals(userInfoState)) {
            tv_ziliao_zhuantai.setText("审核中");
        } else if ("1".equals(userInfoState) || "4".equals(userInfoState)) {
            tv_ziliao_zhuantai.setText("审核成功");
        } else if ("2".equals(userInfoState)) {
            tv_ziliao_zhuantai.setText("审核失败");
        }
        // Cached values are shown first so the screen is filled at once; this call then replaces
        // them with the server copy.
        getUserInfo();
    }

    @OnClick({R.id.it_ziliao, R.id.layout_title_left, R.id.tv_tuichu})
    public void myClick(View v) {
        // Each case matches one of the three ids the binder wires to this method.
        switch (v.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.it_ziliao://个人信息
                // Both values are read from preferences at tap time; userInfoState is written
                // there by the handler after a successful refresh, so before one succeeds this
                // reads the empty default or an older value.
                String userType = (String) SharedPreferencesUtils.getParam("userType", "");
                userInfoState = (String) SharedPreferencesUtils.getParam("userInfoState", "");
                // userType "0" picks the classes from the agent package; any other value,
                // including the empty default, picks those from the driver package. A state other
                // than "0", "1", "2" or "4" opens nothing.
                if ("0".equals(userType)) {
                    if ("1".equals(userInfoState) || "4".equals(userInfoState)) {
                        Intent intent = new Intent(this, WodeZiliaoAActivity.class);
                        // rows holds the header-image entity from the last successful refresh and
                        // is still null if none has completed.
                        intent.putExtra("imgEntity", rows);
                        intent.putExtra("data", data);
                        // Request code 101 lets onActivityResult refresh the profile when that
                        // screen returns result 101; for example, userType "0" with state "4"
                        // opens WodeZiliaoAActivity this way.
                        startActivityForResult(intent, 101);
                    } else if ("0".equals(userInfoState)) {
                        Intent intent = new Intent(this, ZiliaoAShenHeZhongActivity.class);
                        intent.putExtra("fromPage", "审核中");
                        intent.putExtra("data", data);
                        // Started without a result, so returning from this screen never triggers a
                        // refresh.
                        startActivity(intent);
                    } else if ("2".equals(userInfoState)) {
                        Intent intent = new Intent(this, ZiliaoAShenHeZhongActivity.class);
                        intent.putExtra("fromPage", "审核失败");
                        intent.putExtra("data", data);
                        startActivityForResult(intent, 101);
                    }
                } else {
                    LogUtil.e("userInfoState", userInfoState);
                    if ("1".equals(userInfoState) || "4".equals(userInfoState)) {
                        Intent intent = new Intent(this, WodeZiliaoDActivity.class);
                        intent.putExtra("imgEntity", rows);
                        intent.putExtra("data", bean);
                        startActivityForResult(intent, 101);
                    } else if ("0".equals(userInfoState)) {
                        Intent intent = new Intent(this, ZiliaoDShenHeZhongActivity.class);
                        intent.putExtra("fromPage", "审核中");
                        intent.putExtra("data", data);
                        startActivity(intent);
                    } else if ("2".equals(userInfoState)) {
                        Intent intent = new Intent(this, ZiliaoDShenHeZhongActivity.class);
                        intent.putExtra("fromPage", "审核失败");
                        intent.putExtra("data", data);
                        startActivityForResult(intent, 101);
                    }
                }
                break;
            case R.id.tv_tuichu:
                // The logout request is sent from the listener handed to the dialog, not directly
                // on the tap.
                DialogUtils.showDialog("退出登录", "确定退出当前账号？", this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exictLogin();
                    }
                });
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 101; a cancelled or any other result leaves the displayed profile as
        // it was.
        if (requestCode == 101 && resultCode == 101) {
            getUserInfo();
        }
    }

    @Override
    public void addListener() {
        // One listener instance serves all eight setting items and dispatches on the item's view
        // id; an id not listed here does nothing.
        LSettingItem.OnLSettingItemClick onLSettingItemClick = new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click(LSettingItem v) {
                switch (v.getId()) {
                    case R.id.it_dingdan://我的订单
                        mystartActivity(WodeDingdanActivity.class);
                        break;
                    case R.id.it_wodeyundan:
                        // Read at tap time, so it follows the user type stored now rather than a
                        // value captured at startup.
                        String userType = (String) SharedPreferencesUtils.getParam("userType", "");
                        if ("0".equals(userType)) {
                            //代理商
                            mystartActivity(WodeYundanAActivity.class);
                        } else {
                            mystartActivity(WodeYundanDActivity.class);
                        }
                        break;
                    case R.id.it_wodekabao://我的卡包
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "卡包");
                        mystartActivity(MyBankCardActivity.class);
                        break;
                    case R.id.it_tixian://提现
                        mystartActivity(TiXianActivity.class);
                        break;
                    case R.id.it_xiaoxizhongxin://消息中心
                        mystartActivity(XiaoXiZhongXinActivity.class);
                        break;
                    case R.id.it_yijianfankui://意见反馈
                        mystartActivity(FeedBackActivity.class);
                        break;
                    case R.id.it_fenxianghaoyou://分享好友
                        showShareDialog();
                        break;
                    case R.id.it_shezhi:
                        mystartActivity(SettingActivity.class);
                        break;
                }
            }

            private void showShareDialog() {
                // The dialog is built from the share layout and anchored at the bottom; its three
                // controls are looked up in its window, so the lookups rely on creatDialog having
                // set that content.
                final AlertDialog dialog = BaseDialog.creatDialog(UserInfoActivity.this, R.layout.dialog_share, Gravity.BOTTOM);
                Window window = dialog.getWindow();
                ImageView wechat = (ImageView) window.findViewById(R.id.dialog_share_wechat);
                ImageView wechatFriend = (ImageView) window.findViewById(R.id.dialog_share_wechat_friend);
                TextView cancel = (TextView) window.findViewById(R.id.dialog_share_cancel);
                wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWechatFriends();
                        // Each share choice closes the dialog after handing the share to ShareSDK;
                        // cancel only closes it.
                        dialog.dismiss();
                    }
                });
                wechatFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWechatCircleFriends();
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        };
        // Items not registered here get no callback; it_ziliao is a plain layout handled by
        // myClick instead.
        it_dingdan.setmOnLSettingItemClick(onLSettingItemClick);
        it_wodeyundan.setmOnLSettingItemClick(onLSettingItemClick);
        it_wodekabao.setmOnLSettingItemClick(onLSettingItemClick);
        it_tixian.setmOnLSettingItemClick(onLSettingItemClick);
        it_xiaoxizhongxin.setmOnLSettingItemClick(onLSettingItemClick);
        it_yijianfankui.setmOnLSettingItemClick(onLSettingItemClick);
        it_fenxianghaoyou.setmOnLSettingItemClick(onLSettingItemClick);
        it_shezhi.setmOnLSettingItemClick(onLSettingItemClick);

    }


    /**
     * Both are set from the last successful refresh and stay null until one completes; myClick
     * passes them on to the profile screens.
     */
    private UserInfoBean bean;
    private UserInfoBean.headImgEntity rows;
    /**
     * Created with the no-argument constructor on the activity's main thread, so handleMessage
     * runs there; the HTTP and push callbacks post messages here instead of touching views
     * themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message hides the loading indicator, including the delayed alias retry.
            stopLoading();
            // Concatenation turns the payload into a String; a message without obj, as the error
            // cases send, yields the text "null".
            String backMsg = "" + msg.obj;
            switch (msg.what) {
                case Constants.CODE_OK:
                    LogUtil.e("用户信息", backMsg);
                    if (!TextUtils.isEmpty(backMsg)) {
                        Gson gson = new Gson();
                        bean = gson.fromJson(backMsg, UserInfoBean.class);
                        // Only flag "200" counts as success; any other flag shows the server's msg
                        // text and leaves views and caches untouched.
                        if ("200".equals(bean.getFlag())) {
                            data = bean.getData();
                            // Writing the entity back keeps initData on the next launch in step
                            // with the server.
                            SharedPreferencesUtils.setObjectToShare("user", data);
                            rows = bean.getRows();
                            String name = data.getName();
                            if (!TextUtils.isEmpty(name)) {
                                tv_name.setText(name);
                                // Name and phone are stored only when non-empty, so an empty value
                                // in the reply keeps the previously stored one.
                                SharedPreferencesUtils.setParam("userName", name);
                            } else {
                                tv_name.setText("姓名:暂无");
                            }
                            String phone = data.getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                tv_phone.setText(phone);
                                SharedPreferencesUtils.setParam("userPhone", phone);
                            } else {
                                tv_phone.setText("手机号码:暂无");
                            }
                            //判断审核状态
                            userInfoState = data.getState();
                            if ("0".equals(userInfoState)) {
                                tv_ziliao_zhuantai.setText("审核中");
                            } else if ("1".equals(userInfoState) || "4".equals(userInfoState)) {
                                tv_ziliao_zhuantai.setText("审核成功");
                            } else if ("2".equals(userInfoState)) {
                                tv_ziliao_zhuantai.setText("审核失败");
                            }
                            // myClick reads this preference, not the field, to choose which
                            // profile screen to open.
                            SharedPreferencesUtils.setParam("userInfoState", userInfoState);

                            // The avatar and its stored path change only when the reply carries
                            // rows with a non-empty photo; otherwise the avatar shown by initData
                            // stays.
                            if (rows != null) {
                                if (!TextUtils.isEmpty(rows.getPhoto())) {
                                    SharedPreferencesUtils.setParam("headImg", rows.getPhoto());
                                    GlideImageLoadUtils.showImageViewToCircle(UserInfoActivity.this, R.drawable.icon_circle_logo, "https://203.0.113.10:8080/tywl/" + rows.getPhoto(), iv_head);
                                }
                            }
                        } else {
                            ToastUtils.showToast(bean.getMsg(), 100);
                        }
                    }
                    break;
                case Constants.CODE_ERROR:
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                // Reply to the logout request: the body is parsed as JSON with flag and msg keys;
                // a body that is not valid JSON is printed and nothing else happens.
                case EXICT_LOGIN:
                    if (!TextUtils.isEmpty(backMsg)) {
                        try {
                            JSONObject object = new JSONObject(backMsg);
                            if ("200".equals(object.getString("flag"))) {
                                // On flag "200" the collected activities are finished and all
                                // preferences cleared before the choice screen starts, so that
                                // screen opens with no saved user.
                                ActivityCollector.finishAll();
                                SharedPreferencesUtils.ClearData();
                                Intent intent = new Intent(UserInfoActivity.this, ChoiceActivity.class);
                                startActivity(intent);
                                HttpConnectUtil.SESSID = "";
                                // The push alias is set to the empty string; if the callback
                                // reports code 6002, a MSG_SET_ALIAS message is queued for 20
                                // seconds later (1000 * 20 ms).
                                JPushInterface.setAlias(UserInfoActivity.this, "", new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int code, String alias, Set<String> tags) {
                                        if (6002 == code) {
                                            //设置别名失败，延时重试
                                            handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS), 1000 * 20);
                                        }
                                    }
                                });
                            }
                            // The server's msg is shown whether or not the logout succeeded.
                            ToastUtils.showToast(object.getString("msg"), 100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Retry path: repeats the empty-alias call and re-queues itself for another 20
                // seconds each time the callback reports 6002, so it keeps retrying while that
                // code comes back.
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(UserInfoActivity.this, "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                            if (6002 == code) {
                                //设置别名失败，延时重试
                                handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS), 1000 * 20);
                            }
                        }
                    });
                    break;
            }
        }
    };

    //获取用户信息
    private void getUserInfo() {
        // The loading indicator started here is stopped by the handler for whichever message the
        // callback sends.
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] keypass = {"id"};
        String[] valuepass = {userId};
        // Posts the stored userId as the single form field "id"; the key and value arrays are
        // matched by index.
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/user/getInfoById", keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String json) {
                // Each outcome becomes one handler message: success carries the JSON body under
                // CODE_OK, while error and no-network send bare codes.
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = json;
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

    //微信分享
    private void shareWechatFriends() {
        // Shares a web page link to a WeChat chat with a title and text; the null action listener
        // means success or failure is not reported back.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("速达卡车");
        sp.setText("速达卡车App下载");
        sp.setImageUrl("");
        sp.setUrl("http://share.example:8080/tywl/web/download.html");
        Platform wechatFriends = ShareSDK.getPlatform(Wechat.NAME);
        wechatFriends.setPlatformActionListener(null);
        wechatFriends.share(sp);
    }

    //朋友圈分享
    private void shareWechatCircleFriends() {
        // The moments share sets only the type and link, without the title and text the chat share
        // uses.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl("http://share.example:8080/tywl/web/download.html");
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(null);
        wechatMoments.share(sp);
    }
/***推送相关*/

    private static final int MSG_SET_ALIAS = 100;
    //退出登录的标识
    private static final int EXICT_LOGIN = 12;

    //退出登录
    private void exictLogin() {
        // Same request shape as getUserInfo, but success is tagged EXICT_LOGIN so the handler runs
        // the logout branch instead of parsing a profile.
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] keypass = {"id"};
        String[] valuepass = {userId};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/login/loginOut", keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String json) {
                Message msg = handler.obtainMessage();
                msg.what = EXICT_LOGIN;
                msg.obj = json;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
                // Failures reuse the profile request's codes, so the user sees the same
                // server-error or no-network toast and nothing stored is cleared.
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

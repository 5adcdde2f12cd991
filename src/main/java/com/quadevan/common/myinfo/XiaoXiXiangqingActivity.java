package com.quadevan.common.myinfo;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.MessageListBean;
import com.quadevan.common.adapter.MessageAdapter;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情
 */

public class XiaoXiXiangqingActivity extends BaseActivity {
    @Bind(R.id.xiaofei_lv)
    PullToRefreshListView listView;
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;

    private List<MessageListBean.MessageListEntity> data = new ArrayList<>();
    private MessageAdapter adapter;
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isRefresh;
    private boolean isNonum;//是否无更多数据
    private int position = 0;//加载更多
    private static final int READ_ALL_MESSAGE = 10;

    @Override
    public int findViewByLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {
        String title = getIntent().getExtras().getString("title");
        isRefresh = true;
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        setImmerseLayout(titlebar.layout_title);
        titlebar.setTitle(title);
        titlebar.setRightLayoutVisibility2(View.VISIBLE);
        titlebar.setRightTxt("阅读全部");
        adapter = new MessageAdapter(this, data);
        listView.setAdapter(adapter);
        //设置暂无数据时的图片
        Drawable top = getResources().getDrawable(R.drawable.no_info);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tv_nodata.setCompoundDrawables(null, top, null, null);
        tv_nodata.setText("暂无任何消息");
        listView.setEmptyView(tv_nodata);
        listView.setEmptyView(tv_nodata);
        //禁用滑动返回功能
        setSwipeBackEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRefresh = true;
        pageIndex = 1;
        getMessageList();
    }

    @Override
    public void addListener() {
        super.addListener();
        //右侧阅读全部键监听
        titlebar.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAll();
            }
        });
        //上拉/下拉刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isNonum) {
                    pageIndex = pageIndex + 1;
                    getMessageList();
                    position = data.size();
                } else {
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.showToast("无更多加载内容", 100);
                        }
                    }, 100);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        setResult(101);
        super.onBackPressed();
        finish();
    }
    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
    /**
     * 获取消息列表
     */
    private void getMessageList() {
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String messageType = getIntent().getExtras().getString("messageType");
        String[] keypass = {"userId", "type", "pageNum", "pageSize"};
        String[] valuepass = {userId, messageType, pageIndex + "", pageSize + ""};
        LogUtil.e("userId", userId + "userId");
        HttpConnectUtil.sendPost("https://203.0.113.1:8080/tywl/api/message/getList", keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = result;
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


    /**
     * 一键已读
     */
    private void readAll() {
        startLoading();
        String messageType = getIntent().getExtras().getString("messageType");
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] key = {"userId", "type"};
        String[] value = {userId, messageType};
        HttpConnectUtil.sendPost("https://203.0.113.1:8080/tywl/api/message/allIsRead", key, value, new HttpConnectUtil.HttpCallbackListener() {

            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = READ_ALL_MESSAGE;
                msg.obj = result;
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
            stopLoading();
            listView.onRefreshComplete();
            String message = msg.obj + "";
            LogUtil.e("消息详情", message);
            switch (msg.what) {
                case Constants.CODE_OK://消息详情
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        MessageListBean bean = null;
                        try {
                            bean = gson.fromJson(message, MessageListBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            // A failed load: pageIndex goes back to the pages the list holds, and isRefresh is cleared,
                            // so the next load appends to the list.
                            pageIndex = Math.max(1, (data.size() + pageSize - 1) / pageSize);
                            isRefresh = false;
                            break;
                        }
                        if ("200".equals(bean.getFlag())) {
                            if (bean.getData() != null) {
                                if (isRefresh) {
                                    data.clear();
                                    adapter.notifyDataSetChanged();
                                    isRefresh = false;
                                    isNonum = false;
                                    position = 0;
                                }
                                if ((bean.getData().size() < pageSize && bean.getData().size() >= 0)) {
                                    isNonum = true;
                                }
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    data.addAll(data.size(), bean.getData());
                                    listView.getRefreshableView().setSelection(position);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtils.showToast(bean.getMsg(), 100);
                        }
                    }
                    break;
                case Constants.CODE_ERROR://服务器异常
                    ToastUtils.showToast("服务器异常", 100);
                    pageIndex = Math.max(1, (data.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    break;
                case Constants.CODE_NONET://没有网络
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    pageIndex = Math.max(1, (data.size() + pageSize - 1) / pageSize);
                    isRefresh = false;
                    break;
                case READ_ALL_MESSAGE://阅读全部
                    LogUtil.e("阅读全部消息", message);
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            JSONObject obj = new JSONObject(message);
                            String state = obj.getString("flag");
                            String toastMsg = obj.getString("msg");
                            if ("200".equals(state)) {
                                isRefresh = true;
                                pageIndex = 1;
                                getMessageList();
                                ToastUtils.showToast(toastMsg, 100);
                            } else {
                                ToastUtils.showToast(toastMsg, 100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };
}

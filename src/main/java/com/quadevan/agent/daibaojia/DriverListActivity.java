/*
 * Shows the drivers belonging to the stored userId in two lists and can dispatch a waybill to one
 * of them. initData adds a header that holds the audit list, sets up the title bar and side bar,
 * and requests the driver list. The POST callbacks only post messages to handler. handler parses
 * the reply, fills the header list from the audit entries and passes the finished entries to
 * setData, which sorts and displays them. Taps on the main list either open a driver's details or
 * store driverId, and the dispatch button sends that id, or a fallback chosen in paiDanToDriver,
 * together with the waybill id. The fields list, dirverList, adapter and driverId are shared by
 * these paths, and each list reply replaces them.
 */
package com.quadevan.agent.daibaojia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.bean.DriverListBean;
import com.quadevan.logisticsdriver.R;
import com.quadevan.sortlist.PinyinComparator2;
import com.quadevan.sortlist.PinyinUtil;
import com.quadevan.sortlist.SideBar;
import com.quadevan.sortlist.SortAdapter;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：司机列表界面
 */

public class DriverListActivity extends BaseActivity {

    @Bind(R.id.driver_list_all)
    ListView allList;
    @Bind(R.id.activity_driver_list_btn)
    TextView btnPaiDan;
    @Bind(R.id.sidrbar)
    SideBar sideBar;

    @Bind(R.id.activity_driver_list_search)
    EditText search;
    @Bind(R.id.dialog)
    TextView dialog;


    //审核列表
    private MyListView inAuditList;
    /**
     * Adapter for the header list; setAdapter builds it once over list, and later replies reach it
     * through refreshData.
     */
    private CommonAdapter<DriverListBean.DriverList.ListData> inAuditAdapter;
    private SortAdapter adapter;
    /**
     * Entries of the header list; handler replaces this reference with each reply's audit data,
     * and the header's click handler reads rows from it by position.
     */
    private List<DriverListBean.DriverList.ListData> list = new ArrayList<>();

    /**
     * Entries of the main list; setData sorts this same object in place, so index position-1 of a
     * main-list click matches the SortAdapter row.
     */
    private List<DriverListBean.DriverList.ListData> dirverList = new ArrayList<>();
    private PinyinComparator2 pinyinComparator;

    @Bind(R.id.activity_driver_list_titlebar)
    BaseTitleBar titleBar;

    /**
     * Message what value that marks a dispatch reply, as distinct from the Constants codes used
     * for list replies and failures.
     */
    private static final int PAIDAN = 10;

    /**
     * userId of the chosen driver; empty means none is chosen, in which case paiDanToDriver picks
     * one. setData resets it whenever the list is rebuilt.
     */
    private String driverId = "";
    /**
     * The from extra; it decides whether the dispatch button shows and what a tap on the main list
     * does.
     */
    private String from = "";


    @Override
    public int findViewByLayout() {

        return R.layout.activity_driver_list;
    }

    @Override
    public void initData() {
        // The header is added before allList gets any adapter, which only happens in setData,
        // because ListView on older Android releases refuses headers added after setAdapter. The
        // header occupies position 0 of allList, which is why clicks and side-bar jumps shift by
        // one.
        View view = LayoutInflater.from(DriverListActivity.this).inflate(R.layout.layout_list, null);
        inAuditList = (MyListView) view.findViewById(R.id.driver_list_in_audit);
        allList.addHeaderView(view);
        setAdapter();

        titleBar.setTitle("司机列表");
        setImmerseLayout(titleBar.layout_title);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("添加");
        sideBar.setTextView(dialog);
        pinyinComparator = new PinyinComparator2();

        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        // Only this from value shows the dispatch button; any other value, including null, hides
        // it.
        if ("已接单".equals(from)) {
            btnPaiDan.setVisibility(View.VISIBLE);
        } else {
            btnPaiDan.setVisibility(View.GONE);
        }
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        // The first load passes an empty name; the search action later calls the same method with
        // the typed text.
        getDriverList(userId, "");
        super.initData();
    }

    private void setAdapter() {
        // convert fills one header row: a circle-cropped photo from the server base path plus
        // getPhoto, the name when it is non-empty, and a status for state "0" (blue, in review) or
        // "2" (red, rejected); other states leave the status text unset.
        inAuditAdapter = new CommonAdapter<DriverListBean.DriverList.ListData>(this, list, R.layout.item_in_audit) {
            @Override
            public void convert(ViewHolder holder, DriverListBean.DriverList.ListData entity) {
                ImageView head = holder.getView(R.id.item_in_audit_head);
                TextView name = holder.getView(R.id.item_in_audit_name);
                TextView statu = holder.getView(R.id.item_in_audit_status);
                GlideImageLoadUtils.showImageViewToCircle(DriverListActivity.this, R.drawable.icon_circle_logo, "https://203.0.113.10:8080/tywl/" + entity.getPhoto(), head);
                if (!TextUtils.isEmpty(entity.getName()))
                    name.setText(entity.getName());
                //设置审核状态
                String state = entity.getState();
                if (!TextUtils.isEmpty(state)) {
                    if ("0".equals(state)) {
                        statu.setText("审核中...");
                        statu.setTextColor(getResources().getColor(R.color.blue));
                    } else if ("2".equals(state)) {
                        statu.setText("审核未通过");
                        statu.setTextColor(getResources().getColor(R.color.red));
                    }

                }
            }
        };

        inAuditList.setAdapter(inAuditAdapter);
        // Positions index list directly, because the header list has no header of its own. State
        // "2" opens the detail page for a result with request code 101; state "0" opens it without
        // asking for a result; other states do nothing.
        inAuditList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if ("2".equals(list.get(position).getState())) {
                    Intent intent = new Intent(DriverListActivity.this, shenHeDefailDriverActivity.class);
                    intent.putExtra("fromPage", "审核未通过");
                    intent.putExtra("data", list.get(position));
                    startActivityForResult(intent, 101);
                } else if ("0".equals(list.get(position).getState())) {
                    Intent intent = new Intent(DriverListActivity.this, shenHeDefailDriverActivity.class);
                    intent.putExtra("fromPage", "审核中");
                    intent.putExtra("data", list.get(position));
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setRightLayoutClickListener2(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Add opens AddDriverActivity marked with fromPage and closes this screen instead
                // of waiting for a result.
                Bundle bundle = new Bundle();
                bundle.putString("fromPage", "添加");
                mystartActivity(AddDriverActivity.class, bundle);
                finish();
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the send action or on an Enter key. A missing KeyEvent counts as
                // ACTION_UP, so a bare IME action searches once, while a physical Enter searches
                // only on its up event and not on both down and up. Returning true consumes the
                // event; any other action returns false so default handling continues.
                boolean flag = true;
                //判断是否为输入法的回车键
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 输入法动作没有按键事件时直接搜索
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // Appending "" turns the Editable into a String.
                            String keyWord = search.getText() + "";
                            String userId = (String) SharedPreferencesUtils.getParam("userId", "");
                            DriverListActivity.this.getDriverList(userId, keyWord);

                            break;
                        default:
                            break;
                    }
                } else
                    flag = false;


                return flag;


            }
        });

        btnPaiDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The waybill id comes from the same extras as from. Dispatch needs at least one
                // loaded driver; otherwise a toast asks the user to add one first.
                Bundle bundle = getIntent().getExtras();
                String wayBillId = bundle.getString("wayBillId");
                if (dirverList != null && dirverList.size() > 0) {
                    paiDanToDriver(wayBillId);
                } else {
                    ToastUtils.showToast("请先添加司机", 100);
                }

            }

        });

        allList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //位置0是头部的审核列表，不是司机
                if (position == 0) {
                    // Position 0 is the header that holds the audit list, not a driver.
                    return;
                }
                //首页点击到司机详情界面
                if("首页".equals(from)){
                    Bundle bundle=new Bundle();
                    // position-1 skips the header and indexes dirverList; when opened from the
                    // home page, a tap opens that driver's details.
                    bundle.putSerializable("dirverList", dirverList.get(position-1));
                    mystartActivity(DriverDetailsActivity.class,bundle);
                }else {
                    // Elsewhere a tap selects the driver for dispatch, except drivers with state
                    // "4", which cannot be selected and leave the previous choice in place.
                    if (!"4".equals(dirverList.get(position - 1).getState())) {
                        adapter.setSelectedPosition(position - 1);
                        driverId = dirverList.get(position - 1).getUserId();
                    }
                }

            }
        });
        super.addListener();
    }

    private void setData(List<DriverListBean.DriverList.ListData> clist) {

        // Gives each entry a sort letter, which is "#" unless the pinyin term is exactly one
        // uppercase letter A to Z. For example, a term "Z" keeps "Z", while "z", "ZH", "" or a
        // digit all give "#".
        for (int i = 0; i < clist.size(); i++) {
            DriverListBean.DriverList.ListData sortModel = clist.get(i);
            //汉字转换成拼音
            String name = sortModel.getName();
            // Null or empty names become "" so that getTerm always receives a string.
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            String sortString = PinyinUtil.getTerm(name);
            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString);
            } else {
                sortModel.setSortLetters("#");
            }

        }
        // 根据a-z进行排序源数据
        Collections.sort(clist, pinyinComparator);

        // Any earlier selection pointed into the previous or unsorted list, so each rebuild clears
        // the chosen driver.
        driverId = "";
        adapter = new SortAdapter(this, clist);
        allList.setAdapter(adapter);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter != null) {
                    // The adapter's row for the letter is shifted by one for the header. -1 means
                    // no row starts with that letter, and the list stays put. Row 0 maps to
                    // selection 1, the same result as position+1.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position == 0) {
                        allList.setSelection(1);
                    } else if (position != -1) {
                        allList.setSelection(position + 1);
                    }
                }

            }
        });
    }


    /**
     * A Handler built without a Looper uses the creating thread's looper, here the activity's
     * thread, so every HTTP callback reaches the views through this method. Each message first
     * ends the loading indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DriverListActivity.this.stopLoading();
            // Concatenation turns a null obj into the text "null"; only the OK and dispatch
            // branches read this value.
            String modle = "" + msg.obj;
            switch (msg.what) {
                case Constants.CODE_OK:

                    LogUtil.e("司机", modle);
                    if (!TextUtils.isEmpty(modle)) {
                        Gson gson = new Gson();
                        DriverListBean dlb = null;
                        try {
                            dlb = gson.fromJson(modle, DriverListBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A parse failure, or a reply that parses to null, leaves dlb null and
                        // shows the server-error toast.
                        if (dlb == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        if (dlb.getData() != null) {
                            // audit feeds the header list and auditDone feeds the main list; when
                            // either part is null, that list's display is not refreshed.
                            list = dlb.getData().getAudit();
                            dirverList = dlb.getData().getAuditDone();
                            if (list != null) {
                                inAuditAdapter.refreshData(list);
                            }
                            if (dirverList != null) {
                                setData(dirverList);
                            }
                        }
                    }

                    break;
                case Constants.CODE_ERROR:
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                case PAIDAN:
                    LogUtil.e("派单给司机", modle);
                    if (!TextUtils.isEmpty(modle)) {
                        try {
                            JSONObject jsonObject = new JSONObject(modle);
                            // A flag of "200" returns to DaiBaoJiaActivity, with CLEAR_TOP
                            // removing the screens above an existing instance, and closes this
                            // screen. The server's msg is toasted in both outcomes.
                            if ("200".equals(jsonObject.getString("flag"))) {
                                DriverListActivity.this.startActivity(new Intent(DriverListActivity.this, DaiBaoJiaActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                DriverListActivity.this.finish();
                            }
                            ToastUtils.showToast(jsonObject.getString("msg"), 100);

                        } catch (JSONException e) {
                            // A missing flag or msg key throws JSONException here, which skips the
                            // toast.
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }
    };


    /**
     * 获取司机列表
     */
    private void getDriverList(String userId, String name) {
        // Shows loading, which handler stops on each of the three outcomes. The callbacks only
        // post messages, and handler does all view work.
        startLoading();
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/user/getDriverList",
                new String[]{"userId", "name"},
                new String[]{userId, name},
                new HttpConnectUtil.HttpCallbackListener() {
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
     * 派单给司机
     */
    private void paiDanToDriver(String wayBillId) {
        startLoading();
        //如果没有选择司机,默认给第一个不在跑货中的司机发单
        for (int i = 0; TextUtils.isEmpty(driverId) && i < dirverList.size(); i++) {
            if (!"4".equals(dirverList.get(i).getState())) {
                driverId = dirverList.get(i).getUserId();
            }
        }
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/waybill/setDriver",
                new String[]{"wayBillId","driverId"},
                new String[]{wayBillId,driverId},
                new HttpConnectUtil.HttpCallbackListener() {
                    @Override
                    public void onSuccess(String result) {

                        // Success is posted as PAIDAN rather than CODE_OK, so handler reads the
                        // reply as a dispatch result.
                        Message msg = handler.obtainMessage();
                        msg.what = PAIDAN;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checks the result code, not the request code; a child that returns 101 reloads the full
        // list, which also clears driverId through setData.
        if (resultCode == 101) {
            String userId = (String) SharedPreferencesUtils.getParam("userId", "");
            getDriverList(userId, "");
        }
    }
}

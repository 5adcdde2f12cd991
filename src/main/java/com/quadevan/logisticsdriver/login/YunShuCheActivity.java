/*
 * Lets the user pick a vehicle length and a vehicle type from two tag groups, then returns the
 * pair to the calling screen. carParams posts a request, and handler, on the thread that created
 * it, parses the JSON into carlist. chooseNorms then fills both groups with distinct names, each
 * with a parallel id list. Tapping a length rebuilds the type group from rows with that length,
 * and tapping a type rebuilds the length group the same way; an earlier pick is marked again if it
 * still appears. Confirm returns both names and ids with result code 103.
 */
package com.quadevan.logisticsdriver.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quadevan.bean.CarBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.sku.Attribute;
import com.yu.sku.FlowLayout;
import com.yu.sku.MySkuAdapter;
import com.yu.sku.TagFlowLayout;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输车
 */
public class YunShuCheActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.tf_sku_group_2)
    TagFlowLayout tf_sku_group2;
    @Bind(R.id.tv_qding)
    TextView queding;
    @Bind(R.id.tf_sku_group)
    TagFlowLayout tf_sku_group;

    /**
     * Null until the request succeeds. Each row pairs one length with one type, so the same name
     * can occur in many rows.
     */
    private List<CarBean.CarObj> carlist;
    /**
     * Index i of changid_list is the id of the i-th displayed length tag, and xingid_list does the
     * same for types; isDataAdd grows each list together with its name list, so the indexes stay
     * aligned.
     */
    private List<String> changid_list = new ArrayList<String>();
    private List<String> xingid_list = new ArrayList<String>();
    /**
     * Must differ from Constants.CODE_ERROR and CODE_NONET, because all three are cases of the
     * same switch in handler.
     */
    private static final int CAR_OK = 5;
    MySkuAdapter skuAdpter,skuAdpter2;
    Attribute att = new Attribute();
    Attribute att2 = new Attribute();
    /**
     * Empty until a tag is tapped; myClick will not return a result while either name is empty.
     */
    private String current_chang,current_xing,current_changid,current_xingid;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_yunshuche;
    }

    @Override
    public void initData() {
        setImmerseLayout(titlebar.layout_title);
        titlebar.setTitle("车型与车长");
        carParams();
    }

    /**
     * Shows every distinct length and every distinct type, in first-seen order. For example, rows
     * (L1,T1),(L1,T2),(L2,T1) give lengths [L1,L2] and types [T1,T2].
     */
    private void chooseNorms() {
        List<String> aliasName = new ArrayList<String>();
        // The id list is cleared together with the new name list so that positions keep matching.
        changid_list.clear();
        int alias_size = carlist.size();
        for (int i = 0; i < alias_size; i++) {
            isDataAdd(aliasName, carlist.get(i).getLenghtName(), carlist.get(i).getLenghtId(), changid_list);
        }
        att.setAliasName(aliasName);
        att.setFailureAliasName(aliasName);

        setToList(att);

        List<String> aliasName2 = new ArrayList<String>();
        xingid_list.clear();
        for (int i = 0; i < alias_size; i++) {
            isDataAdd(aliasName2, carlist.get(i).getTypeName(), carlist.get(i).getTypeId(), xingid_list);
        }
        att2.setAliasName(aliasName2);
        att2.setFailureAliasName(aliasName2);

        setToList2(att2);
    }

    /**
     * Each call installs a fresh adapter and listener. The listener reads att and changid_list
     * when a tag is tapped, so it sees the lists as they are at that moment.
     */
    private void setToList(final Attribute att) {
        skuAdpter = new MySkuAdapter(att, this);
        tf_sku_group.setAdapter(skuAdpter);
        tf_sku_group.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clearing the earlier check before setting the tapped one keeps the group
                // single-select.
                skuAdpter.getPreCheckedList().clear();
                if (position != -1) {
                    skuAdpter.setSelectedList(position);
                }
                skuAdpter.notifyDataChanged();
                // The name and the id are read at the same position, which relies on the parallel
                // lists described above.
                current_chang = att.getAliasName().get(position);
                current_changid = changid_list.get(position);
                // Choosing a length narrows the type group to types that occur with it.
                updataCheXing(current_chang);
                return false;
            }
        });
    }

    private void setToList2(final Attribute att2) {
        skuAdpter2 = new MySkuAdapter(att2, this);
        tf_sku_group2.setAdapter(skuAdpter2);
        tf_sku_group2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                skuAdpter2.getPreCheckedList().clear();
                if (position != -1) {
                    skuAdpter2.setSelectedList(position);
                }
                skuAdpter2.notifyDataChanged();
                current_xing = att2.getAliasName().get(position);
                // Uses the same position scheme as the length group, with xingid_list paired to
                // att2's names.
                current_xingid = xingid_list.get(position);
                LogUtil.e("车型id", xingid_list.get(position));
                updataCheChang(current_xing);
                return false;
            }
        });
    }

    /**
     * 根据车长更新车型
     */
    protected void updataCheXing(String chechang){
        // Keeps only rows whose length name equals chechang. With the example rows, L1 leaves
        // types [T1,T2] and L2 leaves [T1].
        List<String> aliasName2 = new ArrayList<String>();
        xingid_list.clear();
        int alias_size = carlist.size();
        for (int i = 0; i < alias_size; i++) {
            if (carlist.get(i).getLenghtName().equals(chechang)){
                isDataAdd(aliasName2, carlist.get(i).getTypeName(), carlist.get(i).getTypeId(), xingid_list);
            }
        }
        att2.setAliasName(aliasName2);
        att2.setFailureAliasName(aliasName2);

        // A new adapter replaces the old one, so the remembered type is checked again by name, not
        // by its old position.
        setToList2(att2);
        if (!TextUtils.isEmpty(current_xing)){
            reloadCheXing(current_xing);
        }
    }

    /**
     * 根据车型更新车长
     */
    protected void updataCheChang(String chexing){
        // Mirror of updataCheXing: with the example rows, choosing T1 leaves lengths [L1,L2] and
        // T2 leaves [L1].
        List<String> aliasName = new ArrayList<String>();
        changid_list.clear();
        int alias_size = carlist.size();
        for (int i = 0; i < alias_size; i++) {
            if (carlist.get(i).getTypeName().equals(chexing)){
                isDataAdd(aliasName, carlist.get(i).getLenghtName(), carlist.get(i).getLenghtId(), changid_list);
            }
        }
        att.setAliasName(aliasName);
        att.setFailureAliasName(aliasName);

        setToList(att);
        if (!TextUtils.isEmpty(current_chang)){
            reloadCheChang(current_chang);
        }
    }

    /**
     * 选择车长确定车型
     */
    private void reloadCheXing(String current_xing) {
        // Looks up the remembered name in the current type list and checks that tag. Since
        // isDataAdd removes duplicate names, at most one index matches.
        List<String> aliasName = att2.getAliasName();
        int alias_size = aliasName.size();
        for (int i = 0; i < alias_size; i++) {
            if (aliasName.get(i).equals(current_xing)){
                skuAdpter2.getPreCheckedList().clear();
                if (i != -1) {
                    skuAdpter2.setSelectedList(i);
                }
                skuAdpter2.notifyDataChanged();
            }
        }
    }

    /**
     * 选择车型确定车长
     */
    private void reloadCheChang(String current_chang) {
        // Same lookup for the length group after it has been rebuilt.
        List<String> aliasName = att.getAliasName();
        int alias_size = aliasName.size();
        for (int i = 0; i < alias_size; i++) {
            if (aliasName.get(i).equals(current_chang)){
                skuAdpter.getPreCheckedList().clear();
                if (i != -1) {
                    skuAdpter.setSelectedList(i);
                }
                skuAdpter.notifyDataChanged();
            }
        }
    }

    /**
     * Adds the name and its id only the first time the name appears, so the first row's id wins.
     * Rows (L1,id a),(L1,id b) keep only a.
     */
    private void isDataAdd(List<String> aliasName, String alias, String id, List<String> id_list) {
        if (!aliasName.contains(alias)) {
            aliasName.add(alias);
            id_list.add(id);
        }
    }

    @OnClick({R.id.btn_title_left, R.id.tv_qding})
    public void myClick(View view){
        switch (view.getId()){
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.tv_qding:
                // Only the names are tested; each id is set in the same tap handler as its name.
                if (TextUtils.isEmpty(current_chang) | TextUtils.isEmpty(current_xing)){
                    ToastUtils.showToast("请完善运输车辆的信息！", 100);
                }else {
                    // The result carries both display names and both ids; finish closes the screen
                    // after setResult so the caller receives code 103.
                    Intent intent = new Intent();
                    intent.putExtra("chang", current_chang);
                    intent.putExtra("xing", current_xing);

                    intent.putExtra("changid", current_changid);
                    intent.putExtra("xingid", current_xingid);
                    // The four extra keys are what the calling screen reads back.
                    setResult(103, intent);
                    finish();
                }
                break;
        }
    }



    /**
     * Shows the loading indicator. Each callback only posts a Message to handler, so all parsing
     * and view work happens in handleMessage.
     */
    private void carParams() {
        startLoading();
        String url = "https://203.0.113.10:8080/tywl/api/carPar/getList";
        HttpConnectUtil.sendPost(url, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = CAR_OK;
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

            // For error messages obj is null, so this gives the text "null", but those branches
            // never read mess.
            String mess = msg.obj + "";

            Gson gson;
            // Runs for every message kind, so the indicator is hidden whichever callback fired.
            stopLoading();
            switch (msg.what) {
                case CAR_OK:
                    LogUtil.e("车辆参数", mess);
                    if (!TextUtils.isEmpty(mess)) {
                        gson = new Gson();
                        CarBean carBean = gson.fromJson(mess, CarBean.class);
                        // chooseNorms is reached only with a non-null list, because it reads
                        // carlist.size().
                        if (carBean.getData() != null){
                            carlist = carBean.getData();
                            if (carlist != null){
                                chooseNorms();
                            }
                        }
                    }
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                case Constants.CODE_ERROR:
                    ToastUtils.showToast("服务器异常", 100);
                    break;
                default:
                    break;
            }
        }
    };
}

/*
 * Adapter for the address rows. Each row shows name, phone, and area plus street, and its choose,
 * edit and delete controls share a per-row listener that holds that row's entry. Choosing sends a
 * set-default request, deleting sends a delete request after a confirm dialog, and editing opens
 * the add screen through the hosting activity with request code 10. Both requests report back
 * through one shared handler, which on flag "200" calls the registered OnRefreshListener so the
 * activity reloads the list.
 */
package com.quadevan.agent.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quadevan.bean.AddressBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.info.Constants;
import com.yu.utils.DialogUtils;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.Wating;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAdapter extends CommonAdapter<AddressBean.AddreList> {

    /**
     * Kept for the confirm dialog; the other calls use the inherited mContext.
     */
    private Context context;

    public AddressListAdapter(Context context, List<AddressBean.AddreList> datas) {
        super(context, datas, R.layout.item_address_list);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, AddressBean.AddreList entity) {
        holder.setText(R.id.item_person, "收货人："+entity.getShipName());
        holder.setText(R.id.item_phone_number, entity.getPhone());
        // Area and street are joined directly, so area "A" and address "B" show as "收货地址：AB".
        holder.setText(R.id.item_address, "收货地址："+entity.getArea() +entity.getAddress());

        CheckedTextView item_choose = holder.getView(R.id.item_choose);
        TextView item_edit = holder.getView(R.id.item_edit);
        TextView item_delete = holder.getView(R.id.item_delete);

        // New listeners are set on every convert call, so each control acts on the entry that this
        // row was last bound to.
        item_choose.setOnClickListener(new OnClick(entity));
        item_edit.setOnClickListener(new OnClick(entity));
        item_delete.setOnClickListener(new OnClick(entity));

        // Both branches set the state, so a row shows as checked only when its entry's isDefault
        // is exactly "1".
        if ("1".equals(entity.getIsDefault())) item_choose.setChecked(true);
        else item_choose.setChecked(false);
    }

    /**
     * One class serves all three controls and picks the action by the clicked view's id; any other
     * id does nothing.
     */
    class OnClick implements View.OnClickListener {
        private AddressBean.AddreList entity;

        public OnClick(AddressBean.AddreList entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_choose:
                    setDefAddress(entity.getId());
                    break;
                case R.id.item_edit:
                    Intent intent = new Intent(mContext, AddaddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("form", "edit");
                    bundle.putString("id", entity.getId());
                    bundle.putSerializable("data", entity);
                    intent.putExtras(bundle);
                    ((AddressListActivity) mContext).startActivityForResult(intent, 10);
                    break;
                case R.id.item_delete:
                    // The delete request is sent only from the dialog's confirm listener, using
                    // the id captured from this row.
                    DialogUtils.showDialog("确认删除该地址？", "", context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDelAddrs(entity.getId());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Shared by the default and delete requests, so it cannot tell which one finished; both end
     * the same progress dialog and, on flag "200", trigger a list reload. Created as a field when
     * the adapter is built, it handles messages on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            wating.stopProgressDialog();
            String message = msg.obj + "";
            LogUtil.e("wuliu", message);
            switch (msg.what) {
                case Constants.CODE_OK:
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject job;
                        try {
                            job = new JSONObject(message);
                            String flag = job.getString("flag");
                            if ("200".equals(flag)&&onListener!=null) {
                                onListener.onRefresh();
                            }
                            // The server's msg is toasted after the refresh call whether or not
                            // the flag was "200"; malformed JSON is only logged, with no toast.
                            ToastUtils.showToast(job.getString("msg"), 100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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
    /**
     * One dialog helper serves both requests, and each start call is matched by the stop at the
     * top of handleMessage.
     */
    private Wating wating = new Wating();

    private void setDefAddress(String id) {
        // Sends the stored user id with the address id, while the delete request below sends only
        // the address id.
        String createById = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] keys = {"id", "createById"};
        String[] values = {id, createById};
        wating.startProgressDialog(mContext);
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/shipAddressApi/isDefaultShipAddress", keys, values, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String response) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = response;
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

    private void setDelAddrs(String id) {
        String[] keys = {"id"};
        String[] values = {id};
        wating.startProgressDialog(mContext);
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/shipAddressApi/deleteShipAddress", keys, values, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String response) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = response;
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
     * Stays null until the activity registers one, and handleMessage checks for null before
     * calling it.
     */
    private OnRefreshListener onListener;

    /**
     * A null argument is ignored, so once set, the listener cannot be cleared through this method.
     */
    public void setOnRefreshListener(OnRefreshListener onListener) {
        if (onListener != null) {
            this.onListener = onListener;
        }
    }

    /**
     * Called after a set-default or delete response with flag "200"; the list activity answers by
     * fetching the list again.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}

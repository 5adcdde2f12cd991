/*
 * List adapter for waybill rows, each a swipe layout with a delete button behind a front view.
 * getView fills the text fields from one Waybill. Tapping the front opens the details screen with
 * page, fromPage and the waybill. Delete asks for confirmation, then sends what=5 with the waybill
 * id to the handler passed in, leaving the deletion to that handler. A set of open rows makes
 * opening one row close the others.
 */
package com.quadevan.logisticsdriver.quote.driver.history;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quadevan.bean.WaybillBean;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.quote.driver.wait.QuoteDetailsActivity;
import com.yu.view.SwipeLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 预约车单
 *
 */
public class DeleteQuoteAdapter extends BaseAdapter {

    private Context context;
    private List<WaybillBean.Waybill> data;
    private LayoutInflater inflater;
    /**
     * Rows that are open or starting to open; as a set it ignores the repeated add from
     * onStartOpen followed by onOpen.
     */
    private HashSet<SwipeLayout> mUnClosedLayouts = new HashSet<>();
    private String page = "";
    private String fromPage;
    private Handler handler;

    public DeleteQuoteAdapter(Context context, List<WaybillBean.Waybill> data, String page, String fromPage, Handler handler) {
        this.context = context;
        this.data = data;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.page = page;
        this.fromPage = fromPage;
        this.handler = handler;
    }
    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        // The holder is created only with a new view and stored as its tag, so recycled views skip
        // the findViewById calls.
        ViewHorld vh = null;
        if (view == null) {
            vh = new ViewHorld();
            view = inflater.inflate(R.layout.item_quote_list_delete, null);
            vh.delete = (Button) view.findViewById(R.id.bt_delete);//删除
            vh.tv_huowu_start = (TextView) view.findViewById(R.id.tv_huowu_start);//起点
            vh.tv_huowu_end = (TextView) view.findViewById(R.id.tv_huowu_end);//终点
            vh.tv_huowu_order = (TextView) view.findViewById(R.id.tv_huowu_order);//编号
            vh.tv_huowu_time = (TextView) view.findViewById(R.id.tv_huowu_time);//发布时间
            vh.tv_huowu_info = (TextView) view.findViewById(R.id.tv_huowu_info);//货物信息
            view.setTag(vh);
        } else {
            vh = (ViewHorld) view.getTag();
        }
        WaybillBean.Waybill waybill = data.get(position);
        vh.tv_huowu_start.setText(waybill.getStartCity());//起点
        vh.tv_huowu_end.setText(waybill.getEndCity());//终点
        vh.tv_huowu_order.setText(waybill.getWaybillNum());//编号
        vh.tv_huowu_time.setText(waybill.getAddDate());//预约时间
        // Empty parts are skipped. Name "coal", weight "20", no volume and packaging "bag" give
        // "coal\t|\t20吨\t|\tbag".
        StringBuffer details = new StringBuffer();
        if (!TextUtils.isEmpty(waybill.getGoodsName())){
            details.append(waybill.getGoodsName());
        }
        if (!TextUtils.isEmpty(waybill.getGoodsWeight())){
            details.append("\t|\t"+waybill.getGoodsWeight()+"吨");
        }
        if (!TextUtils.isEmpty(waybill.getGoodsVolume())){
            details.append("\t|\t"+waybill.getGoodsVolume()+"方");
        }
        if (!TextUtils.isEmpty(waybill.getPackaging())){
            details.append("\t|\t"+waybill.getPackaging());
        }
        vh.tv_huowu_info.setText(details +"");
        // The root view of item_quote_list_delete is used as the SwipeLayout.
        SwipeLayout v = (SwipeLayout) view;
        // Recycled views may have been swiped open, so each one is closed before it shows new
        // data.
        v.close(false, false);
        v.setSwipeListener(mSwipeListener);

        // Both listeners are set again on every bind so that they use this call's position, not
        // the one from the view's earlier use.
        vh.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                DelSchedule(position);
            }
        });
        v.getFrontView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                Intent intent = new Intent(context, QuoteDetailsActivity.class);
                intent.putExtra("page", page);
                intent.putExtra("fromPage", fromPage);
                intent.putExtra("data", data.get(position));
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * One listener is shared by every row, so all rows update the same set.
     */
    SwipeLayout.SwipeListener mSwipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            // Closing the others first leaves at most one row open.
            closeAllLayout();
            mUnClosedLayouts.add(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            mUnClosedLayouts.add(layout);
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
            mUnClosedLayouts.remove(layout);
        }
    };


    public int getUnClosedCount() {
        return mUnClosedLayouts.size();
    }

    /**
     * Closes every tracked row, then empties the set in one step after the loop.
     */
    public void closeAllLayout() {

        if (mUnClosedLayouts.size() == 0) {
            return;
        }

        Iterator<SwipeLayout> l = mUnClosedLayouts.iterator();
        while (l.hasNext()) {
            SwipeLayout actor = l.next();
            actor.close(true, false);
        }
        mUnClosedLayouts.clear();
    }

    /**
     * 确认后通知删除该条订单
     */
    public void DelSchedule(final int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("删除订单")
                .setMessage("确定删除该条订单？")
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The id is read when the dialog is confirmed, from whatever data
                                // holds at that position then.
                                String id = data.get(postion).getId();
                                Message message = handler.obtainMessage();
                                // The owner's handler must treat what 5 as the delete request,
                                // with the id in obj.
                                message.what = 5;
                                message.obj = id;
                                handler.sendMessage(message);
                                dialog.dismiss();
                            }
                        });

        builder.setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Replaces the list reference and redraws the rows; getCount treats a null list as empty.
     */
    public void refreshData(List<WaybillBean.Waybill> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private class ViewHorld {
        Button delete;
        TextView tv_huowu_start,tv_huowu_end,tv_huowu_order,tv_huowu_time,tv_huowu_info;
    }
}

/*
 * Lists the tracking entries of one shipment. Each row shows an entry's station text and time, and
 * only the first row's check mark is set. LogisticsActivity creates it over an empty list, then
 * calls refresh with the list parsed from the server, which swaps the reference and redraws.
 */
package com.quadevan.common.myinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quadevan.bean.LogistDetailsBean;
import com.quadevan.logisticsdriver.R;

import java.util.List;

/**
 * 查看物流适配器
 */

public class LogisticsAdapter extends BaseAdapter {

    /**
     * Held by reference; a null list counts as zero rows.
     */
    private List<LogistDetailsBean.LogistDetailsEntity.ListInfoEntity> list;
    private LayoutInflater inflater;


    public LogisticsAdapter(Context context, List<LogistDetailsBean.LogistDetailsEntity.ListInfoEntity> list) {
        this.list = list;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // Child views are found once and kept in the holder tag for recycled rows.
            convertView = inflater.inflate(R.layout.item_personal_logistics, null);
            vh.checkTv = (CheckedTextView) convertView.findViewById(R.id.logistics_check);
            vh.content = (TextView) convertView.findViewById(R.id.tv_logistics_content);
            vh.time = (TextView) convertView.findViewById(R.id.tv_logistics_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled row keeps its old checked state; a row
        // reused from position 0 would otherwise stay checked.
        if (position == 0) {
            vh.checkTv.setChecked(true);
        }else {
            vh.checkTv.setChecked(false);
        }
        // position stays below list.size() because getCount reports that size to the ListView.
        LogistDetailsBean.LogistDetailsEntity.ListInfoEntity entity = list.get(position);
        vh.content.setText(entity.getAcceptStation());
        vh.time.setText(entity.getAcceptTime());
        return convertView;
    }

    public void refresh(List<LogistDetailsBean.LogistDetailsEntity.ListInfoEntity> list) {
        // Takes the caller's list as is; notifyDataSetChanged makes the ListView call getCount and
        // getView again.
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        CheckedTextView checkTv;//点
        TextView content;//物流内容
        TextView time;//物流时间
    }
}

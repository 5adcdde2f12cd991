/*
 * Adapts a list of drivers to rows showing name, circular photo, a status line, a selection mark
 * and an alphabetical heading. getView reuses row views through a tagged ViewHolder, marks only
 * the row at selectedPosition, and shows the heading letter only on the first row with that sort
 * letter. It finds that row through getSectionForPosition and getPositionForSection.
 * updateListView and setSelectedPosition replace state and redraw.
 */
package com.quadevan.sortlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quadevan.bean.DriverListBean;
import com.quadevan.logisticsdriver.R;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.utils.LogUtil;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Must be non-null, and each item needs a non-empty sort-letter string, since getCount and the
     * section lookups read them directly.
     */
    private List<DriverListBean.DriverList.ListData> list = null;
    private Context mContext;
    /**
     * -1 means no row shows the choose mark.
     */
    private int selectedPosition = -1;

    public SortAdapter(Context mContext, List<DriverListBean.DriverList.ListData> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<DriverListBean.DriverList.ListData> list) {
        // Keeps the caller's list by reference, so later changes to it show on the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and their child views are cached in a ViewHolder tag; a recycled
        // view reuses that holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_all_driver, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.headImg = (ImageView) view.findViewById(R.id.item_in_audit_head);
            viewHolder.name = (TextView) view.findViewById(R.id.item_in_audit_name);
            viewHolder.choose = (ImageView) view.findViewById(R.id.choose_driver_img);
            viewHolder.status = (TextView) view.findViewById(R.id.item_in_audit_status);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        DriverListBean.DriverList.ListData listData = list.get(position);

        // Both branches set visibility because a recycled row may still show the mark from its
        // previous position.
        if(selectedPosition == position){
            viewHolder.choose.setVisibility(View.VISIBLE);
        }else{
            viewHolder.choose.setVisibility(View.GONE);

        }


        viewHolder.name.setText(listData.getName());

        LogUtil.e("名字",list.get(0).getName()+"");
        LogUtil.e("状态",list.get(0).getState()+"");

        String status = listData.getState();
        // An empty state hides the status view, as a state with no status text does.
        if (TextUtils.isEmpty(status)) {
            viewHolder.status.setVisibility(View.GONE);
        } else {
            // Only state "4" shows status text; every other non-empty state hides the view.
            if ("1".equals(status)) {
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.blue));
            }else if("4".equals(status)){
                viewHolder.status.setVisibility(View.VISIBLE);
                viewHolder.status.setText("跑货中...");
                viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.black_txt));

            } else {
                viewHolder.status.setVisibility(View.GONE);
            }
        }


        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Worked example: sort letters A, A, B give row 2 the section 66 ('B'), and the first
            // row with B is 2, so only rows 0 and 2 show a heading; equal letters must be adjacent
            // for one heading per group.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(listData.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        // Each bind requests the photo from the base address plus the item's photo path and shows
        // it as a circle.
        GlideImageLoadUtils.showImageViewToCircle(mContext, R.drawable.icon_circle_logo, "https://203.0.113.14:8080/tywl/" + listData.getPhoto(), viewHolder.headImg);

        return view;
    }




    public int getSectionForPosition(int position) {
        // Returns the raw first char of the sort letters as an int, so "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased first char equals section; returns -1
        // when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    private String getAlpha(String str) {
        // Takes the first trimmed character, upper-cased, so "zhang" gives "Z" and "3x" gives "#";
        // an empty or blank string would make substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    public void setSelectedPosition(int position) {
        // Redraws all rows so the mark moves from the old row to the new one.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    final static class ViewHolder {
        TextView tvLetter;
        ImageView headImg;
        TextView name;
        ImageView choose;
        TextView status;
    }

}

/*
 * Shows one row per spec group: a label with the group key and a flow of tags built from its
 * comma-separated values. A tag click makes it the only selected tag in its row and stores a
 * key/value NormsBean in nors at that row's index. Once every slot is filled, nors is serialized
 * with Gson and passed to the listener set by setFilshOnClick. refresh swaps the list and clears
 * every stored choice.
 */
package com.quadevan.agent.smart;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadevan.bean.NormsBean;
import com.quadevan.logisticsdriver.R;
import com.yu.sku.Attribute;
import com.yu.sku.FlowLayout;
import com.yu.sku.MySkuAdapter;
import com.yu.sku.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SkuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<NormsBean> list;
    /**
     * Chosen bean per group index, null until a tag in that group is clicked.
     */
    private NormsBean[] nors;
    private Handler handler;
    private filshOnClick onClick;

    public SkuAdapter(Context context, List<NormsBean> list, Handler handler) {
        super();
        this.context = context;
        this.list = list;
        // One slot per group, sized when the adapter is built and again by refresh for its list.
        nors = new NormsBean[list.size()];
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @TargetApi(16)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row index is copied because onTagClick's own position parameter, the tag index,
        // hides it.
        final int p = position;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_layout_sku, null);
            ViewHolder vh = new ViewHolder();
            vh.tv_sku_group = (TextView) convertView.findViewById(R.id.tv_sku_group);
            vh.tf_sku_group = (TagFlowLayout) convertView.findViewById(R.id.tf_sku_group);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.tv_sku_group.setText(list.get(position).getKey());

        final Attribute att = new Attribute();
        List<String> aliasName = new ArrayList<String>();
        String groupValues = list.get(position).getVal();
        if (!TextUtils.isEmpty(groupValues)) {
            // Tag options are the group's val split on commas, so "red,blue" gives two tags. An
            // empty val shows no tags.
            String[] values = groupValues.split(",");
            int size = values.length;
            for (int i = 0; i < size; i++) {
                aliasName.add(values[i]);
            }
            att.setAliasName(aliasName);
            att.setFailureAliasName(aliasName);
            final MySkuAdapter skuAdpter = new MySkuAdapter(att, context);
            vh.tf_sku_group.setAdapter(skuAdpter);
            vh.tf_sku_group.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Clears the pre-checked list and then marks only the clicked tag, so each
                    // group holds one choice.
                    skuAdpter.getPreCheckedList().clear();
                    if (position != -1) {
                        skuAdpter.setSelectedList(position);
                    }
                    skuAdpter.notifyDataChanged();
                    // The value is taken from the clicked tag's index in this row's alias names.
                    NormsBean normsBean = new NormsBean(list.get(p).getKey(), att.getAliasName().get(position));
                    nors[p] = normsBean;
                    // report only once every group has a selection
                    if (!toStr().contains("null")) {
                        // A list with no groups gives an empty toStr, so nothing is reported for
                        // it.
                        if (onClick != null && !TextUtils.isEmpty(toStr())) {
                            Gson gson=new Gson();
                            // The whole array is sent, in group order.
                            onClick.finsh(gson.toJson(nors));
                        }
                    }
                    return false;
                }
            });
        } else {
            // a recycled row drops the tags and the listener of the group it showed before
            vh.tf_sku_group.setAdapter(new MySkuAdapter(att, context));
            vh.tf_sku_group.setOnTagClickListener(null);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_sku_group;
        TagFlowLayout tf_sku_group;
    }

    public void refresh(List<NormsBean> list) {
        this.list = list;
        // A new array sized to the new list drops all earlier choices; nors stays tied to the
        // list's size.
        nors = new NormsBean[list.size()];
        notifyDataSetChanged();
    }

    public void setFilshOnClick(filshOnClick onClick) {
        this.onClick = onClick;
    }

    public interface filshOnClick {
        public void finsh(String result);
    }

    /**
     * Joins each slot's string form with a trailing comma, for example "a,b,".
     */
    public String toStr() {
        String str = "";
        for (int i = 0; i < nors.length; i++) {
            str += nors[i] + ",";
        }
        return str;
    }
}

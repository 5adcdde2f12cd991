/*
 * Binds each commodity type into an item_other_type cell, loading its icon from the server and
 * showing its type name.
 */
package com.quadevan.agent.smart;

import android.content.Context;
import android.widget.ImageView;

import com.quadevan.bean.CommodityList;
import com.quadevan.logisticsdriver.R;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.imageload.GlideImageLoadUtils;

import java.util.List;

/**
 * 商品分类适配器
 */
public class OtherTypeAdapter extends CommonAdapter<CommodityList> {
    private Context context;
    public OtherTypeAdapter(Context context, List<CommodityList> data) {
        super(context, data, R.layout.item_other_type);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, CommodityList entity) {
        ImageView img= holder.getView(R.id.item_other_type_img);
        // The stub drawable shows while the icon loads; the relative icon path is joined to the
        // same server base the activity posts to.
        GlideImageLoadUtils.showImageView(context,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+entity.getIcon(),img);
        holder.setText(R.id.item_other_type_name,entity.getTypeName());

    }
}

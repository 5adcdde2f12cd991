/*
 * Fills each goods row from a CommodityList. The row gets a rounded title image, the name, the
 * price prefixed with "￥", and the payment count followed by "人付款".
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

public class HotGoodsAdapter extends CommonAdapter<CommodityList> {

	public HotGoodsAdapter(Context context, List<CommodityList> datas) {
		super(context, datas, R.layout.item_hot_goods);
	}

	@Override
	public void convert(ViewHolder holder, CommodityList entity) {
		ImageView img = holder.getView(R.id.item_hot_goods_img);
		// titleImg is a relative path joined to the server base; ic_launcher is the placeholder
		// image.
		GlideImageLoadUtils.showImageViewToRound(mContext, R.drawable.ic_launcher, "https://203.0.113.10:8080/tywl/" + entity.getTitleImg(), img);
		holder.setText(R.id.item_hot_goods_title, entity.getName());
		holder.setText(R.id.item_hot_goods_price, "￥"+entity.getPrice());
		holder.setText(R.id.item_hot_goods_paynum, entity.getPaymentNum()+"人付款");

	}

}

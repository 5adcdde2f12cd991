/*
 * Shows shopping-cart entries read-only: each row gets the item's image, name, price, quantity and
 * spec text. The check box and the plus and minus buttons are hidden. getView inflates a row only
 * when no reusable view is passed, caches its child views in a ViewHolder tag, and rebinds every
 * field from list on each call. getItem returns null and getItemId returns 0, so only a row's
 * position into list identifies it.
 */
package com.quadevan.agent.smart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevan.bean.ShoppingCarEntity;
import com.quadevan.logisticsdriver.R;
import com.yu.imageload.GlideImageLoadUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @App 购物车adapter
 */
public class GoodsAdapter extends BaseAdapter {

	private List<ShoppingCarEntity> list;
	private Context context;
	private LayoutInflater inflater;

	public GoodsAdapter(Context context, List<ShoppingCarEntity> list) {
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows.
		return list != null && list.size() > 0 ? list.size() : 0;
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
		// A new row is inflated only when there is no view to reuse. Its child views are looked up
		// once here.
		if (convertView == null) {
			ViewHolder viewHorder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_shopping_car, null);

			viewHorder.ctv_cheack_box = (CheckedTextView) convertView
					.findViewById(R.id.ctv_cheack_box);
			viewHorder.iv_goods_img = (ImageView) convertView
					.findViewById(R.id.iv_goods_img);
			viewHorder.tv_goods_name = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			viewHorder.tv_goods_price = (TextView) convertView
					.findViewById(R.id.tv_goods_price);
			viewHorder.btn_reduce = (ImageButton) convertView
					.findViewById(R.id.btn_reduce);
			viewHorder.btn_plus = (ImageButton) convertView
					.findViewById(R.id.btn_plus);
			viewHorder.tv_goodsnum = (TextView) convertView
					.findViewById(R.id.tv_goodsnum);
			viewHorder.tv_goods_sku = (TextView) convertView
					.findViewById(R.id.tv_goods_sku);
			viewHorder.layout_root = (RelativeLayout) convertView
					.findViewById(R.id.layout_root);
			// The tag lets later calls that reuse this view skip the findViewById lookups.
			convertView.setTag(viewHorder);
		}

		// Read from the tag for both new and reused rows, so every field below must be set each
		// time to overwrite the old row's values.
		final ViewHolder viewHorder = (ViewHolder) convertView.getTag();
		ShoppingCarEntity entity = list.get(position);
		// getImg is a relative path joined to the server base; ic_stub is the placeholder image.
		GlideImageLoadUtils.showImageView(context, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" + entity.getImg(),
				viewHorder.iv_goods_img);

		viewHorder.tv_goods_name.setText(entity.getName());
		viewHorder.tv_goods_price.setText("￥" + entity.getPrice());
		// normsText yields "" when the norms JSON cannot be parsed, so the label then stands
		// alone.
		viewHorder.tv_goods_sku.setText("商品规格："+normsText(entity.getNorms()));
		viewHorder.tv_goodsnum.setText("x"+entity.getNumber());
		
		// The checked state is still set from isChoose even though the box is hidden on the next
		// line.
		viewHorder.ctv_cheack_box.setChecked(entity.isChoose());
		viewHorder.ctv_cheack_box.setVisibility(View.GONE);
		viewHorder.btn_reduce.setVisibility(View.GONE);
		viewHorder.btn_plus.setVisibility(View.GONE);

		return convertView;
	}
	
	/**
	 * Builds "key-val " pairs from a JSON array of objects, e.g. [{"key":"size","val":"M"}] gives
	 * "size-M ". A parse error is logged and the text built so far is returned.
	 */
	private String normsText(String json){
		StringBuilder str = new StringBuilder();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				String key = job.getString("key");
				String val = job.getString("val");
				str.append(key+"-"+val+" ");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return str.toString();
	}

	/**
	 * Child views of one row, looked up once and kept as that row's tag.
	 */
	private class ViewHolder {
		CheckedTextView ctv_cheack_box; // 选择框
		ImageView iv_goods_img; // 商品图片
		TextView tv_goods_name; // 商品名
		TextView tv_goods_price; // 商品价格
		ImageButton btn_reduce; // 减
		ImageButton btn_plus; // 加
		TextView tv_goodsnum;	//商品数量
		TextView tv_goods_sku;	//商品规格
		RelativeLayout layout_root;
	}

}

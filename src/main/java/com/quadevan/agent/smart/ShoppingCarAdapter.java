/*
 * Binds cart entries to rows that each have a check box, image, name, price, spec text and
 * quantity stepper, and keeps an outside select-all box and total-price label in step with the
 * list. Row clicks flip an entry's choose flag or change its number, then notifyDataSetChanged
 * rebinds the rows, and each bind recomputes the total and the select-all state from the whole
 * list. Quantity changes and deletions are posted to a server. Their callbacks forward results as
 * Messages to one Handler, which closes the progress dialog and then shows a toast or refreshes.
 * The list is held by reference, so delItem also removes entries from the caller's list.
 */
package com.quadevan.agent.smart;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.StringUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.Wating;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCarAdapter extends BaseAdapter {

	private Context context;
	private List<ShoppingCarEntity> list;
	private LayoutInflater inflater;
	private CheckedTextView mCheckAll;
	private TextView mPriceAll;
	/**
	 * Sum of number times price over chosen entries, written by count and totalPrice and shown in
	 * mPriceAll.
	 */
	private double totalPrice = 0;
	private Wating wating = new Wating();
	/**
	 * Marks a delete reply so the handler treats it apart from a quantity-update reply.
	 */
	private static final int CODE_DEL_OK = 10;


	public ShoppingCarAdapter(Context context, List<ShoppingCarEntity> list,
							  CheckedTextView mCheckAll, TextView mPriceAll) {
		super();
		this.list = list;
		this.context = context;
		this.mCheckAll = mCheckAll;
		this.mPriceAll = mPriceAll;
		// The select-all box gets its listener here, so mCheckAll must not be null.
		mCheckAll.setOnClickListener(new AllCheckOnClick());
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHorder = null;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			viewHorder = new ViewHolder();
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
			convertView.setTag(viewHorder);
		}
		viewHorder = (ViewHolder) convertView.getTag();
		ShoppingCarEntity entity = list.get(position);
		GlideImageLoadUtils.showImageView(context, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" + entity.getImg(), viewHorder.iv_goods_img);
		viewHorder.tv_goods_name.setText(entity.getName());
		viewHorder.tv_goods_price.setText("￥" + entity.getPrice());
		viewHorder.tv_goods_sku.setText("商品规格：" + normsText(entity.getNorms()));
		viewHorder.tv_goodsnum.setText(entity.getNumber() + "");
		viewHorder.ctv_cheack_box.setChecked(entity.isChoose());
		// Listeners are rebuilt on each bind because a recycled row may now show a different
		// entity, and each listener holds its entity.
		viewHorder.ctv_cheack_box.setOnClickListener(new CheckBoxOnClick(entity, viewHorder.ctv_cheack_box));
		// A tap anywhere on the row toggles the entry just like the check box.
		viewHorder.layout_root.setOnClickListener(new CheckBoxOnClick(entity, viewHorder.ctv_cheack_box));
		viewHorder.btn_reduce.setOnClickListener(new ReduceOnClick(entity, viewHorder.tv_goodsnum));
		viewHorder.btn_plus.setOnClickListener(new AddOnclick(entity, viewHorder.tv_goodsnum));

		// Every bind recomputes the total and the select-all state over the whole list, so both
		// stay current after a notifyDataSetChanged with rows to bind; refreshData recomputes them
		// too, for a list reloaded empty.
		count();
		select();
		return convertView;
	}

	/**
	 * Turns a JSON array of key/val objects into space-separated pairs, so
	 * [{"key":"color","val":"red"}] gives "color-red ". On malformed JSON it keeps the pairs
	 * parsed so far, which may be none.
	 */
	private String normsText(String json) {
		StringBuilder str = new StringBuilder();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject job = array.getJSONObject(i);
				String key = job.getString("key");
				String val = job.getString("val");
				str.append(key + "-" + val + " ");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str.toString();
	}

	/**
	 * 全选
	 */
	public void totalPrice() {
		totalPrice = 0;
		// Every entry takes the box's state; the total is summed only in the checked branch, so
		// unchecking shows 0.00.
		if (mCheckAll.isChecked()) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setChoose(true);
				if (list.get(i).isChoose()) {
					// Prices are parsed as float, so a non-numeric price throws
					// NumberFormatException.
					totalPrice += list.get(i).getNumber()
							* Float.parseFloat(list.get(i).getPrice());
				}
			}
			notifyDataSetChanged();
		} else {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setChoose(false);
			}
			notifyDataSetChanged();
		}
		SpannableStringBuilder spstr = StringUtils.changePartTextSize(context,
				"￥" + String.format("%.2f", totalPrice), 12, 0, 1);
		mPriceAll.setText(new SpannableStringBuilder("合计：").append(spstr));
	}

	/**
	 * 计算总金额
	 */
	public void count() {
		totalPrice = 0;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// With entries (2, "9.5", chosen) and (1, "3", not chosen) the total is 19, shown
				// as "￥19.00".
				if (list.get(i).isChoose()) {
					totalPrice += list.get(i).getNumber()
							* Float.parseFloat(list.get(i).getPrice());
				}
			}
		}
		SpannableStringBuilder spstr = StringUtils.changePartTextSize(context,
				"￥" + String.format("%.2f", totalPrice), 12, 0, 1);
		mPriceAll.setText(new SpannableStringBuilder("合计：").append(spstr));
	}

	/**
	 * 判断是否全选
	 */
	public void select() {
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChoose()) {
				count++;
			}
		}
		// The box is checked only if every entry is chosen and there is at least one, so an empty
		// cart leaves it unchecked.
		if (count == list.size() && count > 0) {
			mCheckAll.setChecked(true);
		} else {
			mCheckAll.setChecked(false);
		}
	}

	private class ViewHolder {
		CheckedTextView ctv_cheack_box;
		ImageView iv_goods_img;
		TextView tv_goods_name;
		TextView tv_goods_price;
		ImageButton btn_reduce;
		ImageButton btn_plus;
		TextView tv_goodsnum;
		TextView tv_goods_sku;
		RelativeLayout layout_root;
	}

	/**
	 * 单独的checkBox监听
	 *
	 */
	class CheckBoxOnClick implements View.OnClickListener {
		ShoppingCarEntity shopcartEntity;
		View v;

		public CheckBoxOnClick(ShoppingCarEntity shopcartEntity, View view) {
			this.shopcartEntity = shopcartEntity;
			this.v = view;
		}

		@Override
		public void onClick(View view) {
			// Reads the row's check box rather than the clicked view, because clicks on the row
			// layout land here too.
			CheckedTextView cb = (CheckedTextView) v;
			if (cb.isChecked()) {
				shopcartEntity.setChoose(false);
			} else {
				shopcartEntity.setChoose(true);
			}
			// The rebind sets the new check state and recomputes the total and select-all.
			notifyDataSetChanged();

		}
	}

	/**
	 * 删除
	 */
	public void delItem() {
		// Ids are joined with a trailing comma, for example "3,7,". Rows leave the local list, and
		// the screen with it, before the request is sent, so a failed delete still removes them
		// from the screen until the cart reloads.
		String ids = "";
		// Removal goes through the iterator so the list can shrink during the loop without a
		// ConcurrentModificationException.
		for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
			ShoppingCarEntity g = (ShoppingCarEntity) iterator.next();
			if (g.isChoose()) {
				iterator.remove();
				ids += g.getId() + ",";
			}
		}
		// refreshData resets the total and the select-all box even when the list is now empty and
		// no row will bind.
		refreshData(list);
		getDelCar(ids);
	}

	/**
	 * Returns chosen ids in the same trailing-comma form as delItem, for example "3,7,", without
	 * changing the list.
	 */
	public String getCheakShop() {
		String ids = "";
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChoose()) {
				ids += list.get(i).getId() + ",";
			}
		}
		return ids;
	}

	// 全选按钮监听器
	private class AllCheckOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The box is flipped here by hand, and totalPrice then reads the new state.
			mCheckAll.setChecked(!mCheckAll.isChecked());
			totalPrice();
		}
	}

	/**
	 * 改变数量监听事件 ,添加数量
	 */
	private class AddOnclick implements View.OnClickListener {
		ShoppingCarEntity shopcartEntity;
		TextView shopcart_number_btn;

		private AddOnclick(ShoppingCarEntity shopcartEntity,
						   TextView shopcart_number_btn) {
			this.shopcartEntity = shopcartEntity;
			this.shopcart_number_btn = shopcart_number_btn;

		}

		@Override
		public void onClick(View view) {
			// The current quantity is read from the label, not the entity; a non-numeric label
			// would throw NumberFormatException.
			String numberStr = shopcart_number_btn.getText().toString();
			if (!TextUtils.isEmpty(numberStr)) {
				int number = Integer.parseInt(numberStr);
				// For example, "3" becomes 4; entity, label and server are updated, and the rebind
				// recomputes the total.
				number = number + 1;
				shopcartEntity.setNumber(number);
				shopcart_number_btn.setText(number + "");
				updateShopCar(shopcartEntity.getId(), number + "");
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 改变数量监听事件 ,减少数量
	 */
	private class ReduceOnClick implements View.OnClickListener {
		ShoppingCarEntity shopcartEntity;
		TextView shopcart_number_btn;

		private ReduceOnClick(ShoppingCarEntity shopcartEntity,
							  TextView shopcart_number_btn) {
			this.shopcartEntity = shopcartEntity;
			this.shopcart_number_btn = shopcart_number_btn;

		}

		@Override
		public void onClick(View view) {
			String numberStr = shopcart_number_btn.getText().toString();
			if (!TextUtils.isEmpty(numberStr)) {
				int number = Integer.parseInt(numberStr);
				// Quantity stops at 1: at 1 the click returns before any request is sent.
				if (number > 1) {
					number = number - 1;
					shopcartEntity.setNumber(number);
					shopcart_number_btn.setText(number + "");
				} else {
					return;
				}
				updateShopCar(shopcartEntity.getId(), number + "");
				notifyDataSetChanged();
			}
		}
	}

	public void refreshData(List<ShoppingCarEntity> list) {
		// The count and select calls run before notifying, so an empty list still resets the total
		// to 0.00 and unchecks select-all.
		this.list = list;
		count();
		select();
		notifyDataSetChanged();
	}

	private void updateShopCar(String id, String number) {
		// The dialog opened here is closed by the handler on any reply.
		wating.startProgressDialog(context);
		String[] key = {"id", "number"};
		String[] value = {id, number};
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/carApi/updateShopCar", key, value,
				new HttpConnectUtil.HttpCallbackListener() {
					@Override
					public void onSuccess(String result) {
						// Callbacks hand results to the handler, which runs them on the thread
						// whose Looper it was built with.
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


	private void getDelCar(String ids) {
		wating.startProgressDialog(context);
		String[] key = {"ids"};
		String[] value = {ids};

		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/carApi/deleteUserCarList", key, value,
				new HttpConnectUtil.HttpCallbackListener() {
					@Override
					public void onSuccess(String result) {
						Message msg = handler.obtainMessage();
						// A successful delete uses its own code so the handler refreshes totals
						// instead of checking a quantity update.
						msg.what = CODE_DEL_OK;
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
	 * The no-argument Handler binds to the Looper of the thread that builds the adapter, so that
	 * thread needs one, such as the main thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			wating.stopProgressDialog();
			String result = "";
			switch (msg.what) {
				case Constants.CODE_OK:
					result = msg.obj + "";
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject job = new JSONObject(result);
							String flag = job.getString("flag");
							// A reply without "flag" throws JSONException, which is only logged.
							if (!"200".equals(flag)) {
								ToastUtils.showToast("修改数量失败", 100);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case CODE_DEL_OK:
					result = msg.obj + "";
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject job = new JSONObject(result);
							String flag = job.getString("flag");
							// Totals are recomputed only on flag "200"; the server's msg is
							// toasted whatever the flag is.
							if ("200".equals(flag)) {
								count();
								select();
								notifyDataSetChanged();
							}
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

}

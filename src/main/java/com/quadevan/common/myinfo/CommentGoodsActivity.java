/*
 * Shows one ordered goods item passed in the intent extra "data", lets the user type a review, and
 * posts it to the evaluation endpoint. initData loads the item and builds specText, which
 * submmitComment later sends as "speName", so it must run first. The HTTP callbacks are funnelled
 * into the handler. On flag "200" the handler returns result code 101 with "page"=1 and finishes
 * the screen.
 */
package com.quadevan.common.myinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.bean.OrderBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.Verify;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentGoodsActivity extends BaseActivity {

	@Bind(R.id.titlebar)
	BaseTitleBar titleBar;

	@Bind(R.id.comment_content)
	EditText edContent;
	@Bind(R.id.tv_goods_sku)
	TextView goodsSku;// 商品规格
	@Bind(R.id.tv_goods_name)
	TextView goodsName;
	@Bind(R.id.tv_goodsnum)
	TextView goodsNum;
	@Bind(R.id.tv_goods_price)
	TextView goodsPrice;
	@Bind(R.id.iv_goods_img)
	ImageView goodsImg;

	private OrderBean.OrderData goodsData;
	/**
	 * Grows only by appending inside setGoodsData; it stays "" when the item has no norms.
	 */
	private String specText = "";

	@Override
	public int findViewByLayout() {
		return R.layout.activity_comment_goods;
	}

	@Override
	public void initData() {
		super.initData();

		titleBar.setTitle("评价");
		setImmerseLayout(titleBar.layout_title);

		// getExtras returns null when the intent carries no extras, which throws here; the "data"
		// extra must be a Serializable OrderData.
		goodsData = (OrderBean.OrderData) getIntent().getExtras().getSerializable("data");

		//显示商品数据
		setGoodsData(goodsData);
	}

	private void setGoodsData(OrderBean.OrderData data) {
		if (!TextUtils.isEmpty(data.getGoodsImg())) {
			// The stored image path is relative and is joined to the server base before Glide
			// loads it.
			String img = "https://203.0.113.14:8080/tywl/" + data.getGoodsImg();
			GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, img, goodsImg);
		}
		if (!TextUtils.isEmpty(data.getGoodsName())) {
			goodsName.setText(data.getGoodsName());
		}
		//商品规格
		List<OrderBean.OrderData.NormsEntity> norms = data.getNorms();
		if (norms != null && norms.size() > 0) {
			for (OrderBean.OrderData.NormsEntity norm : norms) {
				String key = norm.getKey();
				String val = norm.getVal();
				// When Verify.isNum(val) is false the pair is written as key-val, otherwise only
				// the key; for example key "Color" with val "Red" in the first case appends
				// "Color-Red\t\t".
				if (!Verify.isNum(val)) {
					specText = specText + key + "-" + val + "\t" + "\t";
				} else {
					specText = specText + key + "\t" + "\t";
				}
				// The label is rewritten on each pass, so after the loop it shows all norms
				// joined.
				goodsSku.setText("产品规格:" + specText);
			}
		} else {
			goodsSku.setText("产品规格:无");

		}

		if (!TextUtils.isEmpty(data.getSubtotal())) {
			goodsPrice.setText("￥" + data.getSubtotal());
		} else {
			goodsPrice.setText("￥0.00");
		}
		if (!TextUtils.isEmpty(data.getNumber())) {
			goodsNum.setText("x" + data.getNumber());
		}
	}

	@OnClick({R.id.btn_title_left, R.id.submmit_comment})
	public void myClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title_left:
				onBackPressed();
				break;
			case R.id.submmit_comment:
				// Appending "" turns the Editable into a String; whitespace-only input is not
				// empty and still gets submitted.
				String content = edContent.getText() + "";
				if (TextUtils.isEmpty(content)) {
					ToastUtils.showToast("请输入评价内容", 100);
				} else {
					submmitComment(content);
				}
				break;
		}
	}

	private void submmitComment(String content) {
		startLoading();
		String userId = (String) SharedPreferencesUtils.getParam("userId", "");
		String url = "https://203.0.113.14:8080/tywl/api/evaluationApi/saveuserEvaluationCommodity";
		String[] key = {"commodityId", "speName", "content", "orderSonId", "createById"};
		// Keys and values pair up by index; orderSonId takes the order line id, and createById is
		// "" when no "userId" is stored.
		String[] value = {goodsData.getGoodsId(), specText, content, goodsData.getId(), userId};
		HttpConnectUtil.sendPost(url, key, value, new HttpConnectUtil.HttpCallbackListener() {
			@Override
			public void onSuccess(String result) {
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

	/**
	 * Created during activity construction, so it runs on the main thread; stopLoading ends the
	 * indicator for every outcome.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			stopLoading();
			switch (msg.what) {
				case Constants.CODE_OK:
					String msgString = msg.obj + "";
					LogUtil.e("提交评价", msgString);
					if (!TextUtils.isEmpty(msgString)) {
						try {
							JSONObject obj = new JSONObject(msgString);
							String state = obj.getString("flag");
							// The toast with the server msg shows whether or not the flag is
							// "200"; a JSON parse failure only prints the stack trace and shows
							// nothing.
							if ("200".equals(state)) {
								Intent intent = new Intent();
								intent.putExtra("page", 1);
								// The caller receives result code 101 with extra "page" = 1.
								setResult(101, intent);
								finish();
							}
							ToastUtils.showToast(obj.getString("msg"), 100);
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

		;
	};
}

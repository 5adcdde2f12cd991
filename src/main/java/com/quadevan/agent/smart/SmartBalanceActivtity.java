/*
 * Checkout screen where a user reviews goods passed in the starting Intent and picks a shipping
 * address, a delivery method and a payment channel. It then creates an order on the server and
 * hands the returned payment parameters to WeChat Pay or Alipay. Both network requests report back
 * through HttpConnectUtil callbacks, which post a Message to one Handler; that Handler hides the
 * loading indicator and updates the views on the main thread. shipAddressId, expType and payType
 * are the shared state: the address lookups and the delivery dialog fill them, and the pay-order
 * click checks them before the order request sends them.
 */
package com.quadevan.agent.smart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.bean.AddressBean;
import com.quadevan.bean.ShoppingCarEntity;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseDialog;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.pay.alipay.client.Alipay;
import com.yu.pay.weixin.WXPay;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.view.MyListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartBalanceActivtity extends BaseActivity {

	@Bind(R.id.tv_way)
	TextView tv_way;
	@Bind(R.id.btn_pay_wx)
	RelativeLayout btn_pay_wx;
	@Bind(R.id.et_write_meesage)
	EditText et_write_meesage;
	@Bind(R.id.titlebar)
	BaseTitleBar titlebar;
	@Bind(R.id.layout_no_address)
	RelativeLayout layout_no_address;
	@Bind(R.id.tv_phone_number)
	TextView tv_phone_number;
	@Bind(R.id.layout_yes_address)
	LinearLayout layout_yes_address;
	@Bind(R.id.iv_ali_mark)
	ImageView iv_ali_mark;
	@Bind(R.id.tv_user_name)
	TextView tv_user_name;
	@Bind(R.id.btn_way)
	RelativeLayout btn_way;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.iv_wx_mark)
	ImageView iv_wx_mark;
	@Bind(R.id.lv_goods_list)
	MyListView lv_goods_list;
	@Bind(R.id.tv_price_all)
	TextView tv_price_all;
	@Bind(R.id.btn_pay_order)
	TextView btn_pay_order;
	@Bind(R.id.btn_pay_ali)
	RelativeLayout btn_pay_ali;
	/**
	 * These start empty rather than null, so the order request sends empty strings for the values
	 * the chosen flow never fills. For example, productId and num stay empty on the cart path, and
	 * carIds stays empty on the single-product path.
	 */
	private String productId = "";
	private String num = "";
	private String carIds = "";
	private String userId = "";
	private String leaveMsg = "";
	private String shipAddressId = "";
	/**
	 * Starts as "wechat", so the WeChat branch runs unless the Alipay row is tapped.
	 */
	private String payType = "wechat";
	private String form = "";
	/**
	 * Stays empty until the delivery dialog is confirmed, and while it is empty ordering is
	 * blocked.
	 */
	private String expType = "";
	private List<ShoppingCarEntity> carList = null;

	/**
	 * Serves as the request code for the address picker and as the Handler message code for the
	 * default-address reply. onActivityResult also expects the picker to return it as the result
	 * code.
	 */
	private static final int CODE_DEF_OK = 10;
	@Override
	public int findViewByLayout() {
		return R.layout.activity_smart_balance;
	}

	@Override
	public void initData() {
		titlebar.setTitle("商品支付");
		setImmerseLayout(titlebar.layout_title);
		userId = (String) SharedPreferencesUtils.getParam("userId", "");
		
		// form is null when the extra is absent, and the constant-first equals then takes the
		// single-product branch. The cart branch shows total exactly as given, while the other
		// branch adds a currency prefix.
		form=getIntent().getStringExtra("form");
		String total=getIntent().getStringExtra("total");
		if ("购物车".equals(form)) {
			carIds=getIntent().getStringExtra("carIds");
			tv_price_all.setText(total);
		}else {
			productId = getIntent().getStringExtra("productId");
			num = getIntent().getStringExtra("num");
			tv_price_all.setText("合计：￥"+total);
		}
		// The goods list is read from the Intent in both flows, but it is only displayed. The
		// order request identifies the goods by carIds, or by productId and num, not by this list.
		carList = (List<ShoppingCarEntity>) getIntent().getSerializableExtra(
				"list");
		GoodsAdapter adapter = new GoodsAdapter(this, carList);
		lv_goods_list.setAdapter(adapter);
		super.initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a freshly picked address sets shipAddressId
		// first and this default lookup is skipped. The same check stops the server default from
		// replacing a chosen address on later resumes.
		if (TextUtils.isEmpty(shipAddressId)) {
			getDefAddress();
		}
	}

	@OnClick({ R.id.btn_title_left, R.id.btn_way, R.id.btn_pay_wx,
			R.id.btn_pay_order, R.id.btn_pay_ali, R.id.layout_no_address,R.id.layout_yes_address })
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			this.onBackPressed();
			break;
		case R.id.layout_yes_address:
		case R.id.layout_no_address:
			Intent intent=new Intent(this, AddressListActivity.class);
			startActivityForResult(intent, CODE_DEF_OK);
			break;
		case R.id.btn_way:
			showWay(v);
			break;
		case R.id.btn_pay_wx:
			payType = "wechat";
			iv_wx_mark.setVisibility(View.VISIBLE);
			iv_ali_mark.setVisibility(View.INVISIBLE);
			break;
		case R.id.btn_pay_ali:
			payType = "alipay";
			iv_wx_mark.setVisibility(View.INVISIBLE);
			iv_ali_mark.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_pay_order:
			// The checks run in order: cart selection, then address, then delivery method. The
			// first one that fails shows its toast and returns, so each tap shows at most one
			// message.
			if ("购物车".equals(form) && TextUtils.isEmpty(carIds)) {
				ToastUtils.showToast("请选择商品", 100);
				return;
			}
			if (TextUtils.isEmpty(shipAddressId)) {
				ToastUtils.showToast("请选择收货地址", 100);
				return;
			}
			if (TextUtils.isEmpty(expType)) {
				ToastUtils.showToast("请选择配送方式", 100);
				return;
			}
			getCreatOrder();
			break;

		default:
			break;
		}
	}

	/**
	 * The Handler is created together with the activity on the main thread, so every network
	 * callback's message is handled there. stopLoading runs for every message, matching the
	 * startLoading in both request methods.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			stopLoading();
			String message = "" + msg.obj;
			switch (msg.what) {
			case Constants.CODE_OK:
				LogUtil.e("立即支付", message);
				if (!TextUtils.isEmpty(message)) {
					try {
						JSONObject job = new JSONObject(message);
						String pay_param = job.getString("data");
						// Only flag "200" goes on to payment. The channel is taken from payType as
						// it stands when the reply is handled.
						if ("200".equals(job.getString("flag"))) {
							if ("wechat".equals(payType)) {
								wchatpay(Constants.WXID, pay_param);
							} else {
								aliPay(pay_param);
							}
						} else {
							ToastUtils.showToast(job.getString("msg"), 100);
						}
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
			case CODE_DEF_OK:
				LogUtil.e("获取默认收货地址",message);
				if (!TextUtils.isEmpty(message)) {
					try {
						JSONObject job = new JSONObject(message);
						// A flag other than "200" shows the no-address row. On success, area and
						// address are joined with no separator, and the id stored here is the
						// shipAddressId the order request later sends.
						if ("200".equals(job.getString("flag"))) {
							//有默认地址
							job=job.getJSONObject("data");
							if (job!=null) {
								tv_user_name.setText("联系人："+job.getString("shipName"));
								tv_phone_number.setText(job.getString("phone"));
								tv_address.setText(job.getString("area")+job.getString("address"));
								shipAddressId = job.getString("id");
								layout_yes_address.setVisibility(View.VISIBLE);
								layout_no_address.setVisibility(View.GONE);
							}else {
								layout_yes_address.setVisibility(View.GONE);
								layout_no_address.setVisibility(View.VISIBLE);
							}
						}else {
							layout_yes_address.setVisibility(View.GONE);
							layout_no_address.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		};
	};

	/**
	 * On success, sets result code 100 and finishes the screen. An error shows its code, and
	 * cancel does nothing, which leaves the screen open for another try.
	 */
	protected void wchatpay(String wx_appid, String pay_param) {
		WXPay wxPay = WXPay.init(this, wx_appid);
		wxPay.doPay(pay_param, new WXPay.WXPayResultCallBack() {

			@Override
			public void onSuccess() {
				Log.e("wxpay", "---------ok");
				setResult(100);
				finish();
				ToastUtils.showToast("支付成功！", 100);
			}

			public void onError(int error_code) {
				ToastUtils.showToast("支付失败！code=" + error_code, 100);
			};

			@Override
			public void onCancel() {

			}

		});
	}

	/**
	 * Follows the same pattern as the WeChat path: result 100 and finish on success, and a toast
	 * with the error code on failure. onDealing and onCancel leave the screen unchanged.
	 */
	protected void aliPay(String pay_param) {
		Alipay alipay = new Alipay(this, pay_param,
				new Alipay.AlipayResultCallBack() {

					@Override
					public void onSuccess() {
						Log.e("alipay", "---------ok");
						setResult(100);
						finish();
						ToastUtils.showToast("支付成功！", 100);
					}

					@Override
					public void onDealing() {
					}

					@Override
					public void onError(int error_code) {
						/**
						 * 支付失败
						 */
						ToastUtils.showToast("支付失败！" + error_code, 100);
					}

					@Override
					public void onCancel() {
						/**
						 * 支付取消
						 */
					}
				});
		alipay.doPay();
	}

	/**
	 * Replaced on each showWay call. The buttons dismiss whichever dialog this field holds at the
	 * moment of the click.
	 */
	AlertDialog dialog;

	/**
	 * Opens a bottom dialog whose btn_kdi and btn_zti items are kept mutually exclusive by hand in
	 * the shared listener. Tapping one item checks it and unchecks the other.
	 */
	private void showWay(View v) {
		dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_way,
				Gravity.BOTTOM);
		Window window = dialog.getWindow();
		final TextView btn_cancel = (TextView) window
				.findViewById(R.id.btn_cancel);
		final TextView btn_ok = (TextView) window.findViewById(R.id.btn_ok);
		final CheckedTextView btn_kdi = (CheckedTextView) window
				.findViewById(R.id.btn_kdi);
		final CheckedTextView btn_zti = (CheckedTextView) window
				.findViewById(R.id.btn_zti);

		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_cancel:
					dialog.dismiss();
					break;
				case R.id.btn_ok:
					// When btn_kdi is checked, expType becomes "0" and btn_kdi's text is shown.
					// Otherwise expType becomes "1" with btn_zti's text, and this also happens
					// when neither item was ever checked.
					if (btn_kdi.isChecked()) {
						expType="0";
						tv_way.setText(""+btn_kdi.getText());
					}else {
						expType="1";
						tv_way.setText(""+btn_zti.getText());
					}
					dialog.dismiss();
					break;
				case R.id.btn_kdi:
					btn_kdi.setChecked(true);
					btn_zti.setChecked(false);
					break;
				case R.id.btn_zti:
					btn_kdi.setChecked(false);
					btn_zti.setChecked(true);
					break;

				default:
					break;
				}
			}
		};
		btn_cancel.setOnClickListener(clickListener);
		btn_ok.setOnClickListener(clickListener);
		btn_kdi.setOnClickListener(clickListener);
		btn_zti.setOnClickListener(clickListener);

	}

	/**
	 * Sends userId and routes the reply to the Handler as CODE_DEF_OK with the body attached.
	 * Failures arrive under the shared error codes, which only show a toast and leave the address
	 * rows as they are.
	 */
	private void getDefAddress() {	
		startLoading();
		String[] key = { "userId" };
		String[] value = { userId };
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/shipAddressApi/findUserDefaultShipAddress",
				key, value, new HttpConnectUtil.HttpCallbackListener() {

					@Override
					public void onSuccess(String result) {
						Message msg = handler.obtainMessage();
						msg.what = CODE_DEF_OK;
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
	private void getCreatOrder() {
		startLoading();
		// Concatenating with "" turns the field's Editable into a String, so an empty note is sent
		// as an empty string.
		leaveMsg=""+ et_write_meesage.getText();
		LogUtil.e("买家留言", "leaveMsg=="+leaveMsg);
		// key and value are parallel arrays matched by index. Any new parameter must go in at the
		// same position in both arrays.
		String[] key = { "productId", "num", "carIds", "userId", "leaveMsg",
				"shipAddressId", "payType", "expType" };
		String[] value = { productId, num, carIds, userId, leaveMsg,
				shipAddressId, payType, expType };
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/orderApi/saveOrder",
				key, value, new HttpConnectUtil.HttpCallbackListener() {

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
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must equal CODE_DEF_OK. If the picker closes any other way, the current
		// address stays as it is, and onResume fetches the default again only if shipAddressId is
		// still empty.
		if (CODE_DEF_OK ==requestCode&&CODE_DEF_OK ==resultCode) {
			AddressBean.AddreList address=(AddressBean.AddreList) data.getSerializableExtra("data");
			tv_user_name.setText("联系人："+address.getShipName());
			tv_phone_number.setText(address.getPhone());
			tv_address.setText(address.getArea()+address.getAddress());
			shipAddressId = address.getId();
			layout_yes_address.setVisibility(View.VISIBLE);
			layout_no_address.setVisibility(View.GONE);
		}
	}
}

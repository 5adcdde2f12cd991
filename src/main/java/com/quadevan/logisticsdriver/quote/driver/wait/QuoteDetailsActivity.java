/*
 * Shows one waybill passed in the starting intent and drives its one action button according to
 * the `page` and `fromPage` extras. `initData` reads the extras, builds the receipt grid adapter,
 * fills the text views, then sets visibility, text and colour per page; `onClick` branches on the
 * same `page` value to open another screen or send a request. `setWaybillById` (a quote) and
 * `completeTransportation` post to the server, and their callbacks pass codes to `handler`. The
 * handler stops the loading indicator, shows the outcome and, on success, finishes with result 10.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.agent.daibaojia.DriverListActivity;
import com.quadevan.bean.WaybillBean;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.quote.driver.history.UpPicDingdanActivity;
import com.yu.base.BaseActivity;
import com.yu.base.BaseDialog;
import com.yu.base.BaseTitleBar;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteDetailsActivity extends BaseActivity {

	/**
	 * `page` is compared against these values, and the same string is shown as the title. `P5` and
	 * `P7` are matched in `onClick` and `initData`.
	 */
	private static final String P1 = "进行中";
	private static final String P1A = "进行中A";
	private static final String P2 = "审核中";
	private static final String P2A = "审核中A";
	private static final String P3 = "已完成";
	private static final String P3A = "已完成A";
	private static final String P4 = "未通过";
	private static final String P4A = "未通过A";
	private static final String P5 = "待报价";
	private static final String P6 = "已报价";
	private static final String P7 = "已接单";
	/**
	 * Comes from the intent's "page" extra. It must be non-null before the `page.equals(...)`
	 * checks in `initData` and `onClick`.
	 */
	private String page;

	@Bind(R.id.gridview_layout) LinearLayout gridview_layout;
	@Bind(R.id.tv_huowu_info) TextView tv_huowu_info;
	@Bind(R.id.ll_siji) LinearLayout ll_siji;
	@Bind(R.id.tv_quote_not) TextView tv_quote_not;
	@Bind(R.id.btn_commit_baojia) Button btn_commit_baojia;// 立即报价
	@Bind(R.id.tv_huowu_startaddress) TextView tv_huowu_startaddress;
	@Bind(R.id.tv_xiehuo_time) TextView tv_xiehuo_time;
	@Bind(R.id.tv_huowu_endaddress) TextView tv_huowu_endaddress;
	@Bind(R.id.tv_zhuanghuo_time) TextView tv_zhuanghuo_time;
	@Bind(R.id.tv_qiwang_time) TextView tv_qiwang_time;
	@Bind(R.id.tv_huowu_other) TextView tv_huowu_other;
	@Bind(R.id.ll_yundan_jiage) LinearLayout ll_yundan_jiage;
	@Bind(R.id.tv_qiwang_car) TextView tv_qiwang_car;
	@Bind(R.id.ll_qiwang_time) LinearLayout ll_qiwang_time;
	@Bind(R.id.tv_siji_img) ImageView tv_siji_img;
	@Bind(R.id.titlebar) BaseTitleBar titlebar;
	@Bind(R.id.tv_quote_jiage) TextView tv_quote_jiage;
	@Bind(R.id.ll_xiehuo_time) LinearLayout ll_xiehuo_time;
	@Bind(R.id.ll_detail_time) LinearLayout ll_detail_time;
	@Bind(R.id.tv_siji) TextView tv_siji;
	@Bind(R.id.tv_quote_order) TextView tv_quote_order;
	@Bind(R.id.tv_huowu_starttel) TextView tv_huowu_starttel;
	@Bind(R.id.tv_huowu_endname) TextView tv_huowu_endname;
	@Bind(R.id.tv_huowu_startname) TextView tv_huowu_startname;
	@Bind(R.id.tv_huowu_endtel) TextView tv_huowu_endtel;
	/**
	 * Only the value "经纪人运单" selects the broker layout. `initData` replaces this with the intent
	 * extra, possibly null; the constant-first `equals` calls handle that.
	 */
	private String fromPage = "";
	@Bind(R.id.gridview) GridView gridview;
	private CommonAdapter<String> adapter;
	/**
	 * Starts empty so the grid adapter has a list before any receipt exists. `getDetailsData`
	 * swaps in the split receipt names.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * Read only when page is "待报价", the one page on which onClick uses it; stays null otherwise.
	 */
	String userInfoState;
	private WaybillBean.Waybill wayBill;
	/**
	 * A handler code separate from the quote success code, so a completed-transport reply finishes
	 * the screen without showing the quote dialog.
	 */
	private final int COMPLETE_TRANSPORTATION = 10;

	@Override
	public int findViewByLayout() {
		return R.layout.activity_quote_details;
	}

	@Override
	public void initData() {
		// 处理不同状态头部标题样式
		setImmerseLayout(titlebar.layout_title);
		// Read before anything else that uses `page`, since the title and every later branch
		// depend on it.
		page = getIntent().getStringExtra("page");
		titlebar.setTitle(page);
		fromPage = getIntent().getStringExtra("fromPage");
		wayBill = (WaybillBean.Waybill) getIntent().getSerializableExtra("data");
		// Must run before `getDetailsData`, which calls `adapter.refreshData` when the waybill has
		// receipts.
		getAdapter();
		getDetailsData(wayBill);
		if ("待报价".equals(page)) {
			// Defaults to "" when unset. "" matches none of the colour branches, so the button
			// keeps its layout colour, and a tap then reaches the unknown-state toast in
			// `onClick`.
			userInfoState = (String) SharedPreferencesUtils.getParam("userInfoState", "");
			if ("0".equals(userInfoState)) {
				btn_commit_baojia.setBackgroundColor(getResources().getColor(R.color.gary_txt));
			} else if ("1".equals(userInfoState) || "4".equals(userInfoState)) {
				btn_commit_baojia.setBackgroundColor(getResources().getColor(R.color.blue));
			} else if ("2".equals(userInfoState)) {
				btn_commit_baojia.setBackgroundColor(getResources().getColor(R.color.gary_txt));
			}
		}

		// Broker branch: for `P1` to `P4` it hides the action button and only chooses which
		// sections show. Any other page keeps the layout defaults.
		if ("经纪人运单".equals(fromPage)) {
			if (page.equals(P1)) {
				btn_commit_baojia.setVisibility(View.GONE);
				ll_yundan_jiage.setVisibility(View.VISIBLE);
				ll_detail_time.setVisibility(View.VISIBLE);
				ll_qiwang_time.setVisibility(View.GONE);
				ll_xiehuo_time.setVisibility(View.GONE);
				ll_siji.setVisibility(View.VISIBLE);
				tv_siji_img.setVisibility(View.VISIBLE);
			} else if (page.equals(P2)) {
				btn_commit_baojia.setVisibility(View.GONE);
				ll_yundan_jiage.setVisibility(View.VISIBLE);
				ll_detail_time.setVisibility(View.GONE);
				ll_qiwang_time.setVisibility(View.VISIBLE);
				ll_siji.setVisibility(View.VISIBLE);
				tv_siji_img.setVisibility(View.VISIBLE);
			} else if (page.equals(P3)) {
				btn_commit_baojia.setVisibility(View.GONE);
				ll_yundan_jiage.setVisibility(View.VISIBLE);
				ll_detail_time.setVisibility(View.VISIBLE);
				ll_qiwang_time.setVisibility(View.GONE);
				ll_siji.setVisibility(View.VISIBLE);
				tv_siji_img.setVisibility(View.GONE);
			} else if (page.equals(P4)) {
				btn_commit_baojia.setVisibility(View.GONE);
				ll_yundan_jiage.setVisibility(View.VISIBLE);
				tv_quote_not.setVisibility(View.VISIBLE);
				ll_detail_time.setVisibility(View.VISIBLE);
				ll_qiwang_time.setVisibility(View.GONE);
				ll_siji.setVisibility(View.VISIBLE);
				tv_siji_img.setVisibility(View.GONE);
			}
		} else {
			// Outside the broker view the driver row is always hidden, so its click branch in
			// `onClick` cannot be reached.
			ll_siji.setVisibility(View.GONE);
			if ("已报价".equals(page)) {
				btn_commit_baojia.setEnabled(false);
				btn_commit_baojia.setBackgroundColor(getResources().getColor(
						R.color.light_blue));
				// A `waitPay` of "1" shows the pay label. A non-empty value other than "1" leaves
				// the layout's button text. An empty value shows the offered price, for example
				// "已报价：￥500" for an offer of 500.
				if(!TextUtils.isEmpty(wayBill.getWaitPay())){
					if("1".equals(wayBill.getWaitPay())){
						btn_commit_baojia.setText("待支付");
					}

				}
				else{
					btn_commit_baojia.setText("已报价：￥"
							+ wayBill.getOffer()

					);
				}

			} else if ("已接单".equals(page)) {

				btn_commit_baojia.setText("派单给司机");
			}
			if (page.equals(P1)) {

				// State "4" allows finishing transport; any other state shows a disabled colour and
				// disables the button, so onClick does not act on a trip not yet started.
				if("4".equals(wayBill.getState())){
					btn_commit_baojia.setText("完成运输");
				}
				else{
					btn_commit_baojia.setText("未开始");
					btn_commit_baojia.setEnabled(false);
					btn_commit_baojia.setBackgroundColor(Color.parseColor("#a1b2f9"));
				}
				// Runs for both button states, so the price and detail-time sections show
				// whichever state the trip is in.
				ll_yundan_jiage.setVisibility(View.VISIBLE);
				ll_detail_time.setVisibility(View.VISIBLE);

				ll_xiehuo_time.setVisibility(View.GONE);
				ll_qiwang_time.setVisibility(View.GONE);

			} else if (page.equals(P2)) {
				// The button gets a muted colour but stays enabled. `onClick` has no `P2` branch,
				// so a tap does nothing; the same holds for `P3` below.
				btn_commit_baojia.setText(P2+"...");
				btn_commit_baojia.setBackgroundColor(Color.parseColor("#a1b2f9"));
				ll_yundan_jiage.setVisibility(View.VISIBLE);
				ll_detail_time.setVisibility(View.VISIBLE);
				ll_qiwang_time.setVisibility(View.GONE);
			} else if (page.equals(P3)) {
				btn_commit_baojia.setText(P3);
				btn_commit_baojia.setBackgroundColor(Color.parseColor("#a1b2f9"));
				ll_yundan_jiage.setVisibility(View.VISIBLE);
				ll_detail_time.setVisibility(View.VISIBLE);
				ll_qiwang_time.setVisibility(View.GONE);
			} else if (page.equals(P4)) {
				// Made visible again because the broker branch could hide it. `onClick`'s `P4`
				// branch reopens the receipt upload with the existing receipt.
				btn_commit_baojia.setText("重新提交审核");
				btn_commit_baojia.setVisibility(View.VISIBLE);
				ll_yundan_jiage.setVisibility(View.VISIBLE);
				ll_detail_time.setVisibility(View.VISIBLE);
				ll_qiwang_time.setVisibility(View.GONE);
				tv_quote_not.setVisibility(View.VISIBLE);
			}
		}

	}


	/**
	 * A null waybill leaves every view as the layout defines it. Visibility set here can be
	 * overridden, because `initData`'s page branches run after this call.
	 */
	private void getDetailsData(WaybillBean.Waybill wayBill) {
		/**
		 * 运单编号
		 */
		if (wayBill != null) {
			tv_quote_order.setText(wayBill.getWaybillNum());
			/**
			 * 运单价格
			 */
			tv_quote_jiage.setText("￥" + wayBill.getWaybillPrice());
			/**
			 * 司机姓名
			 */
			tv_siji.setText(wayBill.getDriverName());
			/**
			 * 期望装货时间
			 */
			tv_qiwang_time.setText(wayBill.getAddDate());
			// 详情的
			ll_detail_time.setVisibility(View.GONE);
			// 装货时间
			tv_zhuanghuo_time.setText(wayBill.getAddDate());
			/**
			 * 协议卸货时间 outDate 协议卸货时间
			 */
			if (TextUtils.isEmpty(wayBill.getOutDate())) {
				ll_xiehuo_time.setVisibility(View.GONE);
			} else {
				ll_xiehuo_time.setVisibility(View.VISIBLE);
				tv_xiehuo_time.setText(wayBill.getOutDate());
			}
			tv_huowu_startname.setText(wayBill.getStartPeopleName());
			tv_huowu_starttel.setText(wayBill.getStartPeoplePhoto());
			tv_huowu_startaddress.setText("装货地址：" + wayBill.getStartProvinces()
					+ wayBill.getStartCity() + wayBill.getStartArea()
					+ wayBill.getAddAddress());

			tv_huowu_endname.setText(wayBill.getEndPeopleName());
			tv_huowu_endtel.setText(wayBill.getEndPeoplePhoto());
			tv_huowu_endaddress.setText(wayBill.getOutAddress());

			/**
			 * 货物信息
			 */
			StringBuffer details = new StringBuffer();
			if (!TextUtils.isEmpty(wayBill.getGoodsName())) {
				details.append(wayBill.getGoodsName());
			}
			if (!TextUtils.isEmpty(wayBill.getGoodsWeight())) {
				details.append("\t|\t" + wayBill.getGoodsWeight() + "吨");
			}
			if (!TextUtils.isEmpty(wayBill.getGoodsVolume())) {
				details.append("\t|\t" + wayBill.getGoodsVolume() + "方");
			}
			if (!TextUtils.isEmpty(wayBill.getPackaging())) {
				details.append("\t|\t" + wayBill.getPackaging());
			}
			tv_huowu_info.setText(details.toString());

			tv_huowu_other.setText(wayBill.getEndotherReqCity());

			// Replaces the bare unload address set above with the prefixed province, city, area
			// and address.
			tv_huowu_endaddress.setText("卸货地址：" + wayBill.getEndProvinces()
					+ wayBill.getEndCity() + wayBill.getEndArea()
					+ wayBill.getOutAddress());

			// Commas become separators after a fixed prefix. "a,b" becomes "整车 | a\t|\tb".
			String waybillCar = wayBill.getWaybillCar().replace(",", "\t|\t");
			waybillCar = "整车 | " + waybillCar;

			/**
			 * 期望车系
			 */
			tv_qiwang_car.setText(waybillCar);
			/**
			 * 其他要求
			 */
			String label = wayBill.getLabel();
			// Collects label, other requirements and remarks. The first two each end in a
			// separator, so the trim below is needed when remarks is empty.
			StringBuffer stringBuffer = new StringBuffer();
			if (!TextUtils.isEmpty(label)) {
				stringBuffer.append(label + "\t|\t");
			}
			String otherReq = wayBill.getOtherReq();
			if (!TextUtils.isEmpty(otherReq)) {
				stringBuffer.append(otherReq + "\t|\t");
			}
			String remarks = wayBill.getRemarks();
			if (!TextUtils.isEmpty(remarks)) {
				stringBuffer.append(remarks);
			}
			String other = stringBuffer.toString();
			if (TextUtils.isEmpty(other)) {
				tv_huowu_other.setText("无");
			} else {
				// Drops the last two characters, the bar and the tab. Label "X" with the other two
				// fields empty builds "X\t|\t", which is shown as "X\t".
				if (other.endsWith("|\t")) {
					other = other.substring(0, other.length() - 2);
				}
				tv_huowu_other.setText(other);
			}
			/**
			 * 是否有回单
			 */
			if (!TextUtils.isEmpty(wayBill.getReceipt())) {
				gridview_layout.setVisibility(View.VISIBLE);
				String img[] = wayBill.getReceipt().split(",");
				list = Arrays.asList(img);
				adapter.refreshData(list);
			}

		}

	}

	private void getAdapter() {

		// Each item is a relative image name appended to a fixed server base path.
		// `R.drawable.ic_stub` is passed to the image loader with it.
		adapter = new CommonAdapter<String>(this, list, R.layout.item_gridview) {

			@Override
			public void convert(ViewHolder holder, final String imgs) {
				ImageView img = holder.getView(R.id.item_img);
				GlideImageLoadUtils.showImageView(QuoteDetailsActivity.this,
						R.drawable.ic_stub,
						"https://203.0.113.10:8080/tywl/" + imgs, img);
			}

		};
		gridview.setAdapter(adapter);

	}

	@Override
	public void addListener() {
		super.addListener();

		// The title bar's left area acts as the back button.
		titlebar.setLeftLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@OnClick({ R.id.ll_siji, R.id.btn_commit_baojia })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_siji://司机现在位置

				// The driver-position screen opens only for broker waybills on `P1` or `P2`; other
				// combinations ignore the tap.
				if ("经纪人运单".equals(fromPage)) {
					if (P1.equals(page) || P2.equals(page)) {
						Bundle bundle = new Bundle();
						bundle.putString("wayBillId", wayBill.getId());
						mystartActivity(DriverNowPositionActivity.class, bundle);
					}
				}

				break;
			case R.id.btn_commit_baojia:
				// 进行中的上传图片
				if (page.equals(P1)) {

					String isReceipt = wayBill.getIsReceipt();
					if ("1".equals(isReceipt)) {// 上传回单
						Bundle bundle = new Bundle();
						bundle.putString("wayBillId", wayBill.getId());
						bundle.putString("pageFrom", P1);
						mystartActivity(UpPicDingdanActivity.class, bundle);
						// Closes this screen once the upload screen is started, so going back
						// skips these details.
						finish();
					} else {// 完成运输
						completeTransportation(wayBill.getId());
					}
				}
				// 待报价
				else if (page.equals(P5)) {
					// The same state values that chose the button colour in `initData` decide
					// here. Only "1" and "4" open the price dialog.
					if ("0".equals(userInfoState)) {
						ToastUtils.showToast("身份审核通过后可以报价", 100);

					} else if ("1".equals(userInfoState) || "4".equals(userInfoState)) {
						showInputMoney();
					} else if ("2".equals(userInfoState)) {
						ToastUtils.showToast("身份审核通过后可以报价", 100);
					} else {
						ToastUtils.showToast("未知错误userInfoState=" + userInfoState, 100);
					}


				}
				// 被拒绝了
				else if (page.equals(P4)) {
					// 重新上传回单
					Bundle bundle = new Bundle();
					bundle.putString("wayBillId", wayBill.getId());
					bundle.putString("pageFrom", P4);
					bundle.putString("receiptImg", wayBill.getReceipt());
					mystartActivity(UpPicDingdanActivity.class, bundle);
					finish();
				} else if ("已接单".equals(page)) {
					Bundle bundle = new Bundle();
					bundle.putString("from", "已接单");
					bundle.putString("wayBillId", wayBill.getId());
					mystartActivity(DriverListActivity.class, bundle);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 供应商输入报价金额
	 */
	private void showInputMoney() {
		// Builds the dialog from a layout and finds its controls through the dialog window, so
		// they exist only after creation.
		final AlertDialog dialog = BaseDialog
				.creatDialog(this, R.layout.layout_input_money, Gravity.CENTER);
		final Window window = dialog.getWindow();
		ImageButton close = (ImageButton) window.findViewById(R.id.btn_close);
		final EditText input = (EditText) window
				.findViewById(R.id.et_input_money);
		Button commit = (Button) window.findViewById(R.id.btn_commit);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turns the field's text into a String. An empty entry stays "", which the check
				// below rejects with a prompt.
				String money = "" + input.getText();
				if (!TextUtils.isEmpty(money)) {
					String userId = (String) SharedPreferencesUtils.getParam(
							"userId", "");
					// The dialog closes whether or not a request was sent. The quote result
					// arrives later through `handler`.
					if (wayBill != null) {

						setWaybillById(money, userId, wayBill.getId());
					}
					dialog.dismiss();
				} else {
					ToastUtils.showToast("请输入报价金额", 100);
				}
			}
		});

	}

	/**
	 * 供应商根据id报价
	 *
	 * @param money
	 * @param userId
	 */
	private void setWaybillById(String money, String userId, String waybillId) {
		// Shows the loading indicator; each path of the callback sends a message whose handling
		// calls `stopLoading`.
		startLoading();
		// Parameter names and values are matched by array position, so the two arrays must keep
		// the same order and length.
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/waybill/offer",
				new String[]{"offer", "userId", "waybillId"}, new String[]{money,
						userId, waybillId},
				new HttpConnectUtil.HttpCallbackListener() {

					@Override
					public void onSuccess(String result) {

						// The callback only posts a message. `handler` does all UI work on the
						// thread that created it.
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
	 * Posts the waybill id to the driver-finish endpoint. Its success uses
	 * `COMPLETE_TRANSPORTATION` so the handler treats the reply apart from a quote.
	 */
	private void completeTransportation(String waybillId) {
		startLoading();
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/waybill/driverOver",
				new String[]{"wayBillId"}, new String[]{waybillId},
				new HttpConnectUtil.HttpCallbackListener() {

					@Override
					public void onSuccess(String result) {

						Message msg = handler.obtainMessage();
						msg.what = COMPLETE_TRANSPORTATION;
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
	 * Created during activity construction without a Looper argument, so it uses that thread's
	 * looper and runs each message there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Stops loading first for every message code, matching the `startLoading` made before
			// each request.
			stopLoading();
			// Messages without an object yield the text "null". Only the two success cases read
			// `result`.
			String result = msg.obj + "";
			switch (msg.what) {
				// Quote reply. A flag of "200" shows the success dialog; any other flag shows the
				// server's "msg". A JSON error only prints a stack trace, with no message to the
				// user.
				case 1 :
					LogUtil.e("报价", result);
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject job = new JSONObject(result);
							String state = job.getString("flag");
							if ("200".equals(state)) {
								final AlertDialog alert = BaseDialog
										.creatDialog(
												QuoteDetailsActivity.this,
												R.layout.layout_toast_ok,
												Gravity.CENTER);
								// Keeps the success dialog up for 1000 ms before it closes, sets
								// result 10 and finishes.
								new Handler().postDelayed(new Runnable() {
									public void run() {
										alert.dismiss();
										setResult(10);
										finish();
									}
								}, 1000);
							} else {
								ToastUtils.showToast(job.getString("msg"), 100);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 2 :
					ToastUtils.showToast("服务器异常", 100);
					break;
				case 3 :
					ToastUtils.showToast("世界最远的距离就是没有网", 100);
					break;

				// Transport-finish reply. On flag "200" it sets result 10 and finishes. The
				// server's "msg" is shown as a toast whatever the flag.
				case COMPLETE_TRANSPORTATION:// 完成运输
					LogUtil.e("完成运输", result);
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject job = new JSONObject(result);
							String state = job.getString("flag");
							if ("200".equals(state)) {
								setResult(10);
								finish();
							}
							ToastUtils.showToast(job.getString("msg"), 100);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;

				default :
					break;
			}

		}
	};
}

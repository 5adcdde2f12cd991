/*
 * Shows one tab of a driver's waybills, chosen by the "page" argument, in a pull-to-refresh list
 * with paging. initData maps the tab name to a server state and sends either getDataList (the
 * three quoting tabs, with optional start/end city filters) or getHistoryOrder (the two history
 * tabs). systemParams fetches the payment timeout shown in the tips line. Every network callback
 * only posts a Message, and the handler parses it, appends the page to list and refreshes the
 * adapter. pageNum, isRefresh, isNonum and position are set by the listeners and filter callbacks
 * before each request and read by the handler when its reply arrives.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.agent.daibaojia.DriverListActivity;
import com.quadevan.bean.WaybillBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFrament;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.MyApplication;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.citypickerview.ChooseProvinceCityHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机竞价大厅：1.历史运单（1.进行中2.审核中） 待报价，已报价，已接单
 */
public class QuoteFragment extends BaseFrament {
	
	/**
	 * Message code for the payment-timeout reply, kept apart from the list reply codes.
	 */
	private static final int SYSTEM_PAY_TIME = 12;
	/**
	 * Serves three roles: the message code for history-list replies, the request code for the
	 * detail screen, and the result code that makes onActivityResult reload.
	 */
	private static final int HISTORY_ORDER = 10;
	@Bind(R.id.no_data)
	TextView no_data;
	@Bind(R.id.tv_tips)//已报价才显示
	TextView tv_tips;
	@Bind(R.id.check_end_city)//终点城市
	CheckedTextView check_end_city;
	@Bind(R.id.pull_refresh)
	PullToRefreshListView pull_refresh;
	@Bind(R.id.choose_city_layout)
	LinearLayout choose_city_layout;
	@Bind(R.id.check_start_city)//起点城市
	CheckedTextView check_start_city;
	
	private List<WaybillBean.Waybill> list = new ArrayList<WaybillBean.Waybill>();
	/**
	 * Tab name from the fragment arguments; every branch below compares it with the same five
	 * literals.
	 */
	private String page = "";
	private String userId = "";
	/**
	 * Sent as the "state" parameter; stays empty if page matches none of the five tabs.
	 */
	private String state = "";
	/**
	 * One-based page index, reset to 1 on refresh and rolled back by the handler when a load
	 * fails.
	 */
	private int pageNum = 1;
	/**
	 * Rows per request; a shorter non-empty reply marks the last page.
	 */
	private int pageSize = 20;
	/**
	 * When true, the next successful reply with data clears list before appending, so a refresh
	 * replaces the rows instead of extending them.
	 */
	private boolean isRefresh;
	/**
	 * Once set, pull-up sends nothing and only shows a toast, until a refreshed reply with data
	 * resets it.
	 */
	private boolean isNonum;
	/**
	 * Row to scroll to after an append: the old list size, so the first new row comes into view.
	 */
	private int position = 0;
	/**
	 * Empty filter strings are sent as they are and mean no filter on that side.
	 */
	private String startProvinces = "";
	private String startCity = "";
	private String endProvinces = "";
	private String endCity = "";
	public int findViewByLayout() {
		return R.layout.fragment_quote_list;
	}

	@Override
	public void initData() {
		no_data.setText("暂无运单");
		// no_data is shown whenever the adapter has no rows.
		pull_refresh.setEmptyView(no_data);
		list.clear();
		userId = (String) SharedPreferencesUtils.getParam("userId","");
		page = getArguments().getString("page");
		LogUtil.e("from", page);
		// Only this tab shows the city filter. The tips line shown for "已报价" carries the timeout
		// text that systemParams fills in.
		if("待报价".equals(page)){//待报价列表
			state = "quotation";//列表参数
			tv_tips.setVisibility(View.GONE);
			choose_city_layout.setVisibility(View.VISIBLE);//显示筛选框
			getDataList();
		}else if("已报价".equals(page)){
			state = "quotated";
			tv_tips.setVisibility(View.VISIBLE);
			getDataList();
		}else if("已接单".equals(page)){
			state = "ordered";
			tv_tips.setVisibility(View.GONE);
			getDataList();
		}else if("进行中".equals(page)){
			state = "sending";
			getHistoryOrder();		
		}else if("审核中".equals(page)){
			state = "audit";//审核
			getHistoryOrder();
		}
		// BOTH enables pull-down refresh and pull-up paging.
		pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
		pull_refresh.setAdapter(adapter);
		// Runs for every tab, so the timeout is fetched even where tv_tips stays hidden.
		systemParams();
		super.initData();
	}

	public void addListener() {
		pull_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("page",  QuoteFragment.this.page);
				bundle.putString("fromPage",  "司机运单");
				// The refreshable list's header row shifts positions by one, so position - 1
				// indexes list.
				bundle.putSerializable("data", list.get(position - 1));
				Intent intent = new Intent(getActivity(), QuoteDetailsActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, HISTORY_ORDER);
			}
		});
		pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Restart from page 1 and flag the reply to replace the rows.
				isRefresh = true;
				pageNum = 1;
				if("待报价".equals(page) || "已报价".equals(page) || "已接单".equals(page)){
					getDataList();
				}else{
					getHistoryOrder();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (!isNonum) {
					// pageNum is raised before the request and rolled back by the handler if it
					// fails. position is recorded after sending because the reply arrives later
					// through the handler.
					pageNum += 1;
					if("待报价".equals(page) || "已报价".equals(page) || "已接单".equals(page)){
						getDataList();
					}else{
						getHistoryOrder();
					}
					position = list.size();
				} else {
					// No request is made on this path, so nothing else would end the pull-up
					// indicator.
					pull_refresh.postDelayed(new Runnable() {
						@Override
						public void run() {
							pull_refresh.onRefreshComplete();
							ToastUtils.showToast("无更多加载内容", 100);
						}
					}, 100);
				}
			}
		});
		super.addListener();
	}
	
	
	/**
	 * Built over the same list instance the handler fills, and reads page on every bind, so rows
	 * follow the current tab.
	 */
	private CommonAdapter<WaybillBean.Waybill> adapter = new CommonAdapter<WaybillBean.Waybill>(
			MyApplication.getContext(), list, R.layout.item_quote_list) {

		@Override
		public void convert(ViewHolder holder, final WaybillBean.Waybill t) {

			// 待支付提示
			TextView no_pay_btn = holder.getView(R.id.no_pay_btn);
			// Hidden on "待报价" and "已接单". Elsewhere it is shown only when waitPay is "1", hidden
			// for any other non-empty value, and left as it was when waitPay is empty.
			if("待报价".equals(page) || "已接单".equals(page)){
				no_pay_btn.setVisibility(View.GONE);
			}else{
				LogUtil.e("待支付字段", "t.getWaitPay() "+t.getWaitPay());
				if(!TextUtils.isEmpty(t.getWaitPay())){
					if("1".equals(t.getWaitPay())){//待支付
						no_pay_btn.setVisibility(View.VISIBLE);
			
					}else{
						no_pay_btn.setVisibility(View.GONE);
					}
				}
			}
			//起点
			if(!TextUtils.isEmpty(t.getStartCity())){
				holder.setText(R.id.tv_huowu_start, t.getStartCity());
			}else{
				holder.setText(R.id.tv_huowu_start, "暂无");
			}
			//终点
			if(!TextUtils.isEmpty(t.getEndCity())){
				holder.setText(R.id.tv_huowu_end, t.getEndCity());
			}else{
				holder.setText(R.id.tv_huowu_end, "暂无");
			}
			//运单号
			if (!TextUtils.isEmpty(t.getWaybillNum())) {
				holder.setText(R.id.tv_huowu_order, t.getWaybillNum());
			}else{
				holder.setText(R.id.tv_huowu_order, "暂无");
			}
			//发布时间
			if(!TextUtils.isEmpty(t.getAddDate())){
				holder.setText(R.id.tv_huowu_time, t.getAddDate());
			}else{
				holder.setText(R.id.tv_huowu_time, "暂无");
			}
			//货物信息
			StringBuffer details = new StringBuffer();
			if(!TextUtils.isEmpty(t.getGoodsName())){
				details.append(t.getGoodsName());
			}
			if(!TextUtils.isEmpty(t.getGoodsWeight())){
				details.append("\t|\t" + t.getGoodsWeight() + "吨");
			}
			if(!TextUtils.isEmpty(t.getGoodsVolume())){
				details.append("\t|\t" + t.getGoodsVolume() + "方");
			}
			if(!TextUtils.isEmpty(t.getPackaging())){
				details.append("\t|\t" + t.getPackaging());
			}
			holder.setText(R.id.tv_huowu_info, details+"");

			// 配单数据
			Button paidan = holder.getView(R.id.btn_paidan);
			if("已接单".equals(page)){
				paidan.setVisibility(View.VISIBLE);
			}else{
				paidan.setVisibility(View.GONE);
			}
			// Opens DriverListActivity with this waybill's id, then finishes the host activity.
			paidan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("from", "已接单");
					bundle.putString("wayBillId", t.getId());
					mystartActivity(DriverListActivity.class, bundle);
					getActivity().finish();
				}
			});

		}
	};
	
	/**
	 * 待报价、已报价、已接单列表
	 */
	private void getDataList(){
		// Balanced by stopLoading at the top of handleMessage, whatever the outcome.
		startLoading();
		LogUtil.e("待报价列表state","==="+state+"=====");
		LogUtil.e("起点省","==="+startProvinces+"=====");
		LogUtil.e("起点市","==="+startCity+"=====");
		LogUtil.e("终点省","==="+endProvinces+"=====");
		LogUtil.e("终点市","==="+endCity+"=====");
		// key and value are parallel arrays; each name pairs with the value at the same index.
		String[] key = new String[]{"userId","pageNum","pageSize","state","startProvinces","startCity","endProvinces","endCity"};
		String[] value = new String[]{userId,pageNum+"",pageSize+"",state,startProvinces,startCity,endProvinces,endCity};
		String myUrl = "https://203.0.113.10:8080/tywl/api/waybill/getBillListQuotation";
		// The callbacks only post Messages, so reply handling runs in handleMessage rather than in
		// the callback.
		HttpConnectUtil.sendPost(myUrl, key, value, new HttpConnectUtil.HttpCallbackListener() {
			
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
	 * 历史运单(进行中、审核中)
	 */
	private void getHistoryOrder(){
		startLoading();
		LogUtil.e("历史运单state","===" +state +"=====");
		// Sends the user id as driverId with no city filters. Success is tagged HISTORY_ORDER,
		// which the handler parses like CODE_OK.
		String[] key = new String[]{"driverId","pageNum","pageSize","state"};
		String[] value = new String[]{userId,pageNum+"",pageSize+"",state};
		String myUrl = "https://203.0.113.10:8080/tywl/api/waybill/getBillListDriver";
		HttpConnectUtil.sendPost(myUrl, key, value, new HttpConnectUtil.HttpCallbackListener() {
			
			@Override
			public void onSuccess(String result) {
				Message msg = handler.obtainMessage();
				msg.what = HISTORY_ORDER;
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

	private void systemParams() {
		// Runs alongside the list request's startLoading; each reply calls stopLoading.
		startLoading();
		String[] keypass = new String[]{"codeName"};
		String[] valuepass = new String[]{"4"};
		String url = "https://203.0.113.10:8080/tywl/api/system/getCodeValue";
		HttpConnectUtil.sendPost(url, keypass, valuepass,
				new HttpConnectUtil.HttpCallbackListener() {

					@Override
					public void onSuccess(String result) {
						Message msg = handler.obtainMessage();
						msg.what = SYSTEM_PAY_TIME;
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
	 * Created without a Looper argument, so it runs on the thread that constructs the fragment.
	 * Every message first stops loading and ends the refresh indicator.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			stopLoading();
			pull_refresh.onRefreshComplete();
			// For error messages obj is null and result becomes "null", but those cases never read
			// it.
			String result = msg.obj + "";
			switch (msg.what) {
			case Constants.CODE_OK:
			case HISTORY_ORDER:
				LogUtil.e("运单列表", result);
				if (!TextUtils.isEmpty(result)) {
					Gson gson = new Gson();
					WaybillBean bean = null;
					try {
						bean = gson.fromJson(result, WaybillBean.class);
					} catch (JsonSyntaxException e) {
						ToastUtils.showToast("服务器异常", 100);
					}
					if (bean != null && "200".equals(bean.getFlag())) {
						// A successful reply without data clears the rows only on page 1; on later
						// pages the list is kept.
						if (bean.getData() == null) {
							if (pageNum == 1) {
								list.clear();
								adapter.refreshData(list);
							}
							break;
						}
						if (isRefresh) {
							list.clear();
							adapter.refreshData(list);
							isRefresh = false;
							isNonum = false;
						}
						// A page with 1 to pageSize-1 rows is the last one. An exactly full page
						// leaves isNonum false, so one more pull-up is sent to find the end.
						if (bean.getData().size() < pageSize && bean.getData().size() >0) {
							isNonum = true;
						}
						if(bean.getData()!=null && bean.getData().size()>0){
							list.addAll(list.size(), bean.getData());
							adapter.refreshData(list);
							// Scrolls to the first appended row recorded by the pull-up listener.
							pull_refresh.getRefreshableView().setSelection(position);
						}
					} else {
						//加载失败：页码回到列表已有的页数，下次加载接在列表后面
						pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
						// Dropping the flag means a failed refresh keeps the old rows.
						isRefresh = false;
					}
				}
				break;
			case SYSTEM_PAY_TIME:
				LogUtil.e("获取支付超期时间", result);
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject obj = new JSONObject(result);
						if ("200".equals(obj.getString("flag"))) {
							// data is read as minutes: "90" gives 1.5 hours, shown as "1.50". The
							// raw string is stored under "payTimeOut".
							Double hour = Double.parseDouble(obj.getString("data")) / 60;
							tv_tips.setText("提示：若"+String.format("%.2f", hour)+ "小时内货主未支付，系统将自动删除该报价");
						    SharedPreferencesUtils.setParam("payTimeOut", obj.getString("data"));//保存超时时间	
						} else {	
							ToastUtils.showToast(obj.getString("msg"), 100);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			case Constants.CODE_ERROR:
				// Same rollback as a rejected reply, so a failed pull-up can simply be retried.
				pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
				isRefresh = false;
				ToastUtils.showToast("服务器异常", 100);
				break;			
			case Constants.CODE_NONET:
				pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
				isRefresh = false;
				ToastUtils.showToast("世界最远的距离就是没有网", 100);
				break;			
			}
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads from page 1 only when the detail screen returns HISTORY_ORDER as its result
		// code. The two history tabs use getHistoryOrder; every other tab uses getDataList.
		if (HISTORY_ORDER == requestCode && HISTORY_ORDER == resultCode) {
			isRefresh = true;
			pageNum = 1;
			if("进行中".equals(page) || "审核中".equals(page)){
				getHistoryOrder();
			}else{
				getDataList();
			}
		}
	}

	@OnClick({R.id.check_start_city,R.id.check_end_city})
	public void myClick(View view){
		switch (view.getId()) {
		case R.id.check_start_city: //起点城市筛选
			check_start_city.setChecked(true);
			final ChooseProvinceCityHelper startCityHelper = new ChooseProvinceCityHelper(getActivity());        
			startCityHelper.setOnClickOkListener(new ChooseProvinceCityHelper.OnClickOkListener() {
				@Override  
				public void onClickOk(String address) {}
				@Override
				public void onClickOk1(String province, String city) {
					if("全部".equals(province) && "全部".equals(city)){
						check_start_city.setText("全部");
						startProvinces = "";
						startCity = "";
					}else if("全部".equals(city) && !"全部".equals(province)){//所选取的市为全部
						check_start_city.setText(province);
						startProvinces = province;
						startCity = "";
					}else if(!"全部".equals(province) && !"全部".equals(city)){
						check_start_city.setText(city);
						startProvinces = province;
						startCity = city;
					}
					check_start_city.setChecked(false);
					// The rows are not cleared here; isRefresh makes them be replaced when the
					// reply succeeds.
					isRefresh = true;
					pageNum = 1;
					getDataList();
				}
			});
			startCityHelper.show(view);
			break;
		case R.id.check_end_city: //终点城市筛选
			check_end_city.setChecked(true);
			final ChooseProvinceCityHelper endCityHelper = new ChooseProvinceCityHelper(getActivity());        
			endCityHelper.setOnClickOkListener(new ChooseProvinceCityHelper.OnClickOkListener() {
				@Override  
				public void onClickOk(String address) {}
				@Override
				public void onClickOk1(String province, String city) {
					if("全部".equals(province) && "全部".equals(city)){
						check_end_city.setText("全部");
						endProvinces = "";
						endCity = "";
					}else if("全部".equals(city) && !"全部".equals(province)){//所选取的市为全部
						check_end_city.setText(province);
						endProvinces = province;
						endCity = "";
					}else if(!"全部".equals(province) && !"全部".equals(city)){
						check_end_city.setText(city);
						endProvinces = province;
						endCity = city;
					}
					check_end_city.setChecked(false);
					// Unlike the start-city path, rows are cleared at once, before the reply
					// arrives.
					list.clear();
					adapter.refreshData(list);
					isRefresh = true;
					pageNum = 1;
					getDataList();
				}
			});
			endCityHelper.show(view);
			break;
		}
	}
	
}

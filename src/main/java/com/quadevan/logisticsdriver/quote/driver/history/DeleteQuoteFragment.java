/*
 * Shows one page of finished or failed waybills in a pull-to-refresh list and lets rows be
 * deleted. Each request runs through HttpConnectUtil, and its reply, success or failure, comes
 * back as a Message to one Handler, which parses it and updates the list that the adapter draws.
 * Paging state lives in pageNum, isRefresh and isNonum: pull-down resets to page 1 and replaces
 * the rows, while pull-up asks for the next page and appends it. The fromPage argument picks the
 * broker or the driver endpoint, and the same choice is made again after a successful delete to
 * reload from page 1.
 */
package com.quadevan.logisticsdriver.quote.driver.history;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.WaybillBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFrament;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteQuoteFragment extends BaseFrament{
	@Bind(R.id.no_data)
	TextView no_data;
	@Bind(R.id.tv_tips)
	TextView tv_tips;
	@Bind(R.id.pull_refresh)
	PullToRefreshListView pull_refresh;

	private DeleteQuoteAdapter adapter = null;
	/**
	 * This same list object is given to the adapter and passed back to it on each refreshData, so
	 * rows are only added or cleared here.
	 */
	private List<WaybillBean.Waybill> list = new ArrayList<>();
	private String page = "";	//页面
	private String fromPage = "";	//来源页面
	private String userId = "";	//用户Id
	private String state = "";	//运单状态
	private int pageNum = 1;	//当前页
	private int pageSize = 30;	//页面条数
	private boolean isRefresh;	//是否刷新
	private boolean isNonum;	//是否无更多数据
	/**
	 * Row index to scroll to after a page is appended; a pull-up sets it to the old list size, so
	 * the first new row comes into view.
	 */
	private int position = 0;		//当前适配器的位置
	private static final int TO_DELETE = 5;
	private static final int DELETE_OK = 6;
	private static final int HISTORY_ORDER = 10;
	/**
	 * Handles the network replies and the adapter's delete requests; the adapter receives this
	 * handler in initData.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each message first ends the spinner and the pull state, including TO_DELETE, which
			// then starts loading again in deleteData.
			stopLoading();
			pull_refresh.onRefreshComplete();
			// String concatenation turns a null obj into the text "null", so messages that carry
			// no obj reach the cases below as that text, not as an empty string.
			String jsonData = msg.obj + "";
			switch (msg.what) {
				case Constants.CODE_ERROR:          //服务器异常
					// Sets the page back to the number of pages the list already holds, rounded
					// up: 45 rows with pageSize 30 gives (45+29)/30 = 2, and an empty list gives
					// 0, raised to 1. This undoes the pageNum++ of a failed pull-up, so the next
					// attempt asks for the same page again.
					pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
					isRefresh = false;
					ToastUtils.showToast("服务器异常", 100);
					break;
				case Constants.CODE_NONET:          //无网络
					pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
					isRefresh = false;
					ToastUtils.showToast("世界最远的距离就是没有网", 100);
					break;
				// Driver and broker list replies share one parse path; they differ only in which
				// request produced them.
				case HISTORY_ORDER:
				case Constants.CODE_OK:    //已完成和未通过运单列表
					LogUtil.e("已完成和未通过运单列表", jsonData);
					if (!TextUtils.isEmpty(jsonData)) {
						Gson gson = new Gson();
						WaybillBean wb = null;
						try {
							wb = gson.fromJson(jsonData, WaybillBean.class);
						} catch (JsonSyntaxException e) {
							ToastUtils.showToast("服务器异常", 100);
						}
						if (wb != null && "200".equals(wb.getFlag())) {

								if (wb.getData() != null) {
									// Rows are cleared only when a successful pull-down reply
									// arrives, so the old list stays visible while it loads.
									if (isRefresh) {
										list.clear();
										adapter.refreshData(list);
										isRefresh = false;
										isNonum = false;
									}
									// A short but non-empty page (1 to 29 rows) marks the end; an
									// exactly full page of 30 leaves isNonum false, and an empty
									// next page does not set it.
									if (wb.getData().size() < pageSize && wb.getData().size() > 0) {
										isNonum = true;
									}
									if (wb.getData() != null && wb.getData().size() > 0) {
										list.addAll(list.size(), wb.getData());
										adapter.refreshData(list);
										pull_refresh.getRefreshableView().setSelection(position);
									}


								} else {
									//如果数据为空并且当前页等于1，清空数据
									if ((wb.getData() == null || wb.getData().size() <= 0) && pageNum == 1) {
										list.clear();
										adapter.refreshData(list);

									}
								}
						} else {
							//加载失败：页码回到列表已有的页数，下次加载接在列表后面
							pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
							isRefresh = false;
						}
					}
					break;

				// Here obj is the waybill id as a String.
				case TO_DELETE:		//点击删除运单
					deleteData((String) msg.obj);
					break;
				case DELETE_OK:		//点击删除运单成功
					if (!TextUtils.isEmpty(jsonData)) {
						try {
							JSONObject jsonObject = new JSONObject(jsonData);
							// Only flag 200 triggers a reload, from page 1 with isRefresh set so
							// the reply replaces the rows; the server's msg is shown for any flag,
							// and a reply lacking flag or msg lands in the JSONException catch.
							switch (jsonObject.getString("flag")) {
								case "200":
									isRefresh = true;
									pageNum = 1;
									// Reads fromPage from the arguments again and applies the same
									// rule as initData, so the reload hits the endpoint the list
									// came from.
									String fromPage = getArguments().getString("fromPage");
									LogUtil.e("fromPage", fromPage+"from");
									if ("经纪人运单".equals(fromPage)){
										getDataList();
									}else{
										getHistoryOrder();
									}
									break;
							}
							ToastUtils.showToast(jsonObject.getString("msg"), 100);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
			}
		}
	};
	@Override
	public int findViewByLayout() {
		return R.layout.fragment_quote_list;
	}

	@Override
	public void initData() {
		// no_data becomes the list's empty view, so this text shows whenever the adapter has no
		// rows.
		no_data.setText("暂无运单");
		pull_refresh.setEmptyView(no_data);
		list.clear();
		userId = (String) SharedPreferencesUtils.getParam("userId", "");
		Bundle bundle = getArguments();
		page = bundle.getString("page");
		fromPage = bundle.getString("fromPage");
		// Maps the tab label to the state parameter sent with each list request; any other page
		// value leaves state empty.
		if ("已完成".equals(page)){
			state = "done";
		}else if ("未通过".equals(page)){
			state = "auditFail";
		}
		// Only fromPage 经纪人运单 uses the broker list; every other value, including a missing one,
		// uses the driver list.
		if ("经纪人运单".equals(fromPage)){
			getDataList();
		}else{
			getHistoryOrder();
		}
		tv_tips.setVisibility(View.GONE);
		// BOTH enables the pull-down refresh and the pull-up paging handled in addListener.
		pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new DeleteQuoteAdapter(getActivity(), list, page,fromPage, handler);
		pull_refresh.setAdapter(adapter);
		super.initData();
	}

	@Override
	public void addListener() {
		pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				isRefresh = true;
				pageNum = 1;
				if ("经纪人运单".equals(fromPage)){
					getDataList();
				}else{
					getHistoryOrder();
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// After a short final page no request is sent; the pull is ended after a 100 ms
				// delay and a toast is shown.
				if (!isNonum) {
					pageNum++;
					if ("经纪人运单".equals(fromPage)){
						getDataList();
					}else{
						getHistoryOrder();
					}
					position = list.size();
				} else {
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
	 * 已完成和未通过运单列表
	 */
	private void getDataList() {
		startLoading();
		LogUtil.e("运单状态state", "===="+state);
		// Sends the user id as brokerId together with page number, page size and state, all as
		// strings; a success is posted as CODE_OK, and failures are posted as CODE_ERROR or
		// CODE_NONET with no obj.
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/waybill/getBillListBroker", new String[]{"brokerId", "pageNum", "pageSize","state"}, new String[]{userId, pageNum + "", pageSize + "",state}, new HttpConnectUtil.HttpCallbackListener() {
			@Override
			public void onSuccess(String data) {
				Message message = handler.obtainMessage();
				message.what = Constants.CODE_OK;
				message.obj = data;
				handler.sendMessage(message);
			}

			@Override
			public void onError(Exception e) {
				Message message = handler.obtainMessage();
				message.what = Constants.CODE_ERROR;
				handler.sendMessage(message);
			}

			@Override
			public void notNet() {
				Message message = handler.obtainMessage();
				message.what = Constants.CODE_NONET;
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * 删除运单
	 * @param id 运单Id
	 */
	protected void deleteData(String id) {

		startLoading();
		// On success the raw reply is posted as DELETE_OK; failures share CODE_ERROR and
		// CODE_NONET with the list requests, so they also recompute pageNum from the list size.
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/waybill/deleteWaybill", new String[]{"id"}, new String[]{id}, new HttpConnectUtil.HttpCallbackListener() {
			@Override
			public void onSuccess(String data) {
				Message message = handler.obtainMessage();
				message.what = DELETE_OK;
				message.obj = data;
				handler.sendMessage(message);
			}

			@Override
			public void onError(Exception e) {
				Message message = handler.obtainMessage();
				message.what = Constants.CODE_ERROR;
				handler.sendMessage(message);
			}

			@Override
			public void notNet() {
				Message message = handler.obtainMessage();
				message.what = Constants.CODE_NONET;
				handler.sendMessage(message);
			}
		});
	}

	private void getHistoryOrder() {
		startLoading();
		// Takes the same parameters as getDataList but sends the user id as driverId; a success is
		// posted as HISTORY_ORDER, which the handler parses exactly like CODE_OK.
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/waybill/getBillListDriver", new String[]{"driverId", "pageNum", "pageSize","state"}, new String[]{userId, pageNum + "", pageSize + "",state}, new HttpConnectUtil.HttpCallbackListener() {
			@Override
			public void onSuccess(String data) {
				Message message = handler.obtainMessage();
				message.what = HISTORY_ORDER;
				message.obj = data;
				handler.sendMessage(message);
			}

			@Override
			public void onError(Exception e) {
				Message message = handler.obtainMessage();
				message.what = Constants.CODE_ERROR;
				handler.sendMessage(message);
			}

			@Override
			public void notNet() {
				Message message = handler.obtainMessage();
				message.what = Constants.CODE_NONET;
				handler.sendMessage(message);
			}
		});
	}
}

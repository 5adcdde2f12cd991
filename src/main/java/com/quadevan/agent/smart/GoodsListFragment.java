/*
 * Lists goods that match a search term in a pull-to-refresh list, loaded pageSize at a time. The
 * host SmartSearchActivity delivers the term through its refresh listener, which starts a reload
 * from page 1. After that, pulls reload or load the next page, but only while a term is set.
 * getGoodsList posts the query, and its callbacks pass the outcome as a message to handler, which
 * parses the reply, updates list and hands it to hotGoodsAdapter. Tapping a row opens
 * GoodsDetailsActivity with that item's id.
 */
package com.quadevan.agent.smart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.bean.CommodityList;
import com.quadevan.bean.GoodsListBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFrament;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @App 商品列表
 */
public class GoodsListFragment extends BaseFrament{
	
	@Bind(R.id.fragment_goods)
	PullToRefreshListView refresh_list;
	
	private HotGoodsAdapter hotGoodsAdapter;
	private String name = "";
	private String type = "";
	/**
	 * type and isHost are sent with every query; nothing in this class changes them from "".
	 */
	private String isHost = "";
	private List<CommodityList> list = new ArrayList<CommodityList>();
	private int pageNum = 1;
    private int pageSize = 30;
    private boolean isRefresh;
    /**
     * Set once a non-empty page shorter than pageSize arrives; while it is true, pull-up loads
     * nothing.
     */
    private boolean isNonum;
    /**
     * Index to scroll to after a reply: 0 after a reload, or the old list size after a pull-up.
     */
    private int position = 0;

	@Override
	public int findViewByLayout() {
		return R.layout.fragment_goods;
	}

	@Override
	public void initData() {
		hotGoodsAdapter = new HotGoodsAdapter(getActivity(),list);
		refresh_list.setAdapter(hotGoodsAdapter);
	}

	/**
	 * Needs a SmartSearchActivity as host, because the cast below fails otherwise. Each new search
	 * term resets paging to page 1 and reloads.
	 */
	@Override
	public void addListener() {
		((SmartSearchActivity)getActivity()).setOnRefreshListener(new SmartSearchActivity.RefreshListener() {
			
			@Override
			public void onGoods(String key) {
				name = key;
				isRefresh = true;
				pageNum = 1;
				position = 0;
				getGoodsList();
			}
		});
		
		refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The clicked position is one past the item's index in list, so the first item, at
				// position 1, maps to list.get(0).
				bundle.putString("goodsId", list.get(position-1).getId());
				mystartActivity(GoodsDetailsActivity.class,bundle);
			}
			
		});
		
		refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Before any term is set there is nothing to reload, so the indicator is just
				// closed 100 ms later with a toast.
				if(!TextUtils.isEmpty(name)){
					isRefresh = true;
					pageNum = 1;
					position = 0;
					getGoodsList();
				}else{
					refresh_list.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                        refresh_list.onRefreshComplete();
	                        ToastUtils.showToast("无更多加载内容", 100);
	                    }
	                }, 100);
				}
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up asks for the next page only when the last page was full and a term is
				// set.
				if(!isNonum){
					if(!TextUtils.isEmpty(name)){
					pageNum ++;
					getGoodsList();
					// The old size is the index of the first item of the coming page, e.g. 30
					// after one full page.
					position = list.size();
					}else {
						refresh_list.postDelayed(new Runnable() {
		                    @Override
		                    public void run() {
		                        refresh_list.onRefreshComplete();
		                        ToastUtils.showToast("无更多加载内容", 100);
		                    }
		                }, 100);
					}
				}else {
					refresh_list.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                        refresh_list.onRefreshComplete();
	                        ToastUtils.showToast("无更多加载内容", 100);
	                    }
	                }, 100);
				}
			}
			
		});
		
	}
	
	/**
	 * 获取商品列表
	 */
	private void getGoodsList() {
		startLoading();
		String[] key = new String[] { "name", "type", "isHost", "pageNum", "pageSize" };
		String[] value = new String[] { name,type,isHost,pageNum+"",pageSize+"" };

		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/commodityApi/findCommodityList", key, value, new HttpConnectUtil.HttpCallbackListener() {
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
	
	@SuppressLint("HandlerLeak") 
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			stopLoading();
			refresh_list.onRefreshComplete();

			// For error and no-network messages obj is unset, so result is the text "null"; it is
			// logged for every outcome.
			String result = "" +msg.obj;
			LogUtil.e("wuliu", result);
			switch (msg.what) {
			case Constants.CODE_OK:
				if (!TextUtils.isEmpty(result)) {
					Gson gson = new Gson();
					GoodsListBean goodsList = null;
					try {
						goodsList = gson.fromJson(result, GoodsListBean.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// An unparseable reply is handled like a failed load: the page number is
					// rolled back and the reload flag is cleared.
					if (goodsList == null) {
						ToastUtils.showToast("服务器异常", 100);
						// The rollback uses the pages the list holds: with 45 items and pageSize
						// 30, (45+29)/30 = 2. With an empty list the result is max(1, 0) = 1.
						pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
						isRefresh = false;
						break;
					}
					// Any other flag shows a failure toast and leaves list untouched.
					if ("200".equals(goodsList.getFlag())){
						if(goodsList.getData() != null && goodsList.getData().getCommodityList() != null){
							// A reload empties the list before the new page goes in, and clears
							// isNonum because paging starts over.
							if(isRefresh){
								list.clear();
								isRefresh = false;
								isNonum = false;
							}
							
							// With pageSize 30, a page of 12 items is taken as the last one. An
							// empty page leaves isNonum as it was.
							if(goodsList.getData().getCommodityList().size() < pageSize && goodsList.getData().getCommodityList().size() > 0){
								isNonum = true;
							}
							
							
							if(goodsList.getData() != null && goodsList.getData().getCommodityList().size() >0){
								list.addAll(list.size(), goodsList.getData().getCommodityList());
							}
							// The adapter gets the list after every successful reply, even one
							// with no new items, and the view then scrolls to position.
							hotGoodsAdapter.refreshData(list);
							refresh_list.getRefreshableView().setSelection(position);
						}
					}else{
					    ToastUtils.showToast("数据获取失败", 100);
					}
				}				
				break;
				
			case Constants.CODE_ERROR:
				// A failed load: pageNum goes back to the pages the list holds, and isRefresh is cleared,
				// so the next load appends to the list.
				pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
				isRefresh = false;
				ToastUtils.showToast("服务器异常", 100);
				break;
			case Constants.CODE_NONET:
				// Same rollback as for a server error; only the toast differs.
				pageNum = Math.max(1, (list.size() + pageSize - 1) / pageSize);
				isRefresh = false;
				ToastUtils.showToast("世界最远的距离就是没有网", 100);
				break;

			}
		}
	};

}

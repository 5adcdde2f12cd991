/*
 * Shows one goods item's reviews in a pull-to-refresh list, one page of pageSize at a time.
 * initData reads goodsId from the launching intent and loads page 1. Pulling down reloads from
 * page 1, and pulling up asks for the next page unless the last page was short. getCommentList
 * posts the request, and its callbacks pass the outcome as a message to handler, which parses the
 * reply and appends to data. pageIndex, isRefresh, isNonum and position carry the paging state
 * from a request to its reply.
 */
package com.quadevan.agent.smart;

import android.annotation.SuppressLint;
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
import com.quadevan.bean.EvaluationBean;
import com.quadevan.bean.GoodsBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @App 商品详情评价界面
 */
public class EvaluateActivity extends BaseActivity{

	private EvaluateAdapter adapter;
	
	@Bind(R.id.activity_evaluate_refresh_list)
	PullToRefreshListView pull_refresh;
	
	@Bind(R.id.activity_evaluate_title)
	BaseTitleBar titleBar;
	
	@Bind(R.id.activity_evaluate_num)
	TextView num;//全部评价数量
	
	/**
	 * Handed to the adapter at creation. Each page from the server is appended here and followed
	 * by notifyDataSetChanged.
	 */
	private List<GoodsBean.GoodsData.Evaluation> data = new ArrayList<GoodsBean.GoodsData.Evaluation>();
	
	private int pageIndex = 1;
    private int pageSize = 20;
	/**
	 * isRefresh marks a pending reload from page 1, so the reply clears data before appending.
	 */
	private boolean isRefresh;
	/**
	 * Set once a page comes back shorter than pageSize; while it is true, pull-up loads nothing.
	 */
	private boolean isNonum;
	//商品id
	private String goodsId;
	/**
	 * List index to scroll to after a page is added: 0 after a reload, or the old list size after
	 * a pull-up, so the first new item shows.
	 */
	private int position = 0;
	

	@Override
	public int findViewByLayout() {
		return R.layout.activity_evaluate;
	}

	@Override
	public void initData() {
		pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
		titleBar.setTitle("全部评价");
		
        setImmerseLayout(titleBar.layout_title);
		goodsId = getIntent().getStringExtra("goodsId");
		
		adapter = new EvaluateAdapter(EvaluateActivity.this, data);	
		pull_refresh.setAdapter(adapter);
		// The rl_nodata view is shown in place of the list while the adapter has no rows.
		pull_refresh.getRefreshableView().setEmptyView(findViewById(R.id.rl_nodata));
		getCommentList();
	}

	@Override
	public void addListener() {
		super.addListener();
		
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {			
				isRefresh = true;
				// A pull-down restarts paging at page 1 and scrolls to the top once the reply is
				// handled.
				pageIndex = 1;
				position = 0;
				getCommentList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if(!isNonum){
					pageIndex++;
					getCommentList();
					// Taken before the reply's items are added, e.g. 20 after one full page, which
					// is the index of the first item of page 2.
					position = data.size();
				}else{
					// With no more pages, the pull indicator is closed from a runnable posted 100
					// ms later, and a toast says there is nothing more to load.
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
		
		
	}
	
	private void getCommentList(){
		startLoading();
		// Keys and values are paired by index; the page number and page size are sent as decimal
		// strings.
		String[] key = new String[]{"commodityId","pageNum","pageSize"};
		String[] value = new String[]{goodsId,pageIndex+"",pageSize+""};
		
		HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/evaluationApi/findEvaluationList", key, value, new HttpConnectUtil.HttpCallbackListener() {
			
			@Override
			public void onSuccess(String result) {
				// Each callback only forwards its outcome as a message, so every view and list
				// change happens in handleMessage.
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

		public void handleMessage(android.os.Message msg) {
			// Both calls run for every outcome, so the loading spinner and the pull indicator
			// always close.
			stopLoading();
			pull_refresh.onRefreshComplete();

			switch (msg.what) {
				case Constants.CODE_OK:
					String result = "" +msg.obj;
					LogUtil.e("yhq", result);
					if(!TextUtils.isEmpty(result)) {
						Gson gson = new Gson();
						EvaluationBean bean = null;
						// A malformed reply is logged and leaves bean null, so the list stays as
						// it was.
						try {
							bean = gson.fromJson(result, EvaluationBean.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						// Only a flag of "200" with a data part counts as success; the review
						// total is shown even when the page is empty.
						if(bean != null && "200".equals(bean.getFlag()) && bean.getData() != null){
							num.setText("全部评价（"+bean.getData().getCountEvaluation()+"）");
							
							// A reload empties the list before the new page goes in, and clears
							// isNonum because paging starts over.
							if(isRefresh){
								data.clear();
								adapter.notifyDataSetChanged();
								isRefresh = false;
								isNonum = false;
							}
							
							// A page shorter than pageSize is taken as the last one. With pageSize
							// 20, a reply of 7 items sets isNonum, and pull-up stops loading.
							if(bean.getData().getEvaluationList().size() < pageSize && bean.getData().getEvaluationList().size() >= 0){
								isNonum = true;
							}
							
							
							if(bean.getData() != null && bean.getData().getEvaluationList().size() >0){
								// Appended at the end, then the view scrolls to position, the
								// first item of this page.
								data.addAll(data.size(), bean.getData().getEvaluationList());
								adapter.notifyDataSetChanged();
								pull_refresh.getRefreshableView().setSelection(position);
							}
						}
					}
					break;
				case Constants.CODE_ERROR:
				case Constants.CODE_NONET:
					// A failed load: pageIndex goes back to the pages the list holds, and isRefresh is cleared,
					// so the next load appends to the list.
					pageIndex = Math.max(1, (data.size() + pageSize - 1) / pageSize);
					isRefresh = false;
					break;
			}
			
		};

	};
}

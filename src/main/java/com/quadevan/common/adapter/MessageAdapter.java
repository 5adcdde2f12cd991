/*
 * Backs a list of messages whose rows swipe open to reveal a delete button, and colours each row
 * by its read flag. The shared SwipeListener records open rows in mUnClosedLayouts, so starting to
 * open one row closes the others. Deleting a row follows this path: DelSchedule shows a confirm
 * dialog, the confirm stores the row index in deletePosition, and deleteMessage posts that entry's
 * id. Every HTTP outcome comes back to the handler as a Message code. The handler removes the
 * entry at deletePosition only when the server answers with flag "200".
 */
package com.quadevan.common.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevan.bean.MessageListBean.MessageListEntity;
import com.quadevan.logisticsdriver.R;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.Wating;
import com.yu.view.SwipeLayout;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	private List<MessageListEntity> list;
	private LayoutInflater inflater;
	/**
	 * Rows that are open or opening: onOpen and onStartOpen add to it, while onClose and
	 * closeAllLayout take away, and getUnClosedCount reports its size.
	 */
	private HashSet<SwipeLayout> mUnClosedLayouts = new HashSet<>();
	/**
	 * Written by the dialog's confirm listener and read by the handler when the server reply
	 * arrives, so it links a confirm to its later removal.
	 */
	private int deletePosition = 0;
	private Wating wating = new Wating();



	/**
	 * Built with no Looper, so it runs on the thread that created the adapter; the HTTP callbacks
	 * post here, and the list change and toasts happen on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Stopped before the switch, so the progress dialog closes for every outcome,
			// including codes no case matches.
			wating.stopProgressDialog();
			switch (msg.what) {
				case Constants.CODE_OK:
					String msgString = msg.obj + "";
					LogUtil.e("删除消息", msgString);
					// An empty body removes nothing and shows no toast.
					if (!TextUtils.isEmpty(msgString)) {
						try {
							JSONObject obj = new JSONObject(msgString);
							String state = obj.getString("flag");
							String toastMsg = obj.getString("msg");
							// Only flag "200" removes the entry; for example
							// {"flag":"200","msg":"x"} removes list[deletePosition], redraws and
							// toasts "x". Any other flag only toasts msg.
							if ("200".equals(state)) {
								list.remove(deletePosition);
								MessageAdapter.this.notifyDataSetChanged();
								ToastUtils.showToast(toastMsg, 100);
							} else {
								ToastUtils.showToast(toastMsg, 100);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.showToast("服务器异常", 100);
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

	public MessageAdapter(Context context, List<MessageListEntity> list) {
		super();
		this.context = context;
		this.list = list;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not called for it.
		return list != null ? list.size() : 0;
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
		// Inflates only when there is no recycled view, and keeps the looked-up children in a
		// ViewHolder tag for reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message, null);
			ViewHolder vh = new ViewHolder();

			vh.bt_delete = (RelativeLayout) convertView
					.findViewById(R.id.bt_delete);

			vh.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(vh);
		}
		ViewHolder vh = (ViewHolder) convertView.getTag();

		final MessageListEntity entity = list.get(position);

		
		String isRead = entity.getIsRead();
		// An isRead value other than "0" or "1" leaves the colours the recycled row already had.
		if("0".equals(isRead)){//未读
			vh.tv_content.setTextColor(context.getResources().getColor(R.color.black_title));
			vh.tv_time.setTextColor(context.getResources().getColor(R.color.black_title));
		}else if("1".equals(isRead)){//已读
			vh.tv_content.setTextColor(context.getResources().getColor(R.color.black_66));
			vh.tv_time.setTextColor(context.getResources().getColor(R.color.black_66));
		}

		// An empty content or date leaves the text view as it was, which for a recycled row is the
		// previous message's text.
		if(!TextUtils.isEmpty(entity.getContent())){
			vh.tv_content.setText(entity.getContent());
		}
		if(!TextUtils.isEmpty(entity.getCreateDate())){
			vh.tv_time.setText(entity.getCreateDate());
		}
		
		// Relies on the root of item_message being a SwipeLayout; any other root throws
		// ClassCastException here.
		SwipeLayout view = (SwipeLayout) convertView;
		// A recycled row may still be swiped open, so it is closed each time it is bound, before
		// it is shown.
		view.close(false, false);//默认状态显示第一布局
		view.setSwipeListener(mSwipeListener);
		view.getFrontView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// A new listener is set on each bind, so a recycled button deletes the position it
		// currently shows, not the one it was first built for.
		vh.bt_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//事物处理【清理当前项】
				DelSchedule(position);
			}

		});
		return convertView;
	}
	
	/**
	 * One listener is shared by all rows, so mUnClosedLayouts sees every open and close event.
	 */
	SwipeLayout.SwipeListener mSwipeListener = new SwipeLayout.SwipeListener(){

		@Override
		public void onClose(SwipeLayout layout) {
			//当前有个View被关闭
			mUnClosedLayouts.remove(layout);
		}

		@Override
		public void onOpen(SwipeLayout layout) {
			//当前有个View被打开
			mUnClosedLayouts.add(layout);
		}

		@Override
		public void onStartClose(SwipeLayout layout) {
		}

		@Override
		public void onStartOpen(SwipeLayout layout) {
			// Closes every other tracked row first; then this row is added, leaving it as the only
			// entry.
			closeAllLayout();//这里需要关闭其他将要关闭的View,因为只能单独操作一个
			mUnClosedLayouts.add(layout);
		}
		
	};
	
	

	/**返回当前打开的View*/
	public int getUnClosedCount(){
		return mUnClosedLayouts.size();
	}

	public void closeAllLayout() {
		if (mUnClosedLayouts.size() != 0) {
			for (SwipeLayout layout : mUnClosedLayouts) {
				//隐藏第二布局，展示第一布局
				layout.close(true, false);
			}
			// Cleared once after the loop instead of per row, so the set is not changed while it
			// is being iterated.
			mUnClosedLayouts.clear();
		} else {
			return;
		}
	}

	private class ViewHolder {
		RelativeLayout bt_delete;

        TextView tv_content, tv_time;
	}

	/**删除一项*/
	public void DelSchedule(final int postion) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle("删除消息")
				.setMessage("确定删除该条消息？")
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {

								// Saved here so the handler knows which entry to drop once the
								// asynchronous reply arrives.
								deletePosition = postion;
								MessageListEntity entity = list.get(deletePosition);
								String id = entity.getId();
								deleteMessage(id);

							}
						});
		builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void refresh(List<MessageListEntity> list){
		this.list = list;
		MessageAdapter.this.notifyDataSetChanged();
	}




	/**
	 * Shows progress, sends the id under key "id", and turns success, error and no-network into
	 * CODE_OK, CODE_ERROR and CODE_NONET messages for the handler.
	 */
	private void deleteMessage(String id) {

		wating.startProgressDialog(context);
		String userId = (String) SharedPreferencesUtils.getParam("id", "");
		String url = "https://203.0.113.14:8080/tywl/api/message/remove";
		String[] key = {"id"};
		String[] value = {id};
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

}

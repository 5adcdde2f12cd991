/*
 * Base fragment that inflates the layout a subclass names, binds its views with ButterKnife, then
 * runs the initView, initData and addListener hooks in that order. refresh runs each time the
 * fragment is marked visible to the user. It also wraps a shared loading dialog, activity launches
 * and a translucent status bar.
 */
package com.yu.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.yu.utils.ScreenUtil;
import com.yu.utils.Wating;

/**
 * fragment基类：统一加载布局、绑定视图、加载框及页面跳转
 */
public abstract class BaseFrament extends Fragment {

	private Wating wating;

	public BaseFrament() {
		wating = new Wating();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A layout id of 0 skips inflation and all three hooks and falls back to the default
		// Fragment view.
		if (findViewByLayout() != 0) {
			// With a null parent, the root layout params from the XML are not resolved against the
			// container.
			View inflate = inflater.inflate(findViewByLayout(), null);
			ButterKnife.bind(this, inflate);
			// Hooks run after binding, so bound fields are already set inside them.
			initView();
			initData();
			addListener();
			return inflate;
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This hint can be set before onCreateView, so refresh must not rely on bound views.
		if (getUserVisibleHint()) {
			refresh();
		}

	}

	public abstract int findViewByLayout();

	public void refresh() {

	}

	public void initView() {

	}

	public void initData() {

	}

	public void addListener() {

	}

	/**
	 * Needs the fragment attached, since the dialog is built on getActivity().
	 */
	public void startLoading() {
		wating.startProgressDialog(getActivity());
	}

	public void stopLoading() {
		wating.stopProgressDialog();
	}

	protected void mystartActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), cls);
		startActivity(intent);

	}

	protected void mystartActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);

	}

	protected void mystartActivity(String action, Uri uri) {
		Intent intent = new Intent(action, uri);
		startActivity(intent);
	}

	/**
	 * From KitKat on, this zeroes the view's left, right and bottom padding and sets its top
	 * padding to the status bar height, so content stays below the translucent bar.
	 */
	public void setImmerseLayout(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());
			view.setPadding(0, statusBarHeight, 0, 0);
		}
	}

	public void setImmerseLayout() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			getActivity()
					.getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}

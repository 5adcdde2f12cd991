/*
 * Connects a SmartBalanceActivtity instance to its inflated layout. bind looks up sixteen views by
 * resource id and casts each into the matching field on the target. It also attaches debounced
 * click listeners to seven views, and every one of them forwards to the target's single myClick
 * method, which tells them apart by view id. unbind clears the same sixteen fields so the activity
 * stops holding its views, but it leaves the click listeners attached. The fields stay null until
 * bind has run, so bind must come before any code that reads them.
 */
package com.quadevan.agent.smart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;
import com.yu.view.MyListView;

public class SmartBalanceActivtity$$ViewBinder<T extends SmartBalanceActivtity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Each listener is set right after its lookup, while
		// view still points at that element, so the order lookup, cast, listener must be kept for
		// each id.
		View view;
		// findRequiredView fails with an error that quotes the description string when the id is
		// not under source. A layout missing any of these ids therefore stops binding at that id
		// instead of leaving a null field behind.
		view = finder.findRequiredView(source, R.id.tv_way, "field 'tv_way'");
		target.tv_way = finder.castView(view, R.id.tv_way, "field 'tv_way'");
		view = finder.findRequiredView(source, R.id.btn_pay_wx,
				"field 'btn_pay_wx' and method 'myClick'");
		target.btn_pay_wx = finder.castView(view, R.id.btn_pay_wx,
				"field 'btn_pay_wx'");
		// The debouncing base class ignores any further click that arrives before the main thread
		// runs its queued work again. A fast double tap on a pay or order button therefore reaches
		// myClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_write_meesage,
				"field 'et_write_meesage'");
		target.et_write_meesage = finder.castView(view, R.id.et_write_meesage,
				"field 'et_write_meesage'");
		view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
		target.titlebar = finder
				.castView(view, R.id.titlebar, "field 'titlebar'");
		view = finder.findRequiredView(source, R.id.layout_no_address,
				"field 'layout_no_address' and method 'myClick'");
		target.layout_no_address = finder.castView(view,
				R.id.layout_no_address, "field 'layout_no_address'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_phone_number,
				"field 'tv_phone_number'");
		target.tv_phone_number = finder.castView(view, R.id.tv_phone_number,
				"field 'tv_phone_number'");
		view = finder.findRequiredView(source, R.id.layout_yes_address,
				"field 'layout_yes_address' and method 'myClick'");
		target.layout_yes_address = finder.castView(view,
				R.id.layout_yes_address, "field 'layout_yes_address'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_ali_mark,
				"field 'iv_ali_mark'");
		target.iv_ali_mark = finder.castView(view, R.id.iv_ali_mark,
				"field 'iv_ali_mark'");
		view = finder.findRequiredView(source, R.id.tv_user_name,
				"field 'tv_user_name'");
		target.tv_user_name = finder.castView(view, R.id.tv_user_name,
				"field 'tv_user_name'");
		view = finder.findRequiredView(source, R.id.btn_way,
				"field 'btn_way' and method 'myClick'");
		target.btn_way = finder.castView(view, R.id.btn_way, "field 'btn_way'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
		target.tv_address = finder
				.castView(view, R.id.tv_address, "field 'tv_address'");
		view = finder.findRequiredView(source, R.id.iv_wx_mark, "field 'iv_wx_mark'");
		target.iv_wx_mark = finder.castView(view, R.id.iv_wx_mark,
				"field 'iv_wx_mark'");
		view = finder.findRequiredView(source, R.id.lv_goods_list,
				"field 'lv_goods_list'");
		target.lv_goods_list = finder.castView(view, R.id.lv_goods_list,
				"field 'lv_goods_list'");
		view = finder.findRequiredView(source, R.id.tv_price_all, "field 'tv_price_all'");
		target.tv_price_all = finder.castView(view, R.id.tv_price_all,
				"field 'tv_price_all'");
		view = finder.findRequiredView(source, R.id.btn_pay_order,
				"field 'btn_pay_order' and method 'myClick'");
		target.btn_pay_order = finder.castView(view, R.id.btn_pay_order,
				"field 'btn_pay_order'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_pay_ali,
				"field 'btn_pay_ali' and method 'myClick'");
		target.btn_pay_ali = finder.castView(view, R.id.btn_pay_ali,
				"field 'btn_pay_ali'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myClick(p0);
			}
		});
		// The back button is looked up only to attach a listener and is kept in no field, so
		// unbind has nothing to clear for it. Its description names only the method.
		view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.myClick(p0);
			}
        });
	}
	@Override
	public void unbind(T target) {
		// Nulls the sixteen fields set in bind, in the same order. The views and their click
		// listeners are not touched.
		target.tv_way = null;
		target.btn_pay_wx = null;
		target.et_write_meesage = null;
		target.titlebar = null;
		target.layout_no_address = null;
		target.tv_phone_number = null;
		target.layout_yes_address = null;
		target.iv_ali_mark = null;
		target.tv_user_name = null;
		target.btn_way = null;
		target.tv_address = null;
		target.iv_wx_mark = null;
		target.lv_goods_list = null;
		target.tv_price_all = null;
		target.btn_pay_order = null;
		target.btn_pay_ali = null;
	}
}

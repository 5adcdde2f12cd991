/*
 * Wires the cart screen's views to the activity. It looks up five required views by id, casts each
 * to the type of its field, and routes clicks on the pay text and the select-all box to the
 * activity's myClick.
 */
package com.quadevan.agent.smart;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class ShoppingCarActivity$$ViewBinder<T extends com.quadevan.agent.smart.ShoppingCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_car_pay, "field 'pay' and method 'myClick'");
    target.pay = finder.castView(view, R.id.shopping_car_pay, "field 'pay'");
    // The debouncing listener passes the clicked view to myClick, whose id tells it which control
    // was pressed; a click that comes right after another is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_car_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.shopping_car_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.shopping_car_check_all, "field 'checkAll' and method 'myClick'");
    target.checkAll = finder.castView(view, R.id.shopping_car_check_all, "field 'checkAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_car_total, "field 'total'");
    target.total = finder.castView(view, R.id.shopping_car_total, "field 'total'");
    view = finder.findRequiredView(source, R.id.shopping_car_refresh_list, "field 'refresh_list'");
    target.refresh_list = finder.castView(view, R.id.shopping_car_refresh_list, "field 'refresh_list'");
  }

  /**
   * Sets every bound field to null, so the activity no longer holds the views after unbind.
   */
  @Override public void unbind(T target) {
    target.pay = null;
    target.titleBar = null;
    target.checkAll = null;
    target.total = null;
    target.refresh_list = null;
  }
}

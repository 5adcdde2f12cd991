/*
 * Binds the address list screen's list view, title bar and empty-state text to its activity, and
 * sends clicks from the title bar's left button and second right button to myClick. Every lookup
 * is required, so a layout without one of these ids fails at bind time.
 */
package com.quadevan.agent.smart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_address_list, "field 'lv_address_list'");
    target.lv_address_list = finder.castView(view, R.id.lv_address_list, "field 'lv_address_list'");
    view = finder.findRequiredView(source, R.id.title, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_no_address, "field 'tv_no_address'");
    target.tv_no_address = finder.castView(view, R.id.tv_no_address, "field 'tv_no_address'");
    // Both title buttons share myClick, which tells them apart by view id; neither button is kept
    // as a field.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Nulls the three view fields; the listeners on the buttons stay in place.
   */
  @Override
  public void unbind(T target) {
    target.lv_address_list = null;
    target.titlebar = null;
    target.tv_no_address = null;
  }
}

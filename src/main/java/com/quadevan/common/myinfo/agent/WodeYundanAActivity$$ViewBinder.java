/*
 * Binds the activity's title bar, tab indicator and view pager to its fields, and sends clicks on
 * the title bar's left button to myClick through a debouncing listener. Each field is found with
 * findRequiredView and then cast to its declared type. unbind clears the three fields.
 */
package com.quadevan.common.myinfo.agent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;


public class WodeYundanAActivity$$ViewBinder<T extends com.quadevan.common.myinfo.agent.WodeYundanAActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.magic, "field 'magic'");
    target.magic = finder.castView(view, R.id.magic, "field 'magic'");
    view = finder.findRequiredView(source, R.id.vp_list, "field 'vp_list'");
    target.vp_list = finder.castView(view, R.id.vp_list, "field 'vp_list'");
    // The left button is looked up only to attach the listener, so no field holds it and unbind
    // has nothing to clear for it.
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
    target.titlebar = null;
    target.magic = null;
    target.vp_list = null;
  }
}

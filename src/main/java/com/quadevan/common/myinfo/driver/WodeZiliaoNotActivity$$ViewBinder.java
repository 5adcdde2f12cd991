/*
 * Binds WodeZiliaoNotActivity's title bar field and sends clicks on the title's left button to
 * myClick through a debouncing listener. unbind clears the title bar field.
 */
package com.quadevan.common.myinfo.driver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class WodeZiliaoNotActivity$$ViewBinder<T extends com.quadevan.common.myinfo.driver.WodeZiliaoNotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // The back button is found only to attach its listener and is not kept in a field.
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
  }
}

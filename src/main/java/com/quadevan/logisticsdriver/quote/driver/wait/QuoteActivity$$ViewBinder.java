/*
 * Binds QuoteActivity's title bar, tab indicator and page pager to its fields and sends
 * back-button clicks, debounced, to myClick. All three fields are required, so a layout lacking
 * any of these ids fails at bind time instead of leaving a null field; unbind only clears the
 * fields.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;
import com.yu.view.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuoteActivity$$ViewBinder<T extends QuoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.magic, "field 'magic'");
    target.magic = finder.castView(view, R.id.magic, "field 'magic'");
    // vp_list must be bound before initData sets its adapter and ties it to magic.
    view = finder.findRequiredView(source, R.id.vp_list, "field 'vp_list'");
    target.vp_list = finder.castView(view, R.id.vp_list, "field 'vp_list'");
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

/*
 * Binds the QuoteFragment's six annotated view fields to views looked up by id in source, and
 * routes clicks on the start-city and end-city toggles to target.myClick. bind must run before the
 * fragment reads those fields, and unbind clears them again.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class QuoteFragment$$ViewBinder<T extends QuoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // findRequiredView fails with the quoted description if the id is absent, so every bound view
    // must exist in the layout. The debouncing listener suppresses rapid repeat clicks before they
    // reach myClick.
    view = finder.findRequiredView(source, R.id.check_end_city, "field 'check_end_city' and method 'myClick'");
    target.check_end_city = finder.castView(view, R.id.check_end_city, "field 'check_end_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pull_refresh'");
    target.pull_refresh = finder.castView(view, R.id.pull_refresh, "field 'pull_refresh'");
    view = finder.findRequiredView(source, R.id.choose_city_layout, "field 'choose_city_layout'");
    target.choose_city_layout = finder.castView(view, R.id.choose_city_layout, "field 'choose_city_layout'");
    view = finder.findRequiredView(source, R.id.check_start_city, "field 'check_start_city' and method 'myClick'");
    target.check_start_city = finder.castView(view, R.id.check_start_city, "field 'check_start_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so the fragment must not touch them until bind runs again.
    target.no_data = null;
    target.tv_tips = null;
    target.check_end_city = null;
    target.pull_refresh = null;
    target.choose_city_layout = null;
    target.check_start_city = null;
  }
}

/*
 * Binds and releases the fragment's three views. bind looks up each required view by id in the
 * source and casts it into the matching target field, and unbind nulls those same fields so the
 * target no longer holds the views.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.logisticsdriver.R;

public class QuoteFragmentByAgent$$ViewBinder<T extends QuoteFragmentByAgent> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings go to the finder with each lookup and cast, so a failure can name the
   * field it was filling.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pull_refresh'");
    target.pull_refresh = finder.castView(view, R.id.pull_refresh, "field 'pull_refresh'");
  }

  @Override public void unbind(T target) {
    target.tv_tips = null;
    target.no_data = null;
    target.pull_refresh = null;
  }
}

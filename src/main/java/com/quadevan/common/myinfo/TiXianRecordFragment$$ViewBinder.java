/*
 * Connects the fragment's two view fields to the views with ids pull_refresh and no_data inside
 * the given source, and clears both fields again on unbind.
 */
package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.logisticsdriver.R;

public class TiXianRecordFragment$$ViewBinder<T extends TiXianRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so the fragment's layout must contain both
    // views; castView converts each one to its field's declared type.
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pull_refresh'");
    target.pull_refresh = finder.castView(view, R.id.pull_refresh, "field 'pull_refresh'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
  }

  @Override public void unbind(T target) {
    target.pull_refresh = null;
    target.no_data = null;
  }
}

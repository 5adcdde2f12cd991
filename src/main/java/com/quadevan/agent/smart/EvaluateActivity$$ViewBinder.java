/*
 * Binds the three views EvaluateActivity needs by resource id, and clears them again. bind finds
 * each view in source, casts it to the field's type and stores it on the target. unbind sets the
 * same three fields to null, so the target must not touch them after that.
 */
package com.quadevan.agent.smart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must hold all three
    // views.
    view = finder.findRequiredView(source, R.id.activity_evaluate_refresh_list, "field 'pull_refresh'");
    target.pull_refresh = finder.castView(view, R.id.activity_evaluate_refresh_list, "field 'pull_refresh'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_evaluate_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_num, "field 'num'");
    target.num = finder.castView(view, R.id.activity_evaluate_num, "field 'num'");
  }

  @Override public void unbind(T target) {
    target.pull_refresh = null;
    target.titleBar = null;
    target.num = null;
  }
}

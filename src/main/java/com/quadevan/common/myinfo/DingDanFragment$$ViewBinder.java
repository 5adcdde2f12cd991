/*
 * ButterKnife binder that looks up four views of DingDanFragment by id and stores them in its
 * annotated fields. findRequiredView fails at bind time if an id is missing from the layout, and
 * castView casts each view to its field's type. unbind sets the same fields back to null.
 */
package com.quadevan.common.myinfo;

import android.view.View;

import com.quadevan.logisticsdriver.R;

public class DingDanFragment$$ViewBinder<T extends com.quadevan.common.myinfo.DingDanFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pull_refresh'");
    target.pull_refresh = finder.castView(view, R.id.pull_refresh, "field 'pull_refresh'");
    view = finder.findRequiredView(source, R.id.rl_zanwu, "field 'rl_zanwu'");
    target.rl_zanwu = finder.castView(view, R.id.rl_zanwu, "field 'rl_zanwu'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
  }

  @Override public void unbind(T target) {
    target.tv_tips = null;
    target.pull_refresh = null;
    target.rl_zanwu = null;
    target.no_data = null;
  }
}

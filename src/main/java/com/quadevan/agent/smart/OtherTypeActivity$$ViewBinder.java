/*
 * Connects OtherTypeActivity to its layout: bind finds the grid and the title bar by id in the
 * given source, casts each to its field type and stores it on the target, and unbind sets both
 * fields back to null.
 */
package com.quadevan.agent.smart;

import android.view.View;

import butterknife.ButterKnife;

import com.quadevan.logisticsdriver.R;

public class OtherTypeActivity$$ViewBinder<T extends OtherTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_other_type_gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.activity_other_type_gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.activity_other_type_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_other_type_title, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.gridview = null;
    target.titleBar = null;
  }
}

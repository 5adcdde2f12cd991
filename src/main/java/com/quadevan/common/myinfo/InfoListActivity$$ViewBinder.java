/*
 * ButterKnife binder that finds InfoListActivity's list and title bar by id, failing if either id
 * is missing, and clears both fields on unbind.
 */
package com.quadevan.common.myinfo;

import android.view.View;

import com.quadevan.logisticsdriver.R;

public class InfoListActivity$$ViewBinder<T extends com.quadevan.common.myinfo.InfoListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_info_refresh_list, "field 'refresh_list'");
    target.refresh_list = finder.castView(view, R.id.activity_info_refresh_list, "field 'refresh_list'");
    view = finder.findRequiredView(source, R.id.activity_info_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_info_title, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.refresh_list = null;
    target.titleBar = null;
  }
}

/*
 * Binds six view fields of DriverListActivity to their layout views by id, and clears them again.
 * bind looks up each required view in the source, casts it to the field's type and assigns it.
 * unbind sets each of the same fields to null, so the target no longer holds the views. bind must
 * run before the activity reads any of these fields.
 */
package com.quadevan.agent.daibaojia;

import android.view.View;

import butterknife.ButterKnife;

import com.quadevan.logisticsdriver.R;

public class DriverListActivity$$ViewBinder<T extends DriverListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so all six
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.driver_list_all, "field 'allList'");
    target.allList = finder.castView(view, R.id.driver_list_all, "field 'allList'");
    view = finder.findRequiredView(source, R.id.activity_driver_list_btn, "field 'btnPaiDan'");
    target.btnPaiDan = finder.castView(view, R.id.activity_driver_list_btn, "field 'btnPaiDan'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.activity_driver_list_search, "field 'search'");
    target.search = finder.castView(view, R.id.activity_driver_list_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.activity_driver_list_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_driver_list_titlebar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.allList = null;
    target.btnPaiDan = null;
    target.sideBar = null;
    target.search = null;
    target.dialog = null;
    target.titleBar = null;
  }
}

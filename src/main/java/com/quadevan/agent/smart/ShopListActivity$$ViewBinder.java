/*
 * Connects ShopListActivity's pull-to-refresh list and title bar to their views by resource id.
 * bind finds each view in the source, fails if it is absent, and casts it into the target's field.
 * unbind nulls both fields again.
 */
package com.quadevan.agent.smart;

import android.view.View;

import butterknife.ButterKnife;

import com.quadevan.logisticsdriver.R;

public class ShopListActivity$$ViewBinder<T extends com.quadevan.agent.smart.ShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_shop_list_refresh_list, "field 'refresh_list'");
    target.refresh_list = finder.castView(view, R.id.activity_shop_list_refresh_list, "field 'refresh_list'");
    view = finder.findRequiredView(source, R.id.activity_shop_list_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_shop_list_title, "field 'titleBar'");
  }

  /**
   * Clears both references set by bind.
   */
  @Override public void unbind(T target) {
    target.refresh_list = null;
    target.titleBar = null;
  }
}

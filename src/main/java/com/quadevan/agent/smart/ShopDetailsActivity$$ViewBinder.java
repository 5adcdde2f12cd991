/*
 * Connects ShopDetailsActivity's list and title bar fields to their views by resource id. bind
 * finds each view in the source, fails if it is absent, and casts it into the target's field.
 * unbind nulls both fields so the target stops holding the views.
 */
package com.quadevan.agent.smart;

import android.view.View;

import butterknife.ButterKnife;

import com.quadevan.logisticsdriver.R;

public class ShopDetailsActivity$$ViewBinder<T extends com.quadevan.agent.smart.ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_shop_details_shop_goods, "field 'goodsListView'");
    target.goodsListView = finder.castView(view, R.id.activity_shop_details_shop_goods, "field 'goodsListView'");
    view = finder.findRequiredView(source, R.id.activity_shop_details_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_shop_details_title, "field 'titleBar'");
  }

  /**
   * Drops the two view references set by bind, in the same field order.
   */
  @Override public void unbind(T target) {
    target.goodsListView = null;
    target.titleBar = null;
  }
}

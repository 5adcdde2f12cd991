/*
 * Binds the view with id fragment_shop to the fragment's refresh_list as a PullToRefreshListView;
 * findRequiredView fails if the layout lacks it, and unbind clears the field again.
 */
package com.quadevan.agent.smart;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadevan.logisticsdriver.R;

public class ShopListFragment$$ViewBinder<T extends com.quadevan.agent.smart.ShopListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_shop, "field 'refresh_list'");
    target.refresh_list = finder.castView(view, R.id.fragment_shop, "field 'refresh_list'");
  }

  @Override public void unbind(T target) {
    target.refresh_list = null;
  }
}

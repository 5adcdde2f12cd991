/*
 * Connects the car-type screen's views to its fields once the layout is inflated. Each required
 * view is looked up by id and cast into the target's field. The confirm text and the title's back
 * button both send clicks to myClick through debouncing listeners. unbind drops the four view
 * references.
 */
package com.quadevan.logisticsdriver.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;
import com.yu.sku.TagFlowLayout;

public class YunShuCheActivity$$ViewBinder<T extends YunShuCheActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tf_sku_group_2, "field 'tf_sku_group2'");
    target.tf_sku_group2 = finder.castView(view, R.id.tf_sku_group_2, "field 'tf_sku_group2'");
    // This view is both a field and a click source, so the description names both;
    // findRequiredView fails with that text if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_qding, "field 'queding' and method 'myClick'");
    target.queding = finder.castView(view, R.id.tv_qding, "field 'queding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tf_sku_group, "field 'tf_sku_group'");
    target.tf_sku_group = finder.castView(view, R.id.tf_sku_group, "field 'tf_sku_group'");
    // The back button is stored in no field; only the listener set on it here ties it to myClick.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * The listeners stay on their views; only the activity's field references are cleared.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tf_sku_group2 = null;
    target.queding = null;
    target.tf_sku_group = null;
  }
}

/*
 * Connects SystemInfoDetailsActivity's four view fields to the views with the matching ids and
 * casts each one to the field's type. No click listeners are attached here, and unbind clears the
 * same four fields.
 */
package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class SystemInfoDetailsActivity$$ViewBinder<T extends SystemInfoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all four ids or bind fails.
    view = finder.findRequiredView(source, R.id.activity_system_info_details_time, "field 'time'");
    target.time = finder.castView(view, R.id.activity_system_info_details_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.activity_system_info_details_content, "field 'content'");
    target.content = finder.castView(view, R.id.activity_system_info_details_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.activity_system_info_details_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_system_info_details_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_system_info_details_name, "field 'name'");
    target.name = finder.castView(view, R.id.activity_system_info_details_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.content = null;
    target.titleBar = null;
    target.name = null;
  }
}

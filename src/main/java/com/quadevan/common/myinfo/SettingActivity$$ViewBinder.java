/*
 * Connects SettingActivity's version label, title bar and about-us row to their layout views, and
 * sends clicks on the about-us row and the title bar's back button to myClick through debouncing
 * listeners. unbind clears the three fields.
 */
package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_setting_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.activity_setting_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.activity_setting_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_setting_title, "field 'titleBar'");
    // The about-us row is both stored and clickable, which is why its lookup names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.activity_setting_about_us, "field 'aboutUs' and method 'myClick'");
    target.aboutUs = finder.castView(view, R.id.activity_setting_about_us, "field 'aboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.myClick(p0);
      }
    });
    // The back button gets only a listener; no field holds it.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * The listeners attached in bind stay on the views; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.titleBar = null;
    target.aboutUs = null;
  }
}

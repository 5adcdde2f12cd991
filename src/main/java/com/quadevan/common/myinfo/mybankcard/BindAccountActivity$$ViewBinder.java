/*
 * Connects the account-binding screen's views to their fields for ButterKnife. The title bar,
 * account input and account-type text go into target's fields. Clicks on the title-back and bind
 * views reach target.myClick through debouncing listeners, and unbind clears the three fields.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_bind_account_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_bind_account_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_bind_account_code, "field 'account'");
    target.account = finder.castView(view, R.id.activity_bind_account_code, "field 'account'");
    view = finder.findRequiredView(source, R.id.activity_bind_account_type, "field 'accountType'");
    target.accountType = finder.castView(view, R.id.activity_bind_account_type, "field 'accountType'");
    // These two views only get click listeners, so no field is stored for them; the lookup still
    // fails if either id is missing from source.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_immediately, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind stay attached; only the fields are nulled.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.account = null;
    target.accountType = null;
  }
}

/*
 * Wires the add-address screen's views into its activity fields and routes clicks from the submit
 * button, the city field and the title bar's left button to the activity's single myClick handler.
 * Each lookup is required, so a layout that lacks any of these ids fails at bind time instead of
 * leaving a null field.
 */
package com.quadevan.agent.smart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class AddaddressActivity$$ViewBinder<T extends AddaddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_myaddress_add_address_title, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.activity_myaddress_add_address_title, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'et_user_phone'");
    target.et_user_phone = finder.castView(view, R.id.et_user_phone, "field 'et_user_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    // This view both fills a field and gets a click listener, so the same View reference serves
    // both steps before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'btn_add_address' and method 'myClick'");
    target.btn_add_address = finder.castView(view, R.id.btn_add_address, "field 'btn_add_address'");
    // The debouncing listener drops a click that arrives right after another, which keeps a fast
    // double tap on submit from reaching myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choice_city, "field 'tv_choice_city' and method 'myClick'");
    target.tv_choice_city = finder.castView(view, R.id.tv_choice_city, "field 'tv_choice_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    // The back button is bound only for its click and has no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.et_user_phone = null;
    target.et_address = null;
    target.btn_add_address = null;
    target.tv_choice_city = null;
    target.et_user_name = null;
  }
}

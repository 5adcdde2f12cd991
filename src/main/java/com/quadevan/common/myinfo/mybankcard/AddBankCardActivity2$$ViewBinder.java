/*
 * Binds the second card screen's views to its activity. The bank name label, title bar, agreement
 * checkbox and phone field are looked up by id and stored in the target. Four views (the checkbox,
 * the back button, the agreement link and the next button) send their clicks to the target's
 * myClick. unbind nulls only the four view fields.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class AddBankCardActivity2$$ViewBinder<T extends AddBankCardActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_card2_bankname, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.activity_add_card2_bankname, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.activity_add_card2_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_add_card2_title, "field 'titleBar'");
    // The checkbox is both a stored field and a click source, so one lookup serves both. Its
    // checked state changes only through myClick, which this listener calls.
    view = finder.findRequiredView(source, R.id.ck_aggress, "field 'ck_aggress' and method 'myClick'");
    target.ck_aggress = finder.castView(view, R.id.ck_aggress, "field 'ck_aggress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_add_card2_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.activity_add_card2_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_add_card2_next, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  /**
   * The click listeners set in bind stay on the views after this.
   */
  @Override public void unbind(T target) {
    target.bankName = null;
    target.titleBar = null;
    target.ck_aggress = null;
    target.edPhone = null;
  }
}

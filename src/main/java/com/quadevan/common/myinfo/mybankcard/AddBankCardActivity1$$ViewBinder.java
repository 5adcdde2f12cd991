/*
 * Wires the first card-entry screen's views to its activity. bind looks up the title bar and both
 * text fields by id and stores them in the target's fields, then routes the back button and the
 * next button to the target's myClick. findRequiredView fails with the given field or method
 * description when an id is absent from the layout. unbind clears the three view fields but leaves
 * the click listeners on the views.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class AddBankCardActivity1$$ViewBinder<T extends AddBankCardActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_card1_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_add_card1_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_add_card1_account, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.activity_add_card1_account, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.activity_add_card1_username, "field 'edUserName'");
    target.edUserName = finder.castView(view, R.id.activity_add_card1_username, "field 'edUserName'");
    // Both buttons share one handler, and myClick tells them apart by view id. The debouncing
    // listener drops a click that arrives right after another, so a double tap cannot open the
    // next screen twice.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_add_card1_next, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.edAccount = null;
    target.edUserName = null;
  }
}

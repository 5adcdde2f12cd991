/*
 * Connects the add-card verification screen's views to its fields for ButterKnife. bind looks up
 * each required view in source and casts it into the matching field of target. It also sends
 * clicks on the send-code, title-back and complete views to target.myClick through debouncing
 * listeners. unbind clears the four fields again.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class AddBankCardActivity3$$ViewBinder<T extends AddBankCardActivity3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from source, so a
    // layout missing any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.activity_add_card3_write_code, "field 'writeCode'");
    target.writeCode = finder.castView(view, R.id.activity_add_card3_write_code, "field 'writeCode'");
    view = finder.findRequiredView(source, R.id.activity_add_card3_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_add_card3_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_add_card3_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.activity_add_card3_phone, "field 'tvPhone'");
    // This view is both stored in a field and given a click listener, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.activity_add_card3_send_code, "field 'sendCodej' and method 'myClick'");
    target.sendCodej = finder.castView(view, R.id.activity_add_card3_send_code, "field 'sendCodej'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_add_card3_complete, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.writeCode = null;
    target.titleBar = null;
    target.tvPhone = null;
    target.sendCodej = null;
  }
}

/*
 * ButterKnife binder for FeedBackActivity. It finds the image, content and title views by id and
 * stores them in the activity's fields. The image view, the title's left button and the submit
 * button all call myClick through DebouncingOnClickListener, which drops extra taps that come in
 * quick succession. Each id must exist in the source, or findRequiredView fails during bind.
 * unbind clears only the three fields; the click listeners stay on their views.
 */
package com.quadevan.common.myinfo;

import android.view.View;

import com.quadevan.logisticsdriver.R;

public class FeedBackActivity$$ViewBinder<T extends com.quadevan.common.myinfo.FeedBackActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_feedback_upload_img, "field 'img' and method 'myClick'");
    target.img = finder.castView(view, R.id.activity_feedback_upload_img, "field 'img'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_feedback_content, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.activity_feedback_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.activity_feedback_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.activity_feedback_title, "field 'titleBar'");
    // This view is not stored in a field; it is only wired to myClick, and it is looked up from
    // the whole source, not from the title bar.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_feedback_submit, "method 'myClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.edContent = null;
    target.titleBar = null;
  }
}

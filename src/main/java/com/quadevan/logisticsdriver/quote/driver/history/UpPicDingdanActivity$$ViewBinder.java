/*
 * Wires UpPicDingdanActivity to its layout. bind looks up the three photo slots, the title bar,
 * the back button and the submit button, and stores the first four in the activity's fields. It
 * sends clicks on all five views to the activity's single myClick, which tells them apart by view
 * id. unbind clears the four fields again, but the click listeners stay on the views.
 */
package com.quadevan.logisticsdriver.quote.driver.history;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class UpPicDingdanActivity$$ViewBinder<T extends UpPicDingdanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so each of these ids
    // must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'myClick'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    // A debouncing listener drops a second click that arrives before the first is handled, so one
    // tap opens the picture screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'myClick'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'myClick'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The back and submit buttons get listeners but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submmit_shenhe, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img2 = null;
    target.img3 = null;
    target.titlebar = null;
    target.img1 = null;
  }
}

/*
 * Connects InfoPicActivity to its layout: it looks up the shop image, the licence image and the
 * title bar, stores them in the activity's fields, and sends clicks on the two images and the next
 * button to myClick. bind must run before the activity touches those fields, and unbind clears the
 * fields afterwards.
 */
package com.quadevan.logisticsdriver.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class InfoPicActivity$$ViewBinder<T extends com.quadevan.logisticsdriver.login.InfoPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view, so a missing view
    // fails with a message saying which binding could not be met.
    view = finder.findRequiredView(source, R.id.shop_img, "field 'shopImg' and method 'myClick'");
    target.shopImg = finder.castView(view, R.id.shop_img, "field 'shopImg'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a fast double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yinyezhizhao_img, "field 'yinYeZhiZhaoImg' and method 'myClick'");
    target.yinYeZhiZhaoImg = finder.castView(view, R.id.yinyezhizhao_img, "field 'yinYeZhiZhaoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // The next button is bound only for its click; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.shopImg = null;
    target.yinYeZhiZhaoImg = null;
    target.titlebar = null;
  }
}

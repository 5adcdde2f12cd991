/*
 * Binds the avatar image, the address and company-name fields, and the title bar to the activity's
 * fields. It also gives both the left title button and the avatar row a debouncing click listener
 * that calls the same myClick, which tells the two apart by view id. unbind clears the four fields
 * but leaves the listeners in place.
 */
package com.quadevan.common.myinfo.agent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class WodeZiliaoAActivity$$ViewBinder<T extends com.quadevan.common.myinfo.agent.WodeZiliaoAActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_cha, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.iv_head_cha, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ed_dizhi, "field 'ed_dizhi'");
    target.ed_dizhi = finder.castView(view, R.id.ed_dizhi, "field 'ed_dizhi'");
    view = finder.findRequiredView(source, R.id.ed_gsname, "field 'ed_gsname'");
    target.ed_gsname = finder.castView(view, R.id.ed_gsname, "field 'ed_gsname'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // The view variable is reused here; this lookup only needs the button to attach a listener, so
    // its reference is not kept.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The debouncing listener drops a second tap that lands before the next frame, so a quick
    // double tap does not open the picture screen twice.
    view = finder.findRequiredView(source, R.id.sh_touxiang, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.ed_dizhi = null;
    target.ed_gsname = null;
    target.titlebar = null;
  }
}

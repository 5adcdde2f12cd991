/*
 * Binds the order activity's title bar, indicator and view pager fields by id and sends clicks on
 * the title bar's left button to myClick. On unbind, the three fields are set to null again.
 */
package com.quadevan.common.myinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;
import com.yu.view.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WodeDingdanActivity$$ViewBinder<T extends WodeDingdanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.magic, "field 'magic'");
    target.magic = finder.castView(view, R.id.magic, "field 'magic'");
    view = finder.findRequiredView(source, R.id.vp_list, "field 'vp_list'");
    target.vp_list = finder.castView(view, R.id.vp_list, "field 'vp_list'");
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.magic = null;
    target.vp_list = null;
  }
}

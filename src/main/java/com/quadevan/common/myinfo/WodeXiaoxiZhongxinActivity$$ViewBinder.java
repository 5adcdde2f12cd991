/*
 * Connects the message center activity's it_ziliao layout and title bar fields to their views by
 * id, and routes clicks on the left title bar button to myClick through a debouncing listener. On
 * unbind, only the two fields are released; the button keeps its listener.
 */
package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class WodeXiaoxiZhongxinActivity$$ViewBinder<T extends WodeXiaoxiZhongxinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so the inflated layout must contain it_ziliao,
    // titlebar and btn_title_left.
    view = finder.findRequiredView(source, R.id.it_ziliao, "field 'it_ziliao'");
    target.it_ziliao = finder.castView(view, R.id.it_ziliao, "field 'it_ziliao'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.it_ziliao = null;
    target.titlebar = null;
  }
}

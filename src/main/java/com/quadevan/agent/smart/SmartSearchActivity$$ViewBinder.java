/*
 * Connects SmartSearchActivity's four view fields to the inflated layout by resource id, and sends
 * taps on the cancel view to its myClick method. unbind releases those fields again.
 * findRequiredView fails with the quoted field description if an id is missing, so the layout must
 * contain all four ids.
 */
package com.quadevan.agent.smart;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.view.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SmartSearchActivity$$ViewBinder<T extends com.quadevan.agent.smart.SmartSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancel' and method 'myClick'");
    target.cancel = finder.castView(view, R.id.cancel_search, "field 'cancel'");
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, so a quick double tap runs myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_search, "field 'search'");
    target.search = finder.castView(view, R.id.edit_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.vp_list, "field 'vp_list'");
    target.vp_list = finder.castView(view, R.id.vp_list, "field 'vp_list'");
    view = finder.findRequiredView(source, R.id.magic, "field 'magic'");
    target.magic = finder.castView(view, R.id.magic, "field 'magic'");
  }

  /**
   * Nulls every bound field so the target no longer holds the views; the click listener set on the
   * cancel view stays in place.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.search = null;
    target.vp_list = null;
    target.magic = null;
  }
}

/*
 * Fills the quote-details screen's view fields and click handlers from its layout, and clears
 * those fields again. `bind` looks up each view by id under `source`, casts it to the field's type
 * and assigns it on the target; for two of those views it also attaches a click listener that
 * forwards to the target's `onClick`. `unbind` reverses only the field assignments. ButterKnife
 * finds this class by its name and calls `bind` when the activity binds, then `unbind` when it is
 * released.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

/**
 * Typed on any `QuoteDetailsActivity` subclass so the same binder serves them. It writes the
 * target's fields directly, so those fields must stay non-private and in this package.
 */
public class QuoteDetailsActivity$$ViewBinder<T extends QuoteDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is the root searched for ids. The third argument of each lookup is the text used when
   * that id is absent or of the wrong type; the failing lookup throws, so one missing view stops
   * binding at that point with the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview_layout, "field 'gridview_layout'");
    target.gridview_layout = finder.castView(view, R.id.gridview_layout, "field 'gridview_layout'");
    view = finder.findRequiredView(source, R.id.tv_huowu_info, "field 'tv_huowu_info'");
    target.tv_huowu_info = finder.castView(view, R.id.tv_huowu_info, "field 'tv_huowu_info'");
    // This view is both a field and a click source. The listener below attaches to `view`, so it
    // must come before `view` is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.ll_siji, "field 'll_siji' and method 'onClick'");
    target.ll_siji = finder.castView(view, R.id.ll_siji, "field 'll_siji'");
    // The debouncing listener ignores a click that follows another too quickly. It hands the view
    // to `target.onClick`, which tells the two clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quote_not, "field 'tv_quote_not'");
    target.tv_quote_not = finder.castView(view, R.id.tv_quote_not, "field 'tv_quote_not'");
    // The second click source. It shares the same `onClick`, so a new branch there needs its id
    // listed in both places.
    view = finder.findRequiredView(source, R.id.btn_commit_baojia, "field 'btn_commit_baojia' and method 'onClick'");
    target.btn_commit_baojia = finder.castView(view, R.id.btn_commit_baojia, "field 'btn_commit_baojia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_huowu_startaddress, "field 'tv_huowu_startaddress'");
    target.tv_huowu_startaddress = finder.castView(view, R.id.tv_huowu_startaddress, "field 'tv_huowu_startaddress'");
    view = finder.findRequiredView(source, R.id.tv_xiehuo_time, "field 'tv_xiehuo_time'");
    target.tv_xiehuo_time = finder.castView(view, R.id.tv_xiehuo_time, "field 'tv_xiehuo_time'");
    view = finder.findRequiredView(source, R.id.tv_huowu_endaddress, "field 'tv_huowu_endaddress'");
    target.tv_huowu_endaddress = finder.castView(view, R.id.tv_huowu_endaddress, "field 'tv_huowu_endaddress'");
    view = finder.findRequiredView(source, R.id.tv_zhuanghuo_time, "field 'tv_zhuanghuo_time'");
    target.tv_zhuanghuo_time = finder.castView(view, R.id.tv_zhuanghuo_time, "field 'tv_zhuanghuo_time'");
    view = finder.findRequiredView(source, R.id.tv_qiwang_time, "field 'tv_qiwang_time'");
    target.tv_qiwang_time = finder.castView(view, R.id.tv_qiwang_time, "field 'tv_qiwang_time'");
    view = finder.findRequiredView(source, R.id.tv_huowu_other, "field 'tv_huowu_other'");
    target.tv_huowu_other = finder.castView(view, R.id.tv_huowu_other, "field 'tv_huowu_other'");
    view = finder.findRequiredView(source, R.id.ll_yundan_jiage, "field 'll_yundan_jiage'");
    target.ll_yundan_jiage = finder.castView(view, R.id.ll_yundan_jiage, "field 'll_yundan_jiage'");
    view = finder.findRequiredView(source, R.id.tv_qiwang_car, "field 'tv_qiwang_car'");
    target.tv_qiwang_car = finder.castView(view, R.id.tv_qiwang_car, "field 'tv_qiwang_car'");
    view = finder.findRequiredView(source, R.id.ll_qiwang_time, "field 'll_qiwang_time'");
    target.ll_qiwang_time = finder.castView(view, R.id.ll_qiwang_time, "field 'll_qiwang_time'");
    view = finder.findRequiredView(source, R.id.tv_siji_img, "field 'tv_siji_img'");
    target.tv_siji_img = finder.castView(view, R.id.tv_siji_img, "field 'tv_siji_img'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_quote_jiage, "field 'tv_quote_jiage'");
    target.tv_quote_jiage = finder.castView(view, R.id.tv_quote_jiage, "field 'tv_quote_jiage'");
    view = finder.findRequiredView(source, R.id.ll_xiehuo_time, "field 'll_xiehuo_time'");
    target.ll_xiehuo_time = finder.castView(view, R.id.ll_xiehuo_time, "field 'll_xiehuo_time'");
    view = finder.findRequiredView(source, R.id.ll_detail_time, "field 'll_detail_time'");
    target.ll_detail_time = finder.castView(view, R.id.ll_detail_time, "field 'll_detail_time'");
    view = finder.findRequiredView(source, R.id.tv_siji, "field 'tv_siji'");
    target.tv_siji = finder.castView(view, R.id.tv_siji, "field 'tv_siji'");
    view = finder.findRequiredView(source, R.id.tv_quote_order, "field 'tv_quote_order'");
    target.tv_quote_order = finder.castView(view, R.id.tv_quote_order, "field 'tv_quote_order'");
    view = finder.findRequiredView(source, R.id.tv_huowu_starttel, "field 'tv_huowu_starttel'");
    target.tv_huowu_starttel = finder.castView(view, R.id.tv_huowu_starttel, "field 'tv_huowu_starttel'");
    view = finder.findRequiredView(source, R.id.tv_huowu_endname, "field 'tv_huowu_endname'");
    target.tv_huowu_endname = finder.castView(view, R.id.tv_huowu_endname, "field 'tv_huowu_endname'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_huowu_startname, "field 'tv_huowu_startname'");
    target.tv_huowu_startname = finder.castView(view, R.id.tv_huowu_startname, "field 'tv_huowu_startname'");
    view = finder.findRequiredView(source, R.id.tv_huowu_endtel, "field 'tv_huowu_endtel'");
    target.tv_huowu_endtel = finder.castView(view, R.id.tv_huowu_endtel, "field 'tv_huowu_endtel'");
  }

  /**
   * Nulls each of the 26 fields assigned in `bind`, in the same order, so the activity holds no
   * view references afterwards. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.gridview_layout = null;
    target.tv_huowu_info = null;
    target.ll_siji = null;
    target.tv_quote_not = null;
    target.btn_commit_baojia = null;
    target.tv_huowu_startaddress = null;
    target.tv_xiehuo_time = null;
    target.tv_huowu_endaddress = null;
    target.tv_zhuanghuo_time = null;
    target.tv_qiwang_time = null;
    target.tv_huowu_other = null;
    target.ll_yundan_jiage = null;
    target.tv_qiwang_car = null;
    target.ll_qiwang_time = null;
    target.tv_siji_img = null;
    target.titlebar = null;
    target.tv_quote_jiage = null;
    target.ll_xiehuo_time = null;
    target.ll_detail_time = null;
    target.tv_siji = null;
    target.tv_quote_order = null;
    target.tv_huowu_starttel = null;
    target.tv_huowu_endname = null;
    target.gridview = null;
    target.tv_huowu_startname = null;
    target.tv_huowu_endtel = null;
  }
}

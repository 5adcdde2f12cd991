/*
 * Wires the views of HomeDriverActivity's layout into its bound fields and routes their clicks to
 * one handler. bind looks up each view by id in source, casts it and stores it on the target. Five
 * of the seven views also get a debounced listener that forwards to target.onClick, which then
 * switches on the view id. unbind nulls the same seven fields so the activity drops its view
 * references.
 */
package com.quadevan.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class HomeDriverActivity$$ViewBinder<T extends HomeDriverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every bound view has to exist there.
    view = finder.findRequiredView(source, R.id.btn_driver_daibaojia, "field 'btn_driver_daibaojia' and method 'onClick'");
    target.btn_driver_daibaojia = finder.castView(view, R.id.btn_driver_daibaojia, "field 'btn_driver_daibaojia'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap does not start two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_driver_historylist, "field 'btn_driver_historylist' and method 'onClick'");
    target.btn_driver_historylist = finder.castView(view, R.id.btn_driver_historylist, "field 'btn_driver_historylist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_head, "field 'img' and method 'onClick'");
    target.img = finder.castView(view, R.id.civ_head, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view and the title layout get no click listener; only their fields are set.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.btn_driver_shop, "field 'btn_driver_shop' and method 'onClick'");
    target.btn_driver_shop = finder.castView(view, R.id.btn_driver_shop, "field 'btn_driver_shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onClick'");
    target.call_phone = finder.castView(view, R.id.call_phone, "field 'call_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.layout_title = finder.castView(view, R.id.layout_title, "field 'layout_title'");
  }

  /**
   * unbind leaves the click listeners on the views and clears only the field references.
   */
  @Override public void unbind(T target) {
    target.btn_driver_daibaojia = null;
    target.btn_driver_historylist = null;
    target.img = null;
    target.mMapView = null;
    target.btn_driver_shop = null;
    target.call_phone = null;
    target.layout_title = null;
  }
}

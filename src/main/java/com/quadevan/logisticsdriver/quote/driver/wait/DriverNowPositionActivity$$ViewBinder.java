/*
 * Binds DriverNowPositionActivity's title bar and map view to its fields and routes the back
 * button's clicks, debounced, to myClick; unbind clears the two fields but leaves the listener on
 * the button.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class DriverNowPositionActivity$$ViewBinder<T extends DriverNowPositionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // The map view is held in mMapView, which the activity needs bound before it forwards onCreate
    // to the map.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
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
    target.titlebar = null;
    target.mMapView = null;
  }
}

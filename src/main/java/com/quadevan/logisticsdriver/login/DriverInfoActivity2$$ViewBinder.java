/*
 * Wires DriverInfoActivity2's views to its fields and its clicks. bind looks up each id in the
 * given source and casts the view into the matching field on the target. For the two upload
 * images, the car-type row and the submit button, it also attaches a listener that forwards the
 * click to target.myClick. unbind clears only the six fields, so it must follow bind, and it
 * leaves the listeners on the views.
 */
package com.quadevan.logisticsdriver.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class DriverInfoActivity2$$ViewBinder<T extends DriverInfoActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.upload_xingshizheng, "field 'xingshizhengImg' and method 'myClick'");
    target.xingshizhengImg = finder.castView(view, R.id.upload_xingshizheng, "field 'xingshizhengImg'");
    // The debouncing listener drops rapid repeat clicks before handing the view on; myClick tells
    // the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_chepaihao, "field 'edChePaiHao'");
    target.edChePaiHao = finder.castView(view, R.id.edit_chepaihao, "field 'edChePaiHao'");
    view = finder.findRequiredView(source, R.id.edit_chejiahao, "field 'edCheJiaHao'");
    target.edCheJiaHao = finder.castView(view, R.id.edit_chejiahao, "field 'edCheJiaHao'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.upload_jiashizheng, "field 'jiashizhengImg' and method 'myClick'");
    target.jiashizhengImg = finder.castView(view, R.id.upload_jiashizheng, "field 'jiashizhengImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    // The car-type row and the submit button have no field; they only get a listener.
    view = finder.findRequiredView(source, R.id.choose_chexing_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCarType = null;
    target.xingshizhengImg = null;
    target.edChePaiHao = null;
    target.edCheJiaHao = null;
    target.titleBar = null;
    target.jiashizhengImg = null;
  }
}

/*
 * Binds DriverInfoActivity1's fields to views found in the given source and sends clicks on four
 * of those views to the target's myClick. bind looks up each id with findRequiredView, whose
 * description string names the field or method in its error when the id is missing. Where a field
 * exists, it casts the view and assigns it. Click listeners are wrapped in
 * DebouncingOnClickListener. unbind only nulls the six fields, so the listeners stay on the views.
 */
package com.quadevan.logisticsdriver.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class DriverInfoActivity1$$ViewBinder<T extends DriverInfoActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upload_id_zheng, "field 'imgZheng' and method 'myClick'");
    target.imgZheng = finder.castView(view, R.id.upload_id_zheng, "field 'imgZheng'");
    // The debouncing listener collapses fast repeated clicks, so a quick double tap reaches
    // myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'editIdCard'");
    target.editIdCard = finder.castView(view, R.id.edit_idcard, "field 'editIdCard'");
    view = finder.findRequiredView(source, R.id.upload_id_fan, "field 'imgFan' and method 'myClick'");
    target.imgFan = finder.castView(view, R.id.upload_id_fan, "field 'imgFan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.choose_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // tv_next and choose_sex_layout have no field, so only a click listener is wired for each.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_sex_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners remain attached and still capture target.
    target.imgZheng = null;
    target.editName = null;
    target.editIdCard = null;
    target.imgFan = null;
    target.tvSex = null;
    target.titleBar = null;
  }
}

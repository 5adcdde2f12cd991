/*
 * Connects InfoActivity's views to its fields and routes four clicks to myClick: the two ID-image
 * views, the next button and the address row. bind must run before the activity reads any field.
 * unbind sets the nine fields back to null but leaves the click listeners on the views.
 */
package com.quadevan.logisticsdriver.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when the id is missing from the source, so
    // every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.upload_id_fan, "field 'idFan' and method 'myClick'");
    target.idFan = finder.castView(view, R.id.upload_id_fan, "field 'idFan'");
    // The debouncing listener filters out rapid repeat clicks, then passes the clicked view on;
    // myClick tells the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_company_name, "field 'edit_company_name'");
    target.edit_company_name = finder.castView(view, R.id.edit_company_name, "field 'edit_company_name'");
    view = finder.findRequiredView(source, R.id.upload_id_zheng, "field 'idZheng' and method 'myClick'");
    target.idZheng = finder.castView(view, R.id.upload_id_zheng, "field 'idZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'editIdCard'");
    target.editIdCard = finder.castView(view, R.id.edit_idcard, "field 'editIdCard'");
    // tvAddress is a TextView that the city picker fills, unlike editAddress, which the user types
    // into.
    view = finder.findRequiredView(source, R.id.choose_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.choose_tv_address, "field 'tvAddress'");
    // tv_next and address_layout get only a listener, with no field to hold them.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; nothing is unregistered, so the listeners set in bind stay
   * attached.
   */
  @Override public void unbind(T target) {
    target.editAddress = null;
    target.idFan = null;
    target.titlebar = null;
    target.edit_phone = null;
    target.edit_name = null;
    target.edit_company_name = null;
    target.idZheng = null;
    target.editIdCard = null;
    target.tvAddress = null;
  }
}

/*
 * Connects the add-driver screen to its layout. bind looks up eight views by id in the source and
 * casts each one into the matching field of the target activity. It gives the two photo slots, the
 * next button and the sex chooser a debounced click listener that forwards to the target's
 * myClick. unbind clears the same eight fields, so the fields are only usable between a bind and
 * an unbind.
 */
package com.quadevan.agent.daibaojia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class AddDriverActivity$$ViewBinder<T extends AddDriverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // missing view stops the screen at bind time instead of leaving a null field for later.
    view = finder.findRequiredView(source, R.id.upload_img1, "field 'img1' and method 'myClick'");
    target.img1 = finder.castView(view, R.id.upload_img1, "field 'img1'");
    // All four clickable views call the same myClick, which tells them apart by view id, so a new
    // clickable view needs both a listener here and a case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_driver_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_driver_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'myClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_driver_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_driver_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.upload_img2, "field 'img2' and method 'myClick'");
    target.img2 = finder.castView(view, R.id.upload_img2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The title bar gets no listener here; the activity sets its back action itself in
    // addListener.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.edit_driver_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_driver_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.choose_driver_sex, "field 'chooseSex' and method 'myClick'");
    target.chooseSex = finder.castView(view, R.id.choose_driver_sex, "field 'chooseSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Nulling every bound field means the target no longer refers to the layout's views once
   * unbinding is done.
   */
  @Override
  public void unbind(T target) {
    target.img1 = null;
    target.editPhone = null;
    target.tv_next = null;
    target.editName = null;
    target.img2 = null;
    target.titleBar = null;
    target.editCode = null;
    target.chooseSex = null;
  }
}

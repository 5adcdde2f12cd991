/*
 * Connects AddDriverTwoActivity to its layout. bind finds seven views by id in the source and
 * casts each into the activity's fields. It attaches a debounced click listener that calls myClick
 * to the two photo slots, the next button and the car-type chooser. unbind clears the same seven
 * fields.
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

public class AddDriverTwoActivity$$ViewBinder<T extends AddDriverTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // editChejiahao, editChepaihao and the title bar get no click listener; the activity only
    // reads them or sets them up.
    view = finder.findRequiredView(source, R.id.edit_chejiahao, "field 'editChejiahao'");
    target.editChejiahao = finder.castView(view, R.id.edit_chejiahao, "field 'editChejiahao'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // findRequiredView fails with the quoted description if the layout lacks this id, so a missing
    // view is caught at bind time.
    view = finder.findRequiredView(source, R.id.upload_img2, "field 'img2' and method 'myClick'");
    target.img2 = finder.castView(view, R.id.upload_img2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'myClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // carType is both a click target that opens the chooser and the text field that
    // onActivityResult later fills with the picked names.
    view = finder.findRequiredView(source, R.id.choose_car_type, "field 'carType' and method 'myClick'");
    target.carType = finder.castView(view, R.id.choose_car_type, "field 'carType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img1, "field 'img1' and method 'myClick'");
    target.img1 = finder.castView(view, R.id.upload_img1, "field 'img1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_chepaihao, "field 'editChepaihao'");
    target.editChepaihao = finder.castView(view, R.id.edit_chepaihao, "field 'editChepaihao'");
  }

  /**
   * Nulling each bound field means the activity no longer holds the layout's views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.editChejiahao = null;
    target.titleBar = null;
    target.img2 = null;
    target.tv_next = null;
    target.carType = null;
    target.img1 = null;
    target.editChepaihao = null;
  }
}

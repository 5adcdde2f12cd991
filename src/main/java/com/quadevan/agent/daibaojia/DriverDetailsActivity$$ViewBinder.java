/*
 * Connects DriverDetailsActivity's eleven view fields to their layout ids and routes clicks on the
 * title bar's left button to myClick. bind runs when the activity is bound. unbind nulls the same
 * eleven fields, and neither method touches the listener after bind sets it.
 */
package com.quadevan.agent.daibaojia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class DriverDetailsActivity$$ViewBinder<T extends com.quadevan.agent.daibaojia.DriverDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a view that must exist, then casts it to the field's declared type. A
    // missing id or a wrong view type fails with the quoted field description.
    view = finder.findRequiredView(source, R.id.driver_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.driver_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.driver_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.driver_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.driver_chechang, "field 'tvCarLength'");
    target.tvCarLength = finder.castView(view, R.id.driver_chechang, "field 'tvCarLength'");
    view = finder.findRequiredView(source, R.id.driver_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.driver_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.driver_chexing, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.driver_chexing, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.driver_beiyong_phone, "field 'beiyongPhone'");
    target.beiyongPhone = finder.castView(view, R.id.driver_beiyong_phone, "field 'beiyongPhone'");
    // titleBar is declared as a TextView, so the view with id driver_details_titlebar must be a
    // TextView for this cast to succeed.
    view = finder.findRequiredView(source, R.id.driver_details_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.driver_details_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.driver_chejiahao, "field 'tvChejiahao'");
    target.tvChejiahao = finder.castView(view, R.id.driver_chejiahao, "field 'tvChejiahao'");
    view = finder.findRequiredView(source, R.id.driver_chepaihao, "field 'tvChePaiHao'");
    target.tvChePaiHao = finder.castView(view, R.id.driver_chepaihao, "field 'tvChePaiHao'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.driver_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.driver_idcard, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.driver_idcard, "field 'tvIdCard'");
    // This is the button id that the other activity's binder also uses. Here it is looked up in
    // this activity's own layout.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    // Repeated quick taps are debounced before reaching myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // This list mirrors the fields assigned in bind, so a field added there needs a matching null
    // here.
    target.headImg = null;
    target.tvSex = null;
    target.tvCarLength = null;
    target.tvPhone = null;
    target.tvCarType = null;
    target.beiyongPhone = null;
    target.titleBar = null;
    target.tvChejiahao = null;
    target.tvChePaiHao = null;
    target.tvName = null;
    target.tvIdCard = null;
  }
}

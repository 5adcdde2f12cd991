/*
 * Binds the activity's views for ButterKnife. bind looks up each required view by id in the
 * source, casts it into the matching target field, and puts a debounced click listener on the six
 * clickable views, each forwarding to target.myClick. unbind nulls the eight bound fields again.
 */
package com.quadevan.common.myinfo.agent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class ZiliaoAShenHeZhongActivity$$ViewBinder<T extends ZiliaoAShenHeZhongActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup; each setOnClickListener call attaches to the view
    // found just before it, so a lookup and its listener must stay together in this order.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ed_dizhi, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.ed_dizhi, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.id_card_img1, "field 'IdCardImg1' and method 'myClick'");
    target.IdCardImg1 = finder.castView(view, R.id.id_card_img1, "field 'IdCardImg1'");
    // DebouncingOnClickListener turns rapid repeated taps into a single doClick, so a quick double
    // tap opens the picture screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card_img2, "field 'IdCardImg2' and method 'myClick'");
    target.IdCardImg2 = finder.castView(view, R.id.id_card_img2, "field 'IdCardImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shenhe_status, "field 'submitAgain' and method 'myClick'");
    target.submitAgain = finder.castView(view, R.id.btn_shenhe_status, "field 'submitAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'IdCard'");
    target.IdCard = finder.castView(view, R.id.tv_id_card, "field 'IdCard'");
    view = finder.findRequiredView(source, R.id.shop_img1, "field 'shopImg1' and method 'myClick'");
    target.shopImg1 = finder.castView(view, R.id.shop_img1, "field 'shopImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_img2, "field 'shopImg2' and method 'myClick'");
    target.shopImg2 = finder.castView(view, R.id.shop_img2, "field 'shopImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The title's left button is looked up only to attach a listener and has no field, so unbind
    // has nothing to clear for it.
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
    target.titleBar = null;
    target.editAddress = null;
    target.IdCardImg1 = null;
    target.IdCardImg2 = null;
    target.submitAgain = null;
    target.IdCard = null;
    target.shopImg1 = null;
    target.shopImg2 = null;
  }
}

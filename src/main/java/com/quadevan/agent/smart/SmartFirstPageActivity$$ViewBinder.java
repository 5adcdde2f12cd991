/*
 * Wires the views of SmartFirstPageActivity's layout into the activity's fields, routes clicks on
 * six of those views to its myClick method, and clears the fields again. bind looks up each view
 * by resource id through the ButterKnife Finder, casts it to the field's type and stores it on the
 * target. unbind sets every field that bind assigned back to null. bind needs the layout already
 * present on the source, and unbind only makes sense after bind.
 */
package com.quadevan.agent.smart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

/**
 * The type bound T is SmartFirstPageActivity or a subclass, so each field assignment and each
 * myClick call is checked against that activity's declared members.
 */
public class SmartFirstPageActivity$$ViewBinder<T extends SmartFirstPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the field or method in the exception that findRequiredView
   * or castView raises when the view is absent or has the wrong type, so a layout change that
   * drops or retypes one of these ids fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below is attached to the view found just
    // before it, not to a later one.
    View view;
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.activity_smart_firstpage_img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.layout_title = finder.castView(view, R.id.layout_title, "field 'layout_title'");
    view = finder.findRequiredView(source, R.id.sc_view, "field 'sc_view'");
    target.sc_view = finder.castView(view, R.id.sc_view, "field 'sc_view'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_bgv, "field 'shoppingCarNum'");
    target.shoppingCarNum = finder.castView(view, R.id.activity_smart_firstpage_bgv, "field 'shoppingCarNum'");
    // This view serves as a field and a click target, so the same lookup feeds both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_layout1, "field 'layout1' and method 'myClick'");
    target.layout1 = finder.castView(view, R.id.activity_smart_firstpage_layout1, "field 'layout1'");
    // ButterKnife's debouncing listener ignores further clicks until the re-enable it posts after
    // the first click has run, so a rapid double tap reaches myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so myClick can pick its action by switching on the
        // view's id.
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_title3, "field 'title3'");
    target.title3 = finder.castView(view, R.id.activity_smart_firstpage_title3, "field 'title3'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_hot_shop, "field 'hotShopList'");
    target.hotShopList = finder.castView(view, R.id.activity_smart_firstpage_hot_shop, "field 'hotShopList'");
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'imgBack' and method 'myClick'");
    target.imgBack = finder.castView(view, R.id.btn_title_left, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.activity_smart_firstpage_img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_layout2, "field 'layout2' and method 'myClick'");
    target.layout2 = finder.castView(view, R.id.activity_smart_firstpage_layout2, "field 'layout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findjob_vp, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.findjob_vp, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.activity_smart_firstpage_title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.activity_smart_firstpage_title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_hot_goods, "field 'hotGoodsList'");
    target.hotGoodsList = finder.castView(view, R.id.activity_smart_firstpage_hot_goods, "field 'hotGoodsList'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_content3, "field 'content3'");
    target.content3 = finder.castView(view, R.id.activity_smart_firstpage_content3, "field 'content3'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_shoppingcar, "field 'shoppingCarImg' and method 'myClick'");
    target.shoppingCarImg = finder.castView(view, R.id.activity_smart_firstpage_shoppingcar, "field 'shoppingCarImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.activity_smart_firstpage_content2, "field 'content2'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_layout3, "field 'layout3' and method 'myClick'");
    target.layout3 = finder.castView(view, R.id.activity_smart_firstpage_layout3, "field 'layout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_content1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.activity_smart_firstpage_content1, "field 'content1'");
    view = finder.findRequiredView(source, R.id.activity_smart_firstpage_img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.activity_smart_firstpage_img3, "field 'img3'");
    // The search view has only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.search_shop_or_goods, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Clears the 21 fields that bind assigned; the click listeners stay on the views, but the fields
   * no longer hold them.
   */
  @Override public void unbind(T target) {
    target.img1 = null;
    target.layout_title = null;
    target.sc_view = null;
    target.shoppingCarNum = null;
    target.layout1 = null;
    target.title3 = null;
    target.hotShopList = null;
    target.imgBack = null;
    target.img2 = null;
    target.layout2 = null;
    target.vpBanner = null;
    target.title2 = null;
    target.title1 = null;
    target.hotGoodsList = null;
    target.content3 = null;
    target.shoppingCarImg = null;
    target.refresh_layout = null;
    target.content2 = null;
    target.layout3 = null;
    target.content1 = null;
    target.img3 = null;
  }
}

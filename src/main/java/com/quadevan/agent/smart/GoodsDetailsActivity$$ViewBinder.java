/*
 * Wires GoodsDetailsActivity to its layout for ButterKnife. bind looks up each view the activity
 * needs by resource id, casts it to the type of the matching field and stores it there. It then
 * attaches a click listener to eight views, and every one of them forwards to the activity's
 * single myClick method, which tells the views apart by id. unbind clears the stored view fields
 * again. bind must run after the layout has been inflated into source, because every lookup here
 * is a required one.
 */
package com.quadevan.agent.smart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.view.BadgeView;
import com.yu.view.MyListView;
import com.yu.view.ObservableScrollView;
import com.yu.view.ViewPagerBarnner;

public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once when the id is absent from source, and its message
   * string names the field or method it was looking for. A layout missing any of these ids
   * therefore breaks binding instead of leaving a null field. castView then checks the found view
   * against the declared type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fields are package-private in the activity, so this class, which sits in the same
    // package, assigns them directly without reflection.
    view = finder.findRequiredView(source, R.id.activity_goods_details_goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.activity_goods_details_goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.layout_title = finder.castView(view, R.id.layout_title, "field 'layout_title'");
    view = finder.findRequiredView(source, R.id.sc_view, "field 'sc_view'");
    target.sc_view = finder.castView(view, R.id.sc_view, "field 'sc_view'");
    view = finder.findRequiredView(source, R.id.activity_goods_details_goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.activity_goods_details_goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.activity_goods_details_evaluate_num, "field 'evaluateNum'");
    target.evaluateNum = finder.castView(view, R.id.activity_goods_details_evaluate_num, "field 'evaluateNum'");
    view = finder.findRequiredView(source, R.id.activity_goods_details_choose_norms, "field 'chooseNorms'");
    target.chooseNorms = finder.castView(view, R.id.activity_goods_details_choose_norms, "field 'chooseNorms'");
    view = finder.findRequiredView(source, R.id.activity_goods_details_evaluate_list, "field 'evaluateList'");
    target.evaluateList = finder.castView(view, R.id.activity_goods_details_evaluate_list, "field 'evaluateList'");
    view = finder.findRequiredView(source, R.id.activity_goods_details_bgv, "field 'badgeView'");
    target.badgeView = finder.castView(view, R.id.activity_goods_details_bgv, "field 'badgeView'");
    view = finder.findRequiredView(source, R.id.activity_goods_details_vp, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.activity_goods_details_vp, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.activity_goods_details_goods_pay, "field 'goodsPay'");
    target.goodsPay = finder.castView(view, R.id.activity_goods_details_goods_pay, "field 'goodsPay'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    // The title-bar back button gets a DebouncingOnClickListener, so rapid repeated taps collapse
    // into a single call. The view passed on is what lets myClick switch on its id.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    // The remaining clickable views use the same forwarding. Adding a new clickable id needs both
    // a listener here and a matching case in the switch inside myClick.
    view = finder.findRequiredView(source, R.id.activity_goods_details_shoppingcar, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_goods_details_enter_shop, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_goods_details_join_shoppingcar, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_goods_details_buy_now, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_norms_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_goods_details_look_details, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_goods_details_all_evaluate, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay on the views, and
   * reading these fields after unbind yields null.
   */
  @Override public void unbind(T target) {
    target.goodsName = null;
    target.layout_title = null;
    target.sc_view = null;
    target.goodsPrice = null;
    target.evaluateNum = null;
    target.chooseNorms = null;
    target.evaluateList = null;
    target.badgeView = null;
    target.vpBanner = null;
    target.goodsPay = null;
    target.title_text = null;
  }
}

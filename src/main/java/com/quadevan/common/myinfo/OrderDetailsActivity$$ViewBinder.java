/*
 * Connects OrderDetailsActivity's view fields to the views of its layout and routes its two
 * clickable views to myClick. bind looks up each id in source through the finder, casts the view
 * to the field's type and assigns it directly to the target, so those fields must be visible from
 * this package rather than private. unbind clears the same twelve fields. Every lookup is
 * required, so bind must run after the layout holding all these ids is in place.
 */
package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field or method in the failure message raised when the id is
    // absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_goodsnum, "field 'goodsNum'");
    target.goodsNum = finder.castView(view, R.id.tv_goodsnum, "field 'goodsNum'");
    view = finder.findRequiredView(source, R.id.look_wuliu, "field 'look_wuliu' and method 'myClick'");
    target.look_wuliu = finder.castView(view, R.id.look_wuliu, "field 'look_wuliu'");
    // look_wuliu is both stored and clickable; the debouncing listener drops a repeat click that
    // arrives before it re-arms, so one tap leads to one myClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'receiver'");
    target.receiver = finder.castView(view, R.id.tv_user_name, "field 'receiver'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.tv_pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.tv_goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'receiverAddress'");
    target.receiverAddress = finder.castView(view, R.id.tv_address, "field 'receiverAddress'");
    view = finder.findRequiredView(source, R.id.et_write_meesage, "field 'leavingMessage'");
    target.leavingMessage = finder.castView(view, R.id.et_write_meesage, "field 'leavingMessage'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'receiverPhone'");
    target.receiverPhone = finder.castView(view, R.id.tv_phone_number, "field 'receiverPhone'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'goodsImg'");
    target.goodsImg = finder.castView(view, R.id.iv_goods_img, "field 'goodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_sku, "field 'goodsSku'");
    target.goodsSku = finder.castView(view, R.id.tv_goods_sku, "field 'goodsSku'");
    // The title bar's back button gets a listener but no field, and myClick tells it apart from
    // look_wuliu by view id.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.goodsNum = null;
    target.look_wuliu = null;
    target.receiver = null;
    target.payMoney = null;
    target.goodsName = null;
    target.receiverAddress = null;
    target.leavingMessage = null;
    target.receiverPhone = null;
    target.goodsPrice = null;
    target.titleBar = null;
    target.goodsImg = null;
    target.goodsSku = null;
  }
}

/*
 * Connects TiXianActivity to its layout: bind looks up each required view in the source, casts it
 * into the matching field of the target, and attaches click listeners that all forward to
 * target.myClick, which then branches on the view id. unbind clears the nine view fields so the
 * target no longer holds those views, but the click listeners set in bind stay on their views.
 * bind must run before the activity reads any of these fields, since they are null until then.
 */
package com.quadevan.common.myinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call puts its text label into the error it reports when the id is
   * missing from the layout. A layout that drops one of these ids therefore fails here, at bind
   * time, instead of later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_tixian_write_need_money, "field 'edNeedMoney'");
    target.edNeedMoney = finder.castView(view, R.id.activity_tixian_write_need_money, "field 'edNeedMoney'");
    view = finder.findRequiredView(source, R.id.activity_tixian_is_choose_bankcard, "field 'bankCardImg'");
    target.bankCardImg = finder.castView(view, R.id.activity_tixian_is_choose_bankcard, "field 'bankCardImg'");
    view = finder.findRequiredView(source, R.id.item_bank_card_code, "field 'cardCode'");
    target.cardCode = finder.castView(view, R.id.item_bank_card_code, "field 'cardCode'");
    view = finder.findRequiredView(source, R.id.item_bank_card_img, "field 'cardImg'");
    target.cardImg = finder.castView(view, R.id.item_bank_card_img, "field 'cardImg'");
    view = finder.findRequiredView(source, R.id.activity_tixian_is_choose_alipay, "field 'alipayImg'");
    target.alipayImg = finder.castView(view, R.id.activity_tixian_is_choose_alipay, "field 'alipayImg'");
    view = finder.findRequiredView(source, R.id.activity_tixian_account_balance, "field 'tvBanlance'");
    target.tvBanlance = finder.castView(view, R.id.activity_tixian_account_balance, "field 'tvBanlance'");
    view = finder.findRequiredView(source, R.id.item_bank_card_name, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.item_bank_card_name, "field 'cardName'");
    view = finder.findRequiredView(source, R.id.activity_tixian_bankcard_layout, "field 'bankCardLayout'");
    target.bankCardLayout = finder.castView(view, R.id.activity_tixian_bankcard_layout, "field 'bankCardLayout'");
    view = finder.findRequiredView(source, R.id.activity_tixian_is_choose_wechat, "field 'weChatImg'");
    target.weChatImg = finder.castView(view, R.id.activity_tixian_is_choose_wechat, "field 'weChatImg'");
    // Seven views share one handler. Each listener is a DebouncingOnClickListener, which drops a
    // click that arrives too soon after the previous one. It then passes the clicked view on, so
    // myClick can tell by its id which control fired.
    view = finder.findRequiredView(source, R.id.tv_tixian_record, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_tixian_wechat_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_tixian_alipay_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // choose_bankcard_pay and choose_bankcard_pay_layout get separate listeners. myClick treats
    // them differently: one opens the card picker, and the other only selects the card method.
    view = finder.findRequiredView(source, R.id.choose_bankcard_pay, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_bankcard_pay_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_tixian_immediately, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset. The listeners keep a reference to target through their anonymous
   * classes, which capture the final parameter, until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.edNeedMoney = null;
    target.bankCardImg = null;
    target.cardCode = null;
    target.cardImg = null;
    target.alipayImg = null;
    target.tvBanlance = null;
    target.cardName = null;
    target.bankCardLayout = null;
    target.weChatImg = null;
  }
}

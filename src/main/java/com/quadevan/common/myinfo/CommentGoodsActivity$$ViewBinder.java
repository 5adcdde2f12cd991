/*
 * Fills CommentGoodsActivity's view fields from a layout source. It looks up each required id,
 * casts it into the matching target field, and routes both the title-bar back button and the
 * submit button to myClick. bind must run before the activity touches those fields, and unbind
 * nulls them again. The description strings such as "field 'edContent'" appear in the error a
 * Finder raises when a required id is absent.
 */
package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

@SuppressWarnings("unchecked")
public class CommentGoodsActivity$$ViewBinder<T extends com.quadevan.common.myinfo.CommentGoodsActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_content, "field 'edContent'");
    // castView converts the found view to the field's declared type, such as EditText here, and
    // names the field if the types do not match.
    target.edContent = finder.castView(view, R.id.comment_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_goods_sku, "field 'goodsSku'");
    target.goodsSku = finder.castView(view, R.id.tv_goods_sku, "field 'goodsSku'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.tv_goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.tv_goodsnum, "field 'goodsNum'");
    target.goodsNum = finder.castView(view, R.id.tv_goodsnum, "field 'goodsNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'goodsImg'");
    target.goodsImg = finder.castView(view, R.id.iv_goods_img, "field 'goodsImg'");
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    // A DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
    // so a fast double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submmit_comment, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind are left on their views.
    target.edContent = null;
    target.titleBar = null;
    target.goodsSku = null;
    target.goodsName = null;
    target.goodsNum = null;
    target.goodsPrice = null;
    target.goodsImg = null;
  }
}

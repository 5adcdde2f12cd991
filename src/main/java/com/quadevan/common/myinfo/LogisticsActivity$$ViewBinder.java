/*
 * Binds LogisticsActivity's views for ButterKnife. bind looks up each required view by id in
 * source, casts it into the matching activity field, and wires the title bar's back button to
 * myClick through a debouncing listener. unbind clears those fields again.
 */
package com.quadevan.common.myinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field in that error; castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.lv_logistics_list, "field 'logisticsList'");
        target.logisticsList = finder.castView(view, R.id.lv_logistics_list, "field 'logisticsList'");

        view = finder.findRequiredView(source, R.id.tv_logistics_company_phone, "field 'logistPhone'");
        target.logistPhone = finder.castView(view, R.id.tv_logistics_company_phone, "field 'logistPhone'");

        view = finder.findRequiredView(source, R.id.tv_logistics_order_num, "field 'orderNum'");
        target.orderNum = finder.castView(view, R.id.tv_logistics_order_num, "field 'orderNum'");

        view = finder.findRequiredView(source, R.id.tv_logistics_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_logistics_state, "field 'tvState'");

        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");

        view = finder.findRequiredView(source, R.id.tv_logistics_company, "field 'logistCompany'");
        target.logistCompany = finder.castView(view, R.id.tv_logistics_company, "field 'logistCompany'");

        view = finder.findRequiredView(source, R.id.iv_shop_img, "field 'goodsImg'");
        target.goodsImg = finder.castView(view, R.id.iv_shop_img, "field 'goodsImg'");

        // The back button is looked up but not stored; only its click is wired.
        // DebouncingOnClickListener drops rapid repeat clicks before they reach myClick.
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
        // Clears every bound field so the activity no longer holds the views; the back button's
        // listener stays on its view.
        target.logisticsList = null;
        target.logistPhone = null;
        target.orderNum = null;
        target.tvState = null;
        target.titleBar = null;
        target.logistCompany = null;
        target.goodsImg = null;
    }
}

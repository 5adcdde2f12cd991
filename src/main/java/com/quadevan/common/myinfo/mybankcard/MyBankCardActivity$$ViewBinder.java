/*
 * Connects MyBankCardActivity's annotated fields and click handler to the views in its inflated
 * layout, in the form ButterKnife generates. bind looks up four views and stores them in the
 * target's fields. It then attaches listeners to four more views, and all of them forward to the
 * single myClick method, which tells them apart by view id. unbind clears only the four fields.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class MyBankCardActivity$$ViewBinder<T extends MyBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted description
        // names the field in that error. A layout missing any of these ids therefore fails at bind
        // time instead of later through a null field.
        view = finder.findRequiredView(source, R.id.tv_is_bind_wechat, "field 'isBindWeChat'");
        target.isBindWeChat = finder.castView(view, R.id.tv_is_bind_wechat, "field 'isBindWeChat'");
        view = finder.findRequiredView(source, R.id.activity_my_bank_card_title, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.activity_my_bank_card_title, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.my_bank_card_listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.my_bank_card_listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tv_is_bind_alipay, "field 'isBindAlipay'");
        target.isBindAlipay = finder.castView(view, R.id.tv_is_bind_alipay, "field 'isBindAlipay'");
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap does not run myClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bind_wechat_layout, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bind_alipay_layout, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_bank_card, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared; the click listeners set in bind stay attached to
        // their views.
        target.isBindWeChat = null;
        target.titleBar = null;
        target.listview = null;
        target.isBindAlipay = null;
    }
}

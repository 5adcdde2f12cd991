package com.quadevan.common.myinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class XiaoXiZhongXinActivity$$ViewBinder<T extends XiaoXiZhongXinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_content, "field 'systemContent'");
    target.systemContent = finder.castView(view, R.id.system_content, "field 'systemContent'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    target.orderContent = finder.castView(view, R.id.order_content, "field 'orderContent'");
    view = finder.findRequiredView(source, R.id.itv_mesg_num, "field 'systemNum'");
    target.systemNum = finder.castView(view, R.id.itv_mesg_num, "field 'systemNum'");
    view = finder.findRequiredView(source, R.id.itv_mesg_num2, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.itv_mesg_num2, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_xitong, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yundan, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.systemContent = null;
    target.orderContent = null;
    target.systemNum = null;
    target.orderNum = null;
    target.titlebar = null;
  }
}

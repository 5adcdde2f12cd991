/*
 * Binds six views from LoginActivity's layout into the activity's fields by resource id, and
 * routes clicks on the get-code button, the login button and the register link to
 * LoginActivity.myClick. unbind clears those same fields.
 */
package com.quadevan.logisticsdriver.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with the given description text if
   * the id is absent, and is then cast into the target's field. So the layout must contain all six
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'et_input_code'");
    target.et_input_code = finder.castView(view, R.id.et_input_code, "field 'et_input_code'");
    view = finder.findRequiredView(source, R.id.to_regist, "field 'toRegist' and method 'myClick'");
    target.toRegist = finder.castView(view, R.id.to_regist, "field 'toRegist'");
    // DebouncingOnClickListener drops rapid repeat taps before calling myClick, which then tells
    // the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'myClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_tel, "field 'et_input_tel'");
    target.et_input_tel = finder.castView(view, R.id.et_input_tel, "field 'et_input_tel'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'myClick'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the views are no longer held through the activity. It mirrors the
   * six assignments in bind.
   */
  @Override public void unbind(T target) {
    target.et_input_code = null;
    target.toRegist = null;
    target.titlebar = null;
    target.btn_login = null;
    target.et_input_tel = null;
    target.btn_get_code = null;
  }
}

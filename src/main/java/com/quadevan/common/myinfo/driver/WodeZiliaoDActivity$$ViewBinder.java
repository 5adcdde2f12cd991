/*
 * Binds WodeZiliaoDActivity's twelve view fields, the eleven profile views plus the title bar, to
 * the inflated layout. It sends clicks on the avatar row and on the title's left button to
 * myClick, each through a debouncing listener. unbind clears every field bind assigned.
 */
package com.quadevan.common.myinfo.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class WodeZiliaoDActivity$$ViewBinder<T extends com.quadevan.common.myinfo.driver.WodeZiliaoDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_chechang, "field 'ed_chechang'");
    target.ed_chechang = finder.castView(view, R.id.ed_chechang, "field 'ed_chechang'");
    view = finder.findRequiredView(source, R.id.ed_sex, "field 'ed_sex'");
    target.ed_sex = finder.castView(view, R.id.ed_sex, "field 'ed_sex'");
    view = finder.findRequiredView(source, R.id.ed_bphone, "field 'ed_bphone'");
    target.ed_bphone = finder.castView(view, R.id.ed_bphone, "field 'ed_bphone'");
    view = finder.findRequiredView(source, R.id.ed_chejiahao, "field 'ed_chejiahao'");
    target.ed_chejiahao = finder.castView(view, R.id.ed_chejiahao, "field 'ed_chejiahao'");
    // One lookup serves two purposes: rl_head is stored as a field and also given the click
    // listener.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'myClick'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_chepai, "field 'ed_chepai'");
    target.ed_chepai = finder.castView(view, R.id.ed_chepai, "field 'ed_chepai'");
    view = finder.findRequiredView(source, R.id.ed_sfz, "field 'ed_sfz'");
    target.ed_sfz = finder.castView(view, R.id.ed_sfz, "field 'ed_sfz'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    // The field iv_head is bound to the view with id iv_head_cha. The names differ, so renaming
    // either one means keeping this pairing.
    view = finder.findRequiredView(source, R.id.iv_head_cha, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head_cha, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.ed_chexing, "field 'ed_chexing'");
    target.ed_chexing = finder.castView(view, R.id.ed_chexing, "field 'ed_chexing'");
    // The back button is not stored; myClick tells it apart from rl_head by view id.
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
    // Clears the same set of fields bind assigned; any field added to bind must also be cleared
    // here.
    target.ed_chechang = null;
    target.ed_sex = null;
    target.ed_bphone = null;
    target.ed_chejiahao = null;
    target.rl_head = null;
    target.ed_chepai = null;
    target.ed_sfz = null;
    target.ed_name = null;
    target.iv_head = null;
    target.ed_phone = null;
    target.titlebar = null;
    target.ed_chexing = null;
  }
}

/*
 * Connects UserInfoActivity's view fields and click handler to its inflated layout. bind looks up
 * each required view by resource id in the source, casts it to the field's declared type and
 * assigns it straight into the target. Three ids also get a listener that forwards clicks to
 * target.myClick. unbind clears the fourteen view fields so the activity stops holding its views.
 */
package com.quadevan.common.myinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

/**
 * Automatic generated ButterKnife helper class. Do not modify!
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call puts the quoted description into ButterKnife's error if the id is
   * absent from the layout, so a layout missing any of these ids fails here rather than later with
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view it
    // holds at that moment, so a listener must come right after its own lookup.
    View view = null;
    view = finder.findRequiredView(source, R.id.it_xiaoxizhongxin, "field 'it_xiaoxizhongxin'");
    target.it_xiaoxizhongxin = finder.castView(view, R.id.it_xiaoxizhongxin, "field 'it_xiaoxizhongxin'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.it_tixian, "field 'it_tixian'");
    target.it_tixian = finder.castView(view, R.id.it_tixian, "field 'it_tixian'");
    view = finder.findRequiredView(source, R.id.it_fenxianghaoyou, "field 'it_fenxianghaoyou'");
    target.it_fenxianghaoyou = finder.castView(view, R.id.it_fenxianghaoyou, "field 'it_fenxianghaoyou'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.it_yijianfankui, "field 'it_yijianfankui'");
    target.it_yijianfankui = finder.castView(view, R.id.it_yijianfankui, "field 'it_yijianfankui'");
    view = finder.findRequiredView(source, R.id.it_dingdan, "field 'it_dingdan'");
    target.it_dingdan = finder.castView(view, R.id.it_dingdan, "field 'it_dingdan'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.it_wodekabao, "field 'it_wodekabao'");
    target.it_wodekabao = finder.castView(view, R.id.it_wodekabao, "field 'it_wodekabao'");
    // This id carries both a field and the myClick handler, so its description names both and one
    // lookup serves both uses.
    view = finder.findRequiredView(source, R.id.it_ziliao, "field 'it_ziliao' and method 'myClick'");
    target.it_ziliao = finder.castView(view, R.id.it_ziliao, "field 'it_ziliao'");
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // fast double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.it_wodeyundan, "field 'it_wodeyundan'");
    target.it_wodeyundan = finder.castView(view, R.id.it_wodeyundan, "field 'it_wodeyundan'");
    view = finder.findRequiredView(source, R.id.tv_ziliao_zhuantai, "field 'tv_ziliao_zhuantai'");
    target.tv_ziliao_zhuantai = finder.castView(view, R.id.tv_ziliao_zhuantai, "field 'tv_ziliao_zhuantai'");
    view = finder.findRequiredView(source, R.id.it_shezhi, "field 'it_shezhi'");
    target.it_shezhi = finder.castView(view, R.id.it_shezhi, "field 'it_shezhi'");
    // The title-bar left area and the logout text are bound only for clicks and have no field on
    // the target.
    view = finder.findRequiredView(source, R.id.layout_title_left, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuichu, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.it_xiaoxizhongxin = null;
    target.iv_head = null;
    target.titlebar = null;
    target.it_tixian = null;
    target.it_fenxianghaoyou = null;
    target.tv_phone = null;
    target.it_yijianfankui = null;
    target.it_dingdan = null;
    target.tv_name = null;
    target.it_wodekabao = null;
    target.it_ziliao = null;
    target.it_wodeyundan = null;
    target.tv_ziliao_zhuantai = null;
    target.it_shezhi = null;
  }
}

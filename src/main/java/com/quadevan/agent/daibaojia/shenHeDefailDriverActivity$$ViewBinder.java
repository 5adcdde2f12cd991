/*
 * Attaches the activity's widgets to its fields and wires its clicks. bind looks up each id in the
 * source through the finder, casts the view to the field's declared type and stores it on the
 * target. Seven of the views also get a debouncing click listener that forwards to the target's
 * myClick, which switches on the view id. unbind sets the same sixteen fields back to null. bind
 * has to run before the target reads any of these fields, and unbind after it has stopped using
 * them.
 */
package com.quadevan.agent.daibaojia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseTitleBar;

public class shenHeDefailDriverActivity$$ViewBinder<T extends shenHeDefailDriverActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder does the lookups and source is what it searches. Every lookup is required, so a
   * layout missing one of these ids fails inside bind. The quoted text names the field and method
   * that needed the view, for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for each id in turn. Each listener captures the final
    // target, not the view, so reassigning view afterwards does not change which object receives
    // the click.
    view = finder.findRequiredView(source, R.id.ed_sex, "field 'tvSex' and method 'myClick'");
    target.tvSex = finder.castView(view, R.id.ed_sex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener lets only the first of several rapid clicks reach doClick. A
      // quick double tap on a picture or on the submit button therefore reaches myClick once, not
      // twice.
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.driving_img2, "field 'drivingImg2' and method 'myClick'");
    target.drivingImg2 = finder.castView(view, R.id.driving_img2, "field 'drivingImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_img2, "field 'idCardImg2' and method 'myClick'");
    target.idCardImg2 = finder.castView(view, R.id.idcard_img2, "field 'idCardImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_car_type_layout, "field 'carTypeLayout' and method 'myClick'");
    target.carTypeLayout = finder.castView(view, R.id.choose_car_type_layout, "field 'carTypeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_img1, "field 'idCardImg1' and method 'myClick'");
    target.idCardImg1 = finder.castView(view, R.id.idcard_img1, "field 'idCardImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // From here on, some views are bound with no listener: the title bar, the arrow icons and the
    // plain text inputs only need field access.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.iv_jiantou, "field 'iv_jiantou'");
    target.iv_jiantou = finder.castView(view, R.id.iv_jiantou, "field 'iv_jiantou'");
    view = finder.findRequiredView(source, R.id.ed_chexing, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.ed_chexing, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.btn_shenhe_status, "field 'btn_shenhe_status' and method 'myClick'");
    target.btn_shenhe_status = finder.castView(view, R.id.btn_shenhe_status, "field 'btn_shenhe_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_sfz, "field 'edSfz'");
    target.edSfz = finder.castView(view, R.id.ed_sfz, "field 'edSfz'");
    view = finder.findRequiredView(source, R.id.ed_chejiahao, "field 'edCheJiaHao'");
    target.edCheJiaHao = finder.castView(view, R.id.ed_chejiahao, "field 'edCheJiaHao'");
    view = finder.findRequiredView(source, R.id.ed_chepai, "field 'edChePaiHao'");
    target.edChePaiHao = finder.castView(view, R.id.ed_chepai, "field 'edChePaiHao'");
    view = finder.findRequiredView(source, R.id.iv_jiantou2, "field 'iv_jiantou2'");
    target.iv_jiantou2 = finder.castView(view, R.id.iv_jiantou2, "field 'iv_jiantou2'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.driving_img1, "field 'drivingImg1' and method 'myClick'");
    target.drivingImg1 = finder.castView(view, R.id.driving_img1, "field 'drivingImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Clears exactly the set of fields that bind assigned, so the target no longer holds the views
   * after unbinding. Listeners already set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.tvSex = null;
    target.drivingImg2 = null;
    target.idCardImg2 = null;
    target.carTypeLayout = null;
    target.idCardImg1 = null;
    target.titlebar = null;
    target.iv_jiantou = null;
    target.tvCarType = null;
    target.edName = null;
    target.btn_shenhe_status = null;
    target.edSfz = null;
    target.edCheJiaHao = null;
    target.edChePaiHao = null;
    target.iv_jiantou2 = null;
    target.edPhone = null;
    target.drivingImg1 = null;
  }
}

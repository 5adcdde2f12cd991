/*
 * Binds FirstPageActivity's view fields for ButterKnife. bind looks up each id in the source,
 * casts it to the field's type and stores it on the target, and hooks five of those views to the
 * target's myClick through a listener that drops rapid repeat clicks. unbind clears the same six
 * fields so the target no longer holds the views.
 */
package com.quadevan.agent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadevan.logisticsdriver.R;

public class FirstPageActivity$$ViewBinder<T extends FirstPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing; the quoted text names the field, and the
    // method where there is one, for that error.
    view = finder.findRequiredView(source, R.id.agent_bg_layout, "field 'agent_bg_layout'");
    target.agent_bg_layout = finder.castView(view, R.id.agent_bg_layout, "field 'agent_bg_layout'");
    view = finder.findRequiredView(source, R.id.agent_firstpage_driver_list, "field 'diverList' and method 'myClick'");
    target.diverList = finder.castView(view, R.id.agent_firstpage_driver_list, "field 'diverList'");
    // Every click listener here forwards to the same myClick, which tells the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agent_firstpage_daibaojia, "field 'daibaojia' and method 'myClick'");
    target.daibaojia = finder.castView(view, R.id.agent_firstpage_daibaojia, "field 'daibaojia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agent_firstpage_smart, "field 'smart' and method 'myClick'");
    target.smart = finder.castView(view, R.id.agent_firstpage_smart, "field 'smart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agent_firstpage_call, "field 'callPhone' and method 'myClick'");
    target.callPhone = finder.castView(view, R.id.agent_firstpage_call, "field 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agent_firstpage_head, "field 'headImg' and method 'myClick'");
    target.headImg = finder.castView(view, R.id.agent_firstpage_head, "field 'headImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, including agent_bg_layout, which has no click
    // listener.
    target.agent_bg_layout = null;
    target.diverList = null;
    target.daibaojia = null;
    target.smart = null;
    target.callPhone = null;
    target.headImg = null;
  }
}

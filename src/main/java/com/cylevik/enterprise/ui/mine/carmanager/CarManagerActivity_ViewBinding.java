/*
 * Binds CarManagerActivity's annotated view fields to views looked up by id in a source view and
 * wires the close icon's click to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that source. unbind undoes everything, clearing the fields and the close
 * icon's listener, and may run only once.
 */
package com.cylevik.enterprise.ui.mine.carmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.enterprise.widget.CustomViewPager;
import com.cylevik.government.R;

public class CarManagerActivity_ViewBinding implements Unbinder {
  private CarManagerActivity target;

  private View viewIvClose;

  @UiThread
  public CarManagerActivity_ViewBinding(CarManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManagerActivity_ViewBinding(final CarManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when its id is missing from the
    // source view, so a layout lacking any of these ids fails at bind time.
    target.etSearchNo = Utils.findRequiredViewAsType(source, R.id.et_search_no, "field 'etSearchNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener ignores further clicks until the re-enable step posted by the first
    // click has run, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.linearSearchArea = Utils.findRequiredViewAsType(source, R.id.linear_search_area, "field 'linearSearchArea'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_roval, "field 'tabLayout'", TabLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManagerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchNo = null;
    target.ivClose = null;
    target.linearSearchArea = null;
    target.ivSearch = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.refresh = null;

    // The click view is kept separately so unbind can detach its listener after the ivClose field
    // has been nulled.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}

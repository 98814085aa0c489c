/*
 * Looks up PersonManagerActivity's views under a root view, stores them in the activity's fields,
 * and wires four clickable views to its onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Each required lookup fails if the id is absent or the view has
 * the wrong type, and the quoted field description is used in the error message. unbind later
 * clears the fields and detaches the listeners, using the click views kept here.
 */
package com.cylevik.enterprise.ui.mine.personmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.government.R;

public class PersonManagerActivity_ViewBinding implements Unbinder {
  private PersonManagerActivity target;

  /**
   * These raw view references are kept only so unbind can remove their click listeners; the typed
   * copies on the target are cleared separately.
   */
  private View ivCloseView;

  private View framBindView;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public PersonManagerActivity_ViewBinding(PersonManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonManagerActivity_ViewBinding(final PersonManagerActivity target, View source) {
    this.target = target;

    target.etSearchNo = Utils.findRequiredViewAsType(source, R.id.et_search_no, "field 'etSearchNo'", EditText.class);
    View view;
    // Lookup and cast are split because the untyped view is still needed to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. All four
    // click views route to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fram_bind, "field 'framBind' and method 'onViewClicked'");
    target.framBind = Utils.castView(view, R.id.fram_bind, "field 'framBind'", FrameLayout.class);
    framBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rvSearchArea = Utils.findRequiredViewAsType(source, R.id.rv_search_area, "field 'rvSearchArea'", RelativeLayout.class);
    target.framBottomAction = Utils.findRequiredViewAsType(source, R.id.fram_bottom_action, "field 'framBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvEmpty = Utils.findRequiredViewAsType(source, R.id.lv_empty, "field 'lvEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonManagerActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views.
    target.etSearchNo = null;
    target.ivClose = null;
    target.recyclerRv = null;
    target.refresh = null;
    target.framBind = null;
    target.ivSearch = null;
    target.rvSearchArea = null;
    target.framBottomAction = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.lvEmpty = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // former target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    framBindView.setOnClickListener(null);
    framBindView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

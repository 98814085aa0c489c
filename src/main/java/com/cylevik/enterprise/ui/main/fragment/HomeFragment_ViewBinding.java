/*
 * Connects HomeFragment's annotated fields to views in its layout and routes clicks on the close
 * icon to onViewClicked. The constructor looks up each view by id and type and fails if one is
 * missing. unbind nulls every field, removes the click listener and drops the target, and throws
 * if called a second time.
 */
package com.cylevik.enterprise.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.enterprise.widget.AlwaysMarqueeTextView;
import com.cylevik.enterprise.widget.CustomViewPager;
import com.cylevik.government.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View closeIvView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", AlwaysMarqueeTextView.class);
    target.ivGroupImage = Utils.findRequiredViewAsType(source, R.id.iv_group_image, "field 'ivGroupImage'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_roval, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomViewPager.class);
    target.etSearchNo = Utils.findRequiredViewAsType(source, R.id.et_search_no, "field 'etSearchNo'", EditText.class);
    // Fetched as a plain View so the same reference can be cast into the field, kept in
    // closeIvView and given the listener; unbind needs closeIvView to detach it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap clears the search box once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mRefresh = null;
    target.tvTitle = null;
    target.tvAttention = null;
    target.ivGroupImage = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.etSearchNo = null;
    target.closeIv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}

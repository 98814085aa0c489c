/*
 * Binds ApprovalListActivity's tab strip and pager to views in its layout, and Butter Knife throws
 * if either id is missing or has the wrong type. unbind clears both fields and the stored target.
 */
package com.cylevik.enterprise.ui.mine.approval;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cylevik.government.R;

public class ApprovalListActivity_ViewBinding implements Unbinder {
  private ApprovalListActivity target;

  @UiThread
  public ApprovalListActivity_ViewBinding(ApprovalListActivity target) {
    // The window's decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalListActivity_ViewBinding(ApprovalListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_roval, "field 'mTabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalListActivity target = this.target;
    // A repeated unbind throws because the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPage = null;
  }
}

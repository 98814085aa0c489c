/*
 * Butter Knife binding for ApprovalFragment: the constructor finds the recycler and refresh layout
 * in the inflated view by id and assigns them to the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.cylevik.enterprise.ui.mine.approval.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.government.R;

public class ApprovalFragment_ViewBinding implements Unbinder {
  private ApprovalFragment target;

  @UiThread
  public ApprovalFragment_ViewBinding(ApprovalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}

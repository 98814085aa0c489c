/*
 * Binds the activity's three @BindView fields to their views and clears them on unbind, through
 * Butterknife's Unbinder contract.
 */
package com.cylevik.enterprise.ui.mine.enterprise;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevik.enterprise.widget.indexbar.IndexBar;
import com.cylevik.government.R;

public class EnterpriseListActivity_ViewBinding implements Unbinder {
  private EnterpriseListActivity target;

  @UiThread
  public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the field in the message.
    target.mCurrentEnterprise = Utils.findRequiredViewAsType(source, R.id.current_enterprise, "field 'mCurrentEnterprise'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycler'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseListActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentEnterprise = null;
    target.mRecycler = null;
    target.mIndexBar = null;
  }
}

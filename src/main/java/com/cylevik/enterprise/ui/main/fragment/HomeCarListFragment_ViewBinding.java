/*
 * Finds the RecyclerView by id in the inflated layout and stores it in carListRv, failing if the
 * view is absent or of another type. unbind clears the field and the target, and throws on a
 * second call.
 */
package com.cylevik.enterprise.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevik.government.R;

public class HomeCarListFragment_ViewBinding implements Unbinder {
  private HomeCarListFragment target;

  @UiThread
  public HomeCarListFragment_ViewBinding(HomeCarListFragment target, View source) {
    this.target = target;

    target.carListRv = Utils.findRequiredViewAsType(source, R.id.car_list_rv, "field 'carListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carListRv = null;
  }
}

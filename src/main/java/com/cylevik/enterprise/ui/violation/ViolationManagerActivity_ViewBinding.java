/*
 * Binds `ViolationManagerActivity`'s tab layout and view-pager fields to views in its layout.
 * There are no click listeners, so `unbind` only nulls the two fields, and it throws if it is
 * called a second time.
 */
package com.cylevik.enterprise.ui.violation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cylevik.government.R;

public class ViolationManagerActivity_ViewBinding implements Unbinder {

    private ViolationManagerActivity activity;

    @UiThread
    public ViolationManagerActivity_ViewBinding(ViolationManagerActivity activity) {
        // Searches from the window's decor view, so the activity's layout must be set before
        // binding.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ViolationManagerActivity_ViewBinding(ViolationManagerActivity activity, View view) {
        this.activity = activity;
        // Throws if either id is absent from the layout or has a different view type.
        activity.mTablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
        activity.mViewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ViolationManagerActivity target = activity;
        // The nulled `activity` field serves as the already-unbound flag checked here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mTablayout = null;
        target.mViewpager = null;
    }
}

/*
 * Declares the Dagger component that puts presenters into fragments, depending on AppComponent for
 * the ApiFactory and on FragmentModule for the Activity, bound to FragmentScope;
 * FragmentComponentImpl holds the bodies.
 */
package com.cylevik.enterprise.di.componet;

import android.app.Activity;

import com.cylevik.enterprise.di.module.FragmentModule;
import com.cylevik.enterprise.ui.main.fragment.HomeCarListFragment;
import com.cylevik.enterprise.ui.main.fragment.HomeFragment;
import com.cylevik.enterprise.ui.main.fragment.MineFragment;
import com.cylevik.enterprise.ui.mine.approval.fragment.ApprovalFragment;
import com.cylevik.enterprise.ui.mine.carmanager.CarListFragment;
import com.cylevik.enterprise.ui.violation.fragment.ViolationFragment;

import dagger.Component;
import app.di.FragmentScope;

/**
 * fragment 编译注入
 */
@Component(dependencies = {AppComponent.class}, modules = {FragmentModule.class})
@FragmentScope
public interface FragmentComponent {

    // Returns the Activity supplied through FragmentModule, made on the first call in
    // FragmentComponentImpl and then reused.
    Activity getActivity();

    void injectMineFragment(MineFragment fragment);

    void injectHomeFragment(HomeFragment fragment);

    // HomeFragment and HomeCarListFragment both receive a CarListPresenter, each its own instance.
    void injectHomeCarListFragment(HomeCarListFragment fragment);

    void injectApprovalFragment(ApprovalFragment fragment);

    void injectCarListFragment(CarListFragment fragment);

    void injectViolationFragment(ViolationFragment fragment);
}

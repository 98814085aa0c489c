/*
 * Gives VehicleRecordActivity its presenter during injection. create and the constructor wrap a
 * Provider of VehicleRecordPresenter. Each injectMembers call takes one presenter from that
 * provider and passes it, with the activity, to BaseActivityMembersInjector.injectPresenter. Apart
 * from the provider it holds no state, so one instance can inject any number of activities.
 */
package com.cylevik.enterprise.ui.mine.vehiclerecord;

import com.cylevik.enterprise.ui.mine.vehiclerecord.presenter.VehicleRecordPresenter;
import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VehicleRecordActivityInjector implements MembersInjector<VehicleRecordActivity> {

    private final Provider<VehicleRecordPresenter> presenterProvider;


    public VehicleRecordActivityInjector(Provider<VehicleRecordPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }


    /**
     * A static factory that does the same as the constructor.
     */
    public static MembersInjector<VehicleRecordActivity> create(Provider<VehicleRecordPresenter> presenterProvider) {
        return new VehicleRecordActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VehicleRecordActivity instance) {
        // Sets the presenter through BaseActivityMembersInjector. Whether each call gets a shared or a
        // new VehicleRecordPresenter depends only on the provider.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}

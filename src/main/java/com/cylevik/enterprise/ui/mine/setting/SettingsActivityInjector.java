package com.cylevik.enterprise.ui.mine.setting;

import com.cylevik.frame.view.BaseActivityMembersInjector;

import javax.inject.Provider;

import app.group.presenter.SettingsPresenter;
import dagger.MembersInjector;

public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {

    private final Provider<SettingsPresenter> presenterProvider;


    public SettingsActivityInjector(Provider<SettingsPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }


    public static MembersInjector<SettingsActivity> create(Provider<SettingsPresenter> presenterProvider) {
        return new SettingsActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // Each call takes a presenter from the provider and hands it to BaseActivityMembersInjector. The
        // provider decides whether it is shared or new.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}

/*
 * Builds VehicleRecordPresenter instances for Dagger from a Provider<ApiFactory>. Each get call
 * asks the provider for an ApiFactory and passes it to newInstance, so each call returns a new
 * presenter.
 */
package com.cylevik.enterprise.ui.mine.vehiclerecord.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRecordPresenter_Factory implements Factory<VehicleRecordPresenter> {
  private final Provider<ApiFactory> provider;

  public VehicleRecordPresenter_Factory(Provider<ApiFactory> provider) {
    this.provider = provider;
  }

  @Override
  public VehicleRecordPresenter get() {
    return newInstance(provider.get());
  }

  public static VehicleRecordPresenter_Factory create(Provider<ApiFactory> provider) {
    return new VehicleRecordPresenter_Factory(provider);
  }

  /**
   * Lets callers that already hold an ApiFactory build a presenter without a provider.
   */
  public static VehicleRecordPresenter newInstance(ApiFactory apiFactory) {
    return new VehicleRecordPresenter(apiFactory);
  }
}

/*
 * Builds the root component: the builder takes an optional ApiFactoryModule and falls back to a
 * new default one, and getApiFactory returns one ApiFactory cached per component instance.
 */
package com.cylevik.enterprise.di.componet;

import com.cylevik.enterprise.di.module.ApiFactoryModule;
import com.cylevik.enterprise.di.module.ApiFactoryProviderFactory;
import com.cylevik.http.ApiFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  /**
   * Wrapped in DoubleCheck, so the module's factory runs on the first get and each later call
   * returns that same ApiFactory.
   */
  private Provider<ApiFactory> apiFactoryProvider;

  private AppComponentImpl(ApiFactoryModule apiFactoryModuleParam) {
    initialize(apiFactoryModuleParam);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Same as builder().build() with no module set, so it always uses a new default
   * ApiFactoryModule; two create() calls give two separate ApiFactory caches.
   */
  public static AppComponent create() {
    return new AppComponentBuilder().build();
  }

  private void initialize(final ApiFactoryModule apiFactoryModuleParam) {
    this.apiFactoryProvider = dagger.internal.DoubleCheck.provider(ApiFactoryProviderFactory.create(apiFactoryModuleParam));
  }

  @Override
  public ApiFactory getApiFactory() {
    return apiFactoryProvider.get();
  }

  public static final class AppComponentBuilder {
    private ApiFactoryModule apiFactoryModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder apiFactoryModule(ApiFactoryModule apiFactoryModule) {
      this.apiFactoryModule = Preconditions.checkNotNull(apiFactoryModule);
      return this;
    }

    public AppComponent build() {
      // An unset module is not an error here, unlike the activity and fragment builders, because
      // ApiFactoryModule can be made with no arguments.
      if (apiFactoryModule == null) {
        this.apiFactoryModule = new ApiFactoryModule();
      }
      return new AppComponentImpl(apiFactoryModule);
    }
  }
}

/*
 * Dagger factory that calls provideApiFactory on every get, so each call builds a new ApiFactory.
 * Reuse for @Singleton must come from whatever holds this factory; a null result throws.
 */
package com.cylevik.enterprise.di.module;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiFactoryProviderFactory implements Factory<ApiFactory> {
  private final ApiFactoryModule module;

  public ApiFactoryProviderFactory(ApiFactoryModule module) {
    this.module = module;
  }

  @Override
  public ApiFactory get() {
    return Preconditions.checkNotNull(module.provideApiFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiFactoryProviderFactory create(ApiFactoryModule module) {
    return new ApiFactoryProviderFactory(module);
  }
}

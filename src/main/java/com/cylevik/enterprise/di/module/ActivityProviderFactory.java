/*
 * Dagger factory returning ActivityModule's Activity on each get. Dagger's checkNotNull throws a
 * NullPointerException with the shown message if the module returns null.
 */
package com.cylevik.enterprise.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProviderFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityProviderFactory create(ActivityModule module) {
    return new ActivityProviderFactory(module);
  }
}

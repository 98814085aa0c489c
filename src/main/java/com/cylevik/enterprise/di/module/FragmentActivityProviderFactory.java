/*
 * Dagger factory returning FragmentModule's Activity on each get. Because the module reads
 * fragment.getActivity(), calling get while the fragment is detached makes the null check throw.
 */
package com.cylevik.enterprise.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentActivityProviderFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentActivityProviderFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentActivityProviderFactory create(FragmentModule module) {
    return new FragmentActivityProviderFactory(module);
  }
}

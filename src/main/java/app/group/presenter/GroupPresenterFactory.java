package app.group.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the provider for an ApiFactory and builds a new GroupPresenterImpl. This factory
 * keeps no instance between calls.
 */
public final class GroupPresenterFactory implements Factory<GroupPresenterImpl> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public GroupPresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public GroupPresenterImpl get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static GroupPresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
    return new GroupPresenterFactory(apiFactoryProvider);
  }

  public static GroupPresenterImpl newInstance(ApiFactory apiFactory) {
    return new GroupPresenterImpl(apiFactory);
  }
}

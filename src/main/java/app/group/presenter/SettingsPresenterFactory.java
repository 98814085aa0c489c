/*
 * Dagger factory for SettingsPresenter: create wraps a provider, and both get and the static
 * newInstance end in the @Inject constructor.
 */
package app.group.presenter;

import com.cylevik.http.ApiFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the provider for an ApiFactory and builds a new SettingsPresenter. This factory
 * keeps no instance between calls.
 */
public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final Provider<ApiFactory> apiFactoryProvider;

  public SettingsPresenterFactory(Provider<ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The provider is asked again on every call, so whether presenters share one ApiFactory
    // depends on that provider's scope.
    return newInstance(apiFactoryProvider.get());
  }

  public static SettingsPresenterFactory create(Provider<ApiFactory> apiFactoryProvider) {
    return new SettingsPresenterFactory(apiFactoryProvider);
  }

  /**
   * Lets callers that already hold an ApiFactory build a presenter without a provider.
   */
  public static SettingsPresenter newInstance(ApiFactory apiFactory) {
    return new SettingsPresenter(apiFactory);
  }
}

/*
 * Builds AppVersionInteractor objects from a provider of IAppVersionRepository. create stores the
 * provider, and each get call asks it for a repository and passes that to newInstance. newInstance
 * constructs a new interactor every time, so no instance is cached here.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IAppVersionRepository;

public final class AppVersionInteractor_Factory implements Factory<AppVersionInteractor> {
  private final Provider<IAppVersionRepository> appVersionRepositoryProvider;

  public AppVersionInteractor_Factory(
      Provider<IAppVersionRepository> appVersionRepositoryProvider) {
    this.appVersionRepositoryProvider = appVersionRepositoryProvider;
  }

  @Override
  public AppVersionInteractor get() {
    return newInstance(appVersionRepositoryProvider.get());
  }

  public static AppVersionInteractor_Factory create(
      Provider<IAppVersionRepository> appVersionRepositoryProvider) {
    return new AppVersionInteractor_Factory(appVersionRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold a repository and need no provider.
   */
  public static AppVersionInteractor newInstance(IAppVersionRepository appVersionRepository) {
    return new AppVersionInteractor(appVersionRepository);
  }
}

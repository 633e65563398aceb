/*
 * Builds an IAppVersionInteractor by handing the app version repository to AppVersionModule. A
 * call to get() first pulls a repository from its provider, then passes the module and the
 * repository to the static provideAppVersionInteractor, which can also be used directly when the
 * caller already holds a repository.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IAppVersionInteractor;
import ru.synetix.mobile.storage.repository.IAppVersionRepository;

public final class AppVersionModule_ProvideAppVersionInteractorFactory implements Factory<IAppVersionInteractor> {
  private final AppVersionModule module;

  private final Provider<IAppVersionRepository> appVersionRepositoryProvider;

  public AppVersionModule_ProvideAppVersionInteractorFactory(AppVersionModule module,
      Provider<IAppVersionRepository> appVersionRepositoryProvider) {
    this.module = module;
    this.appVersionRepositoryProvider = appVersionRepositoryProvider;
  }

  @Override
  public IAppVersionInteractor get() {
    // The repository provider is resolved only here, once per get(), so a failing provider
    // surfaces as an exception from this call rather than from construction.
    return provideAppVersionInteractor(module, appVersionRepositoryProvider.get());
  }

  public static AppVersionModule_ProvideAppVersionInteractorFactory create(AppVersionModule module,
      Provider<IAppVersionRepository> appVersionRepositoryProvider) {
    return new AppVersionModule_ProvideAppVersionInteractorFactory(module, appVersionRepositoryProvider);
  }

  public static IAppVersionInteractor provideAppVersionInteractor(AppVersionModule instance,
      IAppVersionRepository appVersionRepository) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null; otherwise the value passes through unchanged.
    return Preconditions.checkNotNull(instance.provideAppVersionInteractor(appVersionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Obtains an IAppVersionRepository from AppVersionModule, which needs no other dependencies, so
 * get() simply forwards to the static provideAppVersionRepository.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.repository.IAppVersionRepository;

public final class AppVersionModule_ProvideAppVersionRepositoryFactory implements Factory<IAppVersionRepository> {
  private final AppVersionModule module;

  public AppVersionModule_ProvideAppVersionRepositoryFactory(AppVersionModule module) {
    this.module = module;
  }

  @Override
  public IAppVersionRepository get() {
    return provideAppVersionRepository(module);
  }

  public static AppVersionModule_ProvideAppVersionRepositoryFactory create(AppVersionModule module) {
    return new AppVersionModule_ProvideAppVersionRepositoryFactory(module);
  }

  public static IAppVersionRepository provideAppVersionRepository(AppVersionModule instance) {
    // A null result from the module fails here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideAppVersionRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

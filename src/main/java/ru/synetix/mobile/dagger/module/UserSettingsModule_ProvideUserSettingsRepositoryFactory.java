/*
 * Builds an IUserSettingsRepository from an IDatabaseManager. The get() method resolves the
 * manager from dbManagerProvider and hands it, with the stored UserSettingsModule, to the static
 * provideUserSettingsRepository. Callers that already hold a module and a manager can use that
 * static method directly and skip the provider.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IUserSettingsRepository;
import ru.synetix.mobile.storage.service.database.IDatabaseManager;

public final class UserSettingsModule_ProvideUserSettingsRepositoryFactory implements Factory<IUserSettingsRepository> {
  private final UserSettingsModule module;

  private final Provider<IDatabaseManager> dbManagerProvider;

  public UserSettingsModule_ProvideUserSettingsRepositoryFactory(UserSettingsModule module,
      Provider<IDatabaseManager> dbManagerProvider) {
    this.module = module;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public IUserSettingsRepository get() {
    // The database manager is requested on each call; this factory keeps no repository between
    // calls.
    return provideUserSettingsRepository(module, dbManagerProvider.get());
  }

  public static UserSettingsModule_ProvideUserSettingsRepositoryFactory create(
      UserSettingsModule module, Provider<IDatabaseManager> dbManagerProvider) {
    return new UserSettingsModule_ProvideUserSettingsRepositoryFactory(module, dbManagerProvider);
  }

  public static IUserSettingsRepository provideUserSettingsRepository(UserSettingsModule instance,
      IDatabaseManager dbManager) {
    // A null repository throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserSettingsRepository(dbManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

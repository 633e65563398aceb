/*
 * Builds UserSettingsRepository objects for Dagger from an IDatabaseManager alone; unlike the
 * other factories here it takes no network manager. The provider is resolved on each get() and the
 * result goes to the constructor via newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.database.IDatabaseManager;

public final class UserSettingsRepository_Factory implements Factory<UserSettingsRepository> {
  private final Provider<IDatabaseManager> dbManagerProvider;

  public UserSettingsRepository_Factory(Provider<IDatabaseManager> dbManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public UserSettingsRepository get() {
    // Builds a new repository on each call.
    return newInstance(dbManagerProvider.get());
  }

  public static UserSettingsRepository_Factory create(
      Provider<IDatabaseManager> dbManagerProvider) {
    return new UserSettingsRepository_Factory(dbManagerProvider);
  }

  public static UserSettingsRepository newInstance(IDatabaseManager dbManager) {
    return new UserSettingsRepository(dbManager);
  }
}

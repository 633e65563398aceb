/*
 * Supplies the IDatabaseManager by calling DatabaseModule.provideDatabaseManager, which takes no
 * arguments, and throws NullPointerException if that method returns null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.service.database.IDatabaseManager;

public final class DatabaseModule_ProvideDatabaseManagerFactory implements Factory<IDatabaseManager> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseManagerFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public IDatabaseManager get() {
    return provideDatabaseManager(module);
  }

  public static DatabaseModule_ProvideDatabaseManagerFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseManagerFactory(module);
  }

  public static IDatabaseManager provideDatabaseManager(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideDatabaseManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

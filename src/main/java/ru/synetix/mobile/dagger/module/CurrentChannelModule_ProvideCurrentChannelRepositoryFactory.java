/*
 * Produces an ICurrentChannelRepository from an INetworkManager and an IDatabaseManager,
 * delegating to CurrentChannelModule.provideCurrentChannelRepository. The constructor only stores
 * the module and the two providers. The dependencies are resolved on each get() call, network
 * manager first and database manager second, and the result is null-checked.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentChannelRepository;
import ru.synetix.mobile.storage.service.database.IDatabaseManager;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class CurrentChannelModule_ProvideCurrentChannelRepositoryFactory implements Factory<ICurrentChannelRepository> {
  private final CurrentChannelModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  /**
   * Supplies the second argument to the module method; its get() runs after the network manager
   * provider's.
   */
  private final Provider<IDatabaseManager> dbManagerProvider;

  public CurrentChannelModule_ProvideCurrentChannelRepositoryFactory(CurrentChannelModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> dbManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public ICurrentChannelRepository get() {
    return provideCurrentChannelRepository(module, networkManagerProvider.get(), dbManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; the arguments are stored, not resolved.
   */
  public static CurrentChannelModule_ProvideCurrentChannelRepositoryFactory create(
      CurrentChannelModule module, Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> dbManagerProvider) {
    return new CurrentChannelModule_ProvideCurrentChannelRepositoryFactory(module, networkManagerProvider, dbManagerProvider);
  }

  public static ICurrentChannelRepository provideCurrentChannelRepository(
      CurrentChannelModule instance, INetworkManager networkManager, IDatabaseManager dbManager) {
    // If the module returns null, NullPointerException with this message is thrown instead of the
    // value reaching ICurrentChannelRepository consumers.
    return Preconditions.checkNotNull(instance.provideCurrentChannelRepository(networkManager, dbManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

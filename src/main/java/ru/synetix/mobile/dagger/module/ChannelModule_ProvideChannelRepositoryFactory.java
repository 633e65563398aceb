/*
 * Provides an IChannelRepository from ChannelModule, which needs a network manager. Construction
 * only stores the module and the provider; get() resolves the provider and hands the manager to
 * the static provideChannelRepository, which calls the module and rejects null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class ChannelModule_ProvideChannelRepositoryFactory implements Factory<IChannelRepository> {
  private final ChannelModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public ChannelModule_ProvideChannelRepositoryFactory(ChannelModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IChannelRepository get() {
    // Each get() looks up the network manager anew, and the provider decides whether that lookup
    // yields the same manager each time.
    return provideChannelRepository(module, networkManagerProvider.get());
  }

  public static ChannelModule_ProvideChannelRepositoryFactory create(ChannelModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new ChannelModule_ProvideChannelRepositoryFactory(module, networkManagerProvider);
  }

  public static IChannelRepository provideChannelRepository(ChannelModule instance,
      INetworkManager networkManager) {
    return Preconditions.checkNotNull(instance.provideChannelRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

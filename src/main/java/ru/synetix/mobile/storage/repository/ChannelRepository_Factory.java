/*
 * Produces ChannelRepository objects for Dagger, taking the one INetworkManager dependency from a
 * provider held since construction and passing it to the constructor on each get().
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public ChannelRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ChannelRepository get() {
    return newInstance(networkManagerProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get() is called on the returned factory.
   */
  public static ChannelRepository_Factory create(Provider<INetworkManager> networkManagerProvider) {
    return new ChannelRepository_Factory(networkManagerProvider);
  }

  public static ChannelRepository newInstance(INetworkManager networkManager) {
    return new ChannelRepository(networkManager);
  }
}

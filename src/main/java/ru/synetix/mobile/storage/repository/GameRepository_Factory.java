/*
 * Builds GameRepository objects for Dagger by holding an INetworkManager provider and, whenever
 * get() runs, passing the manager it returns into the constructor through newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class GameRepository_Factory implements Factory<GameRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public GameRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public GameRepository get() {
    return newInstance(networkManagerProvider.get());
  }

  public static GameRepository_Factory create(Provider<INetworkManager> networkManagerProvider) {
    return new GameRepository_Factory(networkManagerProvider);
  }

  /**
   * Static path to the constructor that needs no provider, for callers that already hold a network
   * manager.
   */
  public static GameRepository newInstance(INetworkManager networkManager) {
    return new GameRepository(networkManager);
  }
}

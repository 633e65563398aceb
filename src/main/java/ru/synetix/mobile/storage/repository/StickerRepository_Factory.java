/*
 * Creates StickerRepository objects for Dagger, taking the single INetworkManager dependency from
 * a provider kept since construction and passing it to the constructor via newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class StickerRepository_Factory implements Factory<StickerRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public StickerRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public StickerRepository get() {
    // Each call requests the manager again and builds a separate repository; this factory keeps no
    // instance.
    return newInstance(networkManagerProvider.get());
  }

  public static StickerRepository_Factory create(
      Provider<INetworkManager> networkManagerProvider) {
    return new StickerRepository_Factory(networkManagerProvider);
  }

  public static StickerRepository newInstance(INetworkManager networkManager) {
    return new StickerRepository(networkManager);
  }
}

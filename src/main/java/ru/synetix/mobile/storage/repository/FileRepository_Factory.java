/*
 * Creates FileRepository objects for Dagger: the stored INetworkManager provider is asked on each
 * get(), and the returned manager goes to the constructor via newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class FileRepository_Factory implements Factory<FileRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public FileRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public FileRepository get() {
    // A new FileRepository is constructed on every call; this method keeps no instance between
    // calls.
    return newInstance(networkManagerProvider.get());
  }

  public static FileRepository_Factory create(Provider<INetworkManager> networkManagerProvider) {
    return new FileRepository_Factory(networkManagerProvider);
  }

  public static FileRepository newInstance(INetworkManager networkManager) {
    return new FileRepository(networkManager);
  }
}

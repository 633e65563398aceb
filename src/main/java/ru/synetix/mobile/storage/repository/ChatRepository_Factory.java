/*
 * Builds ChatRepository objects for Dagger from three dependencies, a network manager, a socket
 * manager and a ReceivedSubscriptionStorage, each held as a provider. get() resolves all three and
 * passes them to newInstance, which hands them in the same order to the constructor; create() only
 * wraps the providers.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.ReceivedSubscriptionStorage;
import ru.synetix.mobile.storage.service.network.INetworkManager;
import ru.synetix.mobile.storage.service.socket.ISocketManager;

public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<ISocketManager> socketManagerProvider;

  private final Provider<ReceivedSubscriptionStorage> receivedSubscriptionStorageProvider;

  public ChatRepository_Factory(Provider<INetworkManager> networkManagerProvider,
      Provider<ISocketManager> socketManagerProvider,
      Provider<ReceivedSubscriptionStorage> receivedSubscriptionStorageProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.socketManagerProvider = socketManagerProvider;
    this.receivedSubscriptionStorageProvider = receivedSubscriptionStorageProvider;
  }

  @Override
  public ChatRepository get() {
    // Java evaluates these arguments left to right, so the network manager is resolved first and
    // the subscription storage last; if one provider throws, the later ones are not called and no
    // repository is built.
    return newInstance(networkManagerProvider.get(), socketManagerProvider.get(), receivedSubscriptionStorageProvider.get());
  }

  public static ChatRepository_Factory create(Provider<INetworkManager> networkManagerProvider,
      Provider<ISocketManager> socketManagerProvider,
      Provider<ReceivedSubscriptionStorage> receivedSubscriptionStorageProvider) {
    return new ChatRepository_Factory(networkManagerProvider, socketManagerProvider, receivedSubscriptionStorageProvider);
  }

  public static ChatRepository newInstance(INetworkManager networkManager,
      ISocketManager socketManager,
      ReceivedSubscriptionStorage receivedSubscriptionStorage) {
    return new ChatRepository(networkManager, socketManager, receivedSubscriptionStorage);
  }
}

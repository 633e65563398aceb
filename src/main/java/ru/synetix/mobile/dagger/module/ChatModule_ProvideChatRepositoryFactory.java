/*
 * Assembles an IChatRepository in ChatModule from three collaborators: a network manager, a socket
 * manager and a ReceivedSubscriptionStorage. Construction only stores the module and the three
 * providers; get() resolves them and passes the results, in that fixed order, to the static
 * provideChatRepository, which calls the module and rejects a null repository. The static method
 * can also be called directly when the three collaborators are already at hand.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChatRepository;
import ru.synetix.mobile.storage.service.ReceivedSubscriptionStorage;
import ru.synetix.mobile.storage.service.network.INetworkManager;
import ru.synetix.mobile.storage.service.socket.ISocketManager;

public final class ChatModule_ProvideChatRepositoryFactory implements Factory<IChatRepository> {
  private final ChatModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<ISocketManager> socketManagerProvider;

  private final Provider<ReceivedSubscriptionStorage> receivedSubscriptionStorageProvider;

  public ChatModule_ProvideChatRepositoryFactory(ChatModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<ISocketManager> socketManagerProvider,
      Provider<ReceivedSubscriptionStorage> receivedSubscriptionStorageProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.socketManagerProvider = socketManagerProvider;
    this.receivedSubscriptionStorageProvider = receivedSubscriptionStorageProvider;
  }

  @Override
  public IChatRepository get() {
    // Java evaluates these arguments left to right, so the network manager is fetched first, then
    // the socket manager, then the storage; if an earlier provider throws, the later ones are not
    // called and the module is never reached.
    return provideChatRepository(module, networkManagerProvider.get(), socketManagerProvider.get(), receivedSubscriptionStorageProvider.get());
  }

  public static ChatModule_ProvideChatRepositoryFactory create(ChatModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<ISocketManager> socketManagerProvider,
      Provider<ReceivedSubscriptionStorage> receivedSubscriptionStorageProvider) {
    return new ChatModule_ProvideChatRepositoryFactory(module, networkManagerProvider, socketManagerProvider, receivedSubscriptionStorageProvider);
  }

  public static IChatRepository provideChatRepository(ChatModule instance,
      INetworkManager networkManager, ISocketManager socketManager,
      ReceivedSubscriptionStorage receivedSubscriptionStorage) {
    // checkNotNull returns the repository unchanged, or throws a NullPointerException with this
    // message when the module yields null.
    return Preconditions.checkNotNull(instance.provideChatRepository(networkManager, socketManager, receivedSubscriptionStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an IUserRepository by passing an INetworkManager, fetched from its provider, to
 * UserModule.provideUserRepository. The constructor and create() only store the module and
 * provider; resolution happens in get() on each call.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IUserRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class UserModule_ProvideUserRepositoryFactory implements Factory<IUserRepository> {
  private final UserModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public UserModule_ProvideUserRepositoryFactory(UserModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IUserRepository get() {
    // No repository is cached, so each call asks the provider and the module again.
    return provideUserRepository(module, networkManagerProvider.get());
  }

  public static UserModule_ProvideUserRepositoryFactory create(UserModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new UserModule_ProvideUserRepositoryFactory(module, networkManagerProvider);
  }

  public static IUserRepository provideUserRepository(UserModule instance,
      INetworkManager networkManager) {
    // Null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

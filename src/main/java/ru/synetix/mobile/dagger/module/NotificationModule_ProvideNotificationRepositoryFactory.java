/*
 * Supplies an INotificationRepository by passing an INetworkManager from the stored provider to
 * NotificationModule.provideNotificationRepository. get() resolves the network manager and
 * delegates to the static provideNotificationRepository, which invokes the module and rejects a
 * null result.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.INotificationRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class NotificationModule_ProvideNotificationRepositoryFactory implements Factory<INotificationRepository> {
  private final NotificationModule module;

  private final Provider<INetworkManager> networkMangerProvider;

  public NotificationModule_ProvideNotificationRepositoryFactory(NotificationModule module,
      Provider<INetworkManager> networkMangerProvider) {
    this.module = module;
    this.networkMangerProvider = networkMangerProvider;
  }

  @Override
  public INotificationRepository get() {
    // A fresh lookup happens on every call; this class keeps no instance between calls.
    return provideNotificationRepository(module, networkMangerProvider.get());
  }

  public static NotificationModule_ProvideNotificationRepositoryFactory create(
      NotificationModule module, Provider<INetworkManager> networkMangerProvider) {
    return new NotificationModule_ProvideNotificationRepositoryFactory(module, networkMangerProvider);
  }

  public static INotificationRepository provideNotificationRepository(NotificationModule module,
      INetworkManager networkManager) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of injecting null.
    return Preconditions.checkNotNull(module.provideNotificationRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

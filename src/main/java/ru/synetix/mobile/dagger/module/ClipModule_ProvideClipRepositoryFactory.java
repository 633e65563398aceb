/*
 * Builds an IClipRepository by passing an INetworkManager, pulled from its provider on each
 * request, into ClipModule.provideClipRepository and insisting the result is non-null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IClipRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class ClipModule_ProvideClipRepositoryFactory implements Factory<IClipRepository> {
  private final ClipModule module;

  /**
   * Held as a Provider rather than an instance, so the network manager is resolved at each get()
   * and not when the factory is built.
   */
  private final Provider<INetworkManager> networkManagerProvider;

  public ClipModule_ProvideClipRepositoryFactory(ClipModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IClipRepository get() {
    return provideClipRepository(module, networkManagerProvider.get());
  }

  public static ClipModule_ProvideClipRepositoryFactory create(ClipModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new ClipModule_ProvideClipRepositoryFactory(module, networkManagerProvider);
  }

  public static IClipRepository provideClipRepository(ClipModule instance,
      INetworkManager networkManager) {
    // A null repository from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideClipRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

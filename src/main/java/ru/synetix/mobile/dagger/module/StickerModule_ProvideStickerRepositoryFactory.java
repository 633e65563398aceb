/*
 * Supplies the IStickerRepository by passing an INetworkManager from the stored provider to
 * StickerModule.provideStickerRepository. get() resolves the manager and delegates to the static
 * provideStickerRepository, which rejects a null result and can be called directly with a manager
 * in hand.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IStickerRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class StickerModule_ProvideStickerRepositoryFactory implements Factory<IStickerRepository> {
  private final StickerModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public StickerModule_ProvideStickerRepositoryFactory(StickerModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IStickerRepository get() {
    // The provider and the module are consulted on every call; nothing is cached.
    return provideStickerRepository(module, networkManagerProvider.get());
  }

  public static StickerModule_ProvideStickerRepositoryFactory create(StickerModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new StickerModule_ProvideStickerRepositoryFactory(module, networkManagerProvider);
  }

  public static IStickerRepository provideStickerRepository(StickerModule module,
      INetworkManager networkManager) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideStickerRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

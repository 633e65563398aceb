/*
 * Creates the IFileRepository from an INetworkManager: get() obtains the network manager from its
 * provider, then calls FileModule.provideFileRepository and null-checks the result.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IFileRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class FileModule_ProvideFileRepositoryFactory implements Factory<IFileRepository> {
  private final FileModule module;

  /**
   * Resolved on each get() call rather than in the constructor, so constructing the factory does
   * not obtain a network manager.
   */
  private final Provider<INetworkManager> networkManagerProvider;

  public FileModule_ProvideFileRepositoryFactory(FileModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IFileRepository get() {
    return provideFileRepository(module, networkManagerProvider.get());
  }

  public static FileModule_ProvideFileRepositoryFactory create(FileModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new FileModule_ProvideFileRepositoryFactory(module, networkManagerProvider);
  }

  /**
   * Lets a caller that already holds a network manager skip the provider; the same null check on
   * the module's result applies.
   */
  public static IFileRepository provideFileRepository(FileModule instance,
      INetworkManager networkManager) {
    return Preconditions.checkNotNull(instance.provideFileRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an ICLRepository from CLModule, built around a network manager that get() pulls from
 * its provider before calling the static provideCLRepository. That static method makes the module
 * call and rejects a null result.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICLRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class CLModule_ProvideCLRepositoryFactory implements Factory<ICLRepository> {
  private final CLModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public CLModule_ProvideCLRepositoryFactory(CLModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ICLRepository get() {
    return provideCLRepository(module, networkManagerProvider.get());
  }

  public static CLModule_ProvideCLRepositoryFactory create(CLModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new CLModule_ProvideCLRepositoryFactory(module, networkManagerProvider);
  }

  public static ICLRepository provideCLRepository(CLModule instance,
      INetworkManager networkManager) {
    // The null check turns a null module result into a NullPointerException right here, keeping
    // the failure close to its source.
    return Preconditions.checkNotNull(instance.provideCLRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

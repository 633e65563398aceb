/*
 * Supplies the INetworkManager by calling NetworkModule.provideNetworkManager on each get(),
 * caching nothing between calls.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class NetworkModule_ProvideNetworkManagerFactory implements Factory<INetworkManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public INetworkManager get() {
    return provideNetworkManager(module);
  }

  public static NetworkModule_ProvideNetworkManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkManagerFactory(module);
  }

  public static INetworkManager provideNetworkManager(NetworkModule instance) {
    // Turns a null result into NullPointerException with this message, so dependents never receive
    // a null manager from this path.
    return Preconditions.checkNotNull(instance.provideNetworkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

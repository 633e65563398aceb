/*
 * Builds the activation manager from a Gson instance. Each get() resolves Gson through
 * gsonProvider and passes it to NetworkModule.provideActivationManager, rejecting a null result.
 */
package ru.synetix.mobile.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.IActivationManager;

public final class NetworkModule_ProvideActivationManagerFactory implements Factory<IActivationManager> {
  private final NetworkModule module;

  /**
   * Consulted on every get(); the factory never stores the Gson it receives.
   */
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideActivationManagerFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IActivationManager get() {
    return provideActivationManager(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideActivationManagerFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideActivationManagerFactory(module, gsonProvider);
  }

  /**
   * Gson is forwarded as given. Only the returned IActivationManager is null-checked, and a null
   * result raises NullPointerException.
   */
  public static IActivationManager provideActivationManager(NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNull(instance.provideActivationManager(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the recovery manager from a Gson instance and an OkHttpClient, both resolved through
 * providers on every get(). They go to NetworkModule.provideRecoveryManager, and a null result
 * becomes NullPointerException. The factory stores only the module and its two providers.
 */
package ru.synetix.mobile.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.synetix.mobile.storage.service.network.IRecoveryManager;

public final class NetworkModule_ProvideRecoveryManagerFactory implements Factory<IRecoveryManager> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRecoveryManagerFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public IRecoveryManager get() {
    // Left-to-right evaluation resolves Gson before the client. If either provider throws,
    // provideRecoveryManager is not called.
    return provideRecoveryManager(module, gsonProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideRecoveryManagerFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRecoveryManagerFactory(module, gsonProvider, clientProvider);
  }

  /**
   * Takes resolved instances directly; only the returned IRecoveryManager is null-checked, while
   * the Gson and client arguments pass through as given.
   */
  public static IRecoveryManager provideRecoveryManager(NetworkModule instance, Gson gson,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRecoveryManager(gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}

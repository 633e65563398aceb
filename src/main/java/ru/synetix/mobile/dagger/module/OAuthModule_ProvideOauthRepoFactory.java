/*
 * Produces the IOAuthRepository from two dependencies, an INetworkManager and an
 * ICurrentUserRepository, each drawn from its own provider and handed to
 * OAuthModule.provideOauthRepo. get() resolves both and delegates to the static provideOauthRepo,
 * which rejects a null result. create() builds the factory from the module and the two providers
 * in the same order as the constructor.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IOAuthRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class OAuthModule_ProvideOauthRepoFactory implements Factory<IOAuthRepository> {
  private final OAuthModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<ICurrentUserRepository> curreUserRepositoryProvider;

  public OAuthModule_ProvideOauthRepoFactory(OAuthModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<ICurrentUserRepository> curreUserRepositoryProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.curreUserRepositoryProvider = curreUserRepositoryProvider;
  }

  @Override
  public IOAuthRepository get() {
    // Java evaluates arguments left to right, so the network manager is obtained before the
    // current-user repository, and both are requested again on every call.
    return provideOauthRepo(module, networkManagerProvider.get(), curreUserRepositoryProvider.get());
  }

  public static OAuthModule_ProvideOauthRepoFactory create(OAuthModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<ICurrentUserRepository> curreUserRepositoryProvider) {
    return new OAuthModule_ProvideOauthRepoFactory(module, networkManagerProvider, curreUserRepositoryProvider);
  }

  public static IOAuthRepository provideOauthRepo(OAuthModule module,
      INetworkManager networkManager, ICurrentUserRepository currentUserRepository) {
    return Preconditions.checkNotNull(module.provideOauthRepo(networkManager, currentUserRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

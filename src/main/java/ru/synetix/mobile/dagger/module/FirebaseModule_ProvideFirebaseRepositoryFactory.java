/*
 * Builds the Firebase repository for the injection graph from a RemoteConfig that another provider
 * supplies. Each get() first pulls a RemoteConfig from remoteConfigProvider, then passes it to
 * FirebaseModule.provideFirebaseRepository and rejects a null result.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IFirebaseRepository;
import ru.synetix.mobile.storage.service.firebase.RemoteConfig;

public final class FirebaseModule_ProvideFirebaseRepositoryFactory implements Factory<IFirebaseRepository> {
  private final FirebaseModule module;

  /**
   * Queried on each get(), so the repository receives whatever RemoteConfig this provider yields
   * at that moment.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  public FirebaseModule_ProvideFirebaseRepositoryFactory(FirebaseModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public IFirebaseRepository get() {
    return provideFirebaseRepository(module, remoteConfigProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseRepositoryFactory create(FirebaseModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new FirebaseModule_ProvideFirebaseRepositoryFactory(module, remoteConfigProvider);
  }

  public static IFirebaseRepository provideFirebaseRepository(FirebaseModule instance,
      RemoteConfig remoteConfig) {
    // A null from the module raises NullPointerException with this message. The RemoteConfig
    // argument itself is passed through unchecked.
    return Preconditions.checkNotNull(instance.provideFirebaseRepository(remoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a RemoteConfig by calling FirebaseModule.provideRemoteConfig on each get(), keeping no
 * instance of its own.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.service.firebase.RemoteConfig;

public final class FirebaseModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideRemoteConfigFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static FirebaseModule_ProvideRemoteConfigFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideRemoteConfigFactory(module);
  }

  public static RemoteConfig provideRemoteConfig(FirebaseModule instance) {
    // Fails with NullPointerException and this message if the module returns null, so consumers
    // never receive a null RemoteConfig from this path.
    return Preconditions.checkNotNull(instance.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

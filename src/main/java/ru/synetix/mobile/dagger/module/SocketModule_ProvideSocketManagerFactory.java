/*
 * Hands out the ISocketManager from SocketModule.provideSocketManager, which takes no arguments,
 * so only the module is stored. get() and the static provideSocketManager share the same null
 * check.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.service.socket.ISocketManager;

public final class SocketModule_ProvideSocketManagerFactory implements Factory<ISocketManager> {
  private final SocketModule module;

  public SocketModule_ProvideSocketManagerFactory(SocketModule module) {
    this.module = module;
  }

  @Override
  public ISocketManager get() {
    return provideSocketManager(module);
  }

  public static SocketModule_ProvideSocketManagerFactory create(SocketModule module) {
    return new SocketModule_ProvideSocketManagerFactory(module);
  }

  public static ISocketManager provideSocketManager(SocketModule module) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(module.provideSocketManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

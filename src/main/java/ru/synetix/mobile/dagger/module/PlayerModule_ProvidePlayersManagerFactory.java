/*
 * Hands out the PlayersManager from PlayerModule.providePlayersManager, which takes no
 * dependencies, so the factory holds only the module. get() and the static providePlayersManager
 * both reach the module through the same null check.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.player.PlayersManager;

public final class PlayerModule_ProvidePlayersManagerFactory implements Factory<PlayersManager> {
  private final PlayerModule module;

  public PlayerModule_ProvidePlayersManagerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayersManager get() {
    return providePlayersManager(module);
  }

  public static PlayerModule_ProvidePlayersManagerFactory create(PlayerModule module) {
    return new PlayerModule_ProvidePlayersManagerFactory(module);
  }

  public static PlayersManager providePlayersManager(PlayerModule module) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNull(module.providePlayersManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

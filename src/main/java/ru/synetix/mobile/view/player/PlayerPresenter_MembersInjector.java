/*
 * Fills a PlayerPresenter's two dependencies, the players manager and the user settings
 * repository, each from its own Dagger provider. injectMembers sets the players manager first and
 * then the repository, and each value passes through a public static setter that writes the
 * presenter's field directly. Because the fields are written from outside the class, they cannot
 * be private.
 */
package ru.synetix.mobile.view.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IUserSettingsRepository;

public final class PlayerPresenter_MembersInjector implements MembersInjector<PlayerPresenter> {
  private final Provider<PlayersManager> playersManagerProvider;

  private final Provider<IUserSettingsRepository> userSettingsRepositoryProvider;

  public PlayerPresenter_MembersInjector(Provider<PlayersManager> playersManagerProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider) {
    this.playersManagerProvider = playersManagerProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  public static MembersInjector<PlayerPresenter> create(
      Provider<PlayersManager> playersManagerProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider) {
    return new PlayerPresenter_MembersInjector(playersManagerProvider, userSettingsRepositoryProvider);
  }

  /**
   * Both providers are read during the call, so a failing provider for the repository leaves the
   * players manager already set.
   */
  @Override
  public void injectMembers(PlayerPresenter instance) {
    injectPlayersManager(instance, playersManagerProvider.get());
    injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
  }

  public static void injectPlayersManager(PlayerPresenter instance,
      PlayersManager playersManager) {
    instance.playersManager = playersManager;
  }

  public static void injectUserSettingsRepository(PlayerPresenter instance,
      IUserSettingsRepository userSettingsRepository) {
    // Replaces any earlier repository without a null check.
    instance.userSettingsRepository = userSettingsRepository;
  }
}

/*
 * Injects a PlayerPresenter with a PlayersManager and a user-settings repository. The builder
 * fills in defaults for the player and user-settings modules, requires a DatabaseModule, and
 * accepts a network module that it then discards. initialize builds three memoized providers; the
 * database manager is never injected directly and only feeds the repository factory. Because each
 * provider is memoized, every presenter injected through one component instance shares the same
 * manager and repository.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.DatabaseModule;
import ru.synetix.mobile.dagger.module.DatabaseModule_ProvideDatabaseManagerFactory;
import ru.synetix.mobile.dagger.module.NetworkModule;
import ru.synetix.mobile.dagger.module.PlayerModule;
import ru.synetix.mobile.dagger.module.PlayerModule_ProvidePlayersManagerFactory;
import ru.synetix.mobile.dagger.module.UserSettingsModule;
import ru.synetix.mobile.dagger.module.UserSettingsModule_ProvideUserSettingsRepositoryFactory;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;
import ru.synetix.mobile.storage.service.database.IDatabaseManager;
import ru.synetix.mobile.view.player.PlayerPresenter;
import ru.synetix.mobile.view.player.PlayerPresenter_MembersInjector;
import ru.synetix.mobile.view.player.PlayersManager;

public final class DaggerPlayerComponent implements PlayerComponent {
  private Provider<PlayersManager> providePlayersManagerProvider;

  private Provider<IUserSettingsRepository> provideUserSettingsRepositoryProvider;

  /**
   * The database manager is never injected into the presenter; it exists only as an input to the
   * repository provider.
   */
  private Provider<IDatabaseManager> provideDatabaseManagerProvider;

  private DaggerPlayerComponent(PlayerModule playerModuleParam,
      UserSettingsModule userSettingsModuleParam, DatabaseModule databaseModuleParam) {

    initialize(playerModuleParam, userSettingsModuleParam, databaseModuleParam);

  }

  public static DaggerPlayerComponent.Builder builder() {
    return new DaggerPlayerComponent.Builder();
  }

  private void initialize(final PlayerModule playerModuleParam,
      final UserSettingsModule userSettingsModuleParam,
      final DatabaseModule databaseModuleParam) {
    this.providePlayersManagerProvider = DoubleCheck.provider(PlayerModule_ProvidePlayersManagerFactory.create(playerModuleParam));
    // The database provider is assigned before the repository provider because the next line
    // captures this field. Swapping the two lines would pass null to the repository factory.
    this.provideDatabaseManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseManagerFactory.create(databaseModuleParam));
    this.provideUserSettingsRepositoryProvider = DoubleCheck.provider(UserSettingsModule_ProvideUserSettingsRepositoryFactory.create(userSettingsModuleParam, provideDatabaseManagerProvider));
  }

  @Override
  public void inject(PlayerPresenter presenter) {
    injectPlayerPresenter(presenter);
  }

  private PlayerPresenter injectPlayerPresenter(PlayerPresenter instance) {
    // Both get() calls return the single instance this component memoizes, creating it on the
    // first injection.
    PlayerPresenter_MembersInjector.injectPlayersManager(instance, providePlayersManagerProvider.get());
    PlayerPresenter_MembersInjector.injectUserSettingsRepository(instance, provideUserSettingsRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private PlayerModule playerModule;

    private UserSettingsModule userSettingsModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder userSettingsModule(UserSettingsModule userSettingsModule) {
      this.userSettingsModule = Preconditions.checkNotNull(userSettingsModule);
      return this;
    }

    /**
     * The network module is null-checked and then dropped; nothing in this component's graph reads
     * it.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public PlayerComponent build() {
      // The player and user-settings modules fall back to new default instances when no caller
      // supplied them.
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (userSettingsModule == null) {
        this.userSettingsModule = new UserSettingsModule();
      }
      // DatabaseModule has no default, so build() throws IllegalStateException unless
      // databaseModule() was called first.
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      return new DaggerPlayerComponent(playerModule, userSettingsModule, databaseModule);
    }
  }
}

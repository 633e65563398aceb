/*
 * Sets the single user-settings repository field of a BroadcastSettingsPresenter. It takes the
 * value from a stored provider when injectMembers runs, or a caller can set it directly through
 * the static setter.
 */
package ru.synetix.mobile.view.broadcast_display.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IUserSettingsRepository;

public final class BroadcastSettingsPresenter_MembersInjector implements MembersInjector<BroadcastSettingsPresenter> {
  private final Provider<IUserSettingsRepository> userSettingsRepositoryProvider;

  public BroadcastSettingsPresenter_MembersInjector(
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  public static MembersInjector<BroadcastSettingsPresenter> create(
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider) {
    return new BroadcastSettingsPresenter_MembersInjector(userSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(BroadcastSettingsPresenter instance) {
    // The provider is queried on every injection, not once when the injector is built.
    injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
  }

  public static void injectUserSettingsRepository(BroadcastSettingsPresenter instance,
      IUserSettingsRepository userSettingsRepository) {
    // Direct field assignment, which needs the presenter field to be visible from this package.
    instance.userSettingsRepository = userSettingsRepository;
  }
}

/*
 * Sets two repository fields on an existing VideoSettingsPresenter: the user-settings repository
 * and the current-user repository. Each is fetched from its own provider inside injectMembers. The
 * two static setters write the fields directly and can also be called on their own to set only one
 * of them.
 */
package ru.synetix.mobile.view.settings.video;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;

public final class VideoSettingsPresenter_MembersInjector implements MembersInjector<VideoSettingsPresenter> {
  private final Provider<IUserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public VideoSettingsPresenter_MembersInjector(
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    // Neither provider is called here.
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<VideoSettingsPresenter> create(
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new VideoSettingsPresenter_MembersInjector(userSettingsRepositoryProvider, currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(VideoSettingsPresenter instance) {
    // User settings are fetched and assigned before the current-user repository. If this first
    // get() throws, both fields keep their previous values.
    injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectUserSettingsRepository(VideoSettingsPresenter instance,
      IUserSettingsRepository userSettingsRepository) {
    instance.userSettingsRepository = userSettingsRepository;
  }

  public static void injectCurrentUserRepository(VideoSettingsPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }
}

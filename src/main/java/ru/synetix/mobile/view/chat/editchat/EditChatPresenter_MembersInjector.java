/*
 * Sets the settings-repository and current-user-repository fields of an existing EditChatPresenter
 * from two Providers. injectMembers calls get() on each Provider once per call, settings first,
 * and passes the results to the static helpers. The helpers assign the fields directly without
 * checking for null.
 */
package ru.synetix.mobile.view.chat.editchat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;

public final class EditChatPresenter_MembersInjector implements MembersInjector<EditChatPresenter> {
  private final Provider<IUserSettingsRepository> settingsRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public EditChatPresenter_MembersInjector(
      Provider<IUserSettingsRepository> settingsRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<EditChatPresenter> create(
      Provider<IUserSettingsRepository> settingsRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new EditChatPresenter_MembersInjector(settingsRepositoryProvider, currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(EditChatPresenter instance) {
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  /**
   * Can be called alone to replace just this field. Because it assigns from outside the presenter,
   * the field must be visible to this package.
   */
  public static void injectSettingsRepository(EditChatPresenter instance,
      IUserSettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectCurrentUserRepository(EditChatPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }
}

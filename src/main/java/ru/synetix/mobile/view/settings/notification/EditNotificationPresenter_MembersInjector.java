/*
 * Gives an EditNotificationPresenter its push repository by assigning the value from the single
 * stored provider to the presenter's pushRepository field when injectMembers runs.
 */
package ru.synetix.mobile.view.settings.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IPushRepository;

public final class EditNotificationPresenter_MembersInjector implements MembersInjector<EditNotificationPresenter> {
  private final Provider<IPushRepository> pushRepositoryProvider;

  public EditNotificationPresenter_MembersInjector(
      Provider<IPushRepository> pushRepositoryProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  public static MembersInjector<EditNotificationPresenter> create(
      Provider<IPushRepository> pushRepositoryProvider) {
    return new EditNotificationPresenter_MembersInjector(pushRepositoryProvider);
  }

  @Override
  public void injectMembers(EditNotificationPresenter instance) {
    // There is one get() per injection. A presenter injected twice receives whatever the provider
    // returns on the second call.
    injectPushRepository(instance, pushRepositoryProvider.get());
  }

  public static void injectPushRepository(EditNotificationPresenter instance,
      IPushRepository pushRepository) {
    // Neither argument is checked, so a null instance throws NullPointerException here.
    instance.pushRepository = pushRepository;
  }
}

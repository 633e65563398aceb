/*
 * Builds NotificationInteractor objects from a stored INotificationRepository provider. get
 * requests one repository per call and passes it to newInstance, which constructs a new
 * interactor, so repeated calls never return the same object.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.INotificationRepository;

public final class NotificationInteractor_Factory implements Factory<NotificationInteractor> {
  private final Provider<INotificationRepository> notificationRepoProvider;

  public NotificationInteractor_Factory(
      Provider<INotificationRepository> notificationRepoProvider) {
    this.notificationRepoProvider = notificationRepoProvider;
  }

  @Override
  public NotificationInteractor get() {
    return newInstance(notificationRepoProvider.get());
  }

  public static NotificationInteractor_Factory create(
      Provider<INotificationRepository> notificationRepoProvider) {
    return new NotificationInteractor_Factory(notificationRepoProvider);
  }

  /**
   * Forwards the repository unchanged to the interactor's constructor; both the factory's get and
   * outside callers go through here.
   */
  public static NotificationInteractor newInstance(INotificationRepository notificationRepo) {
    return new NotificationInteractor(notificationRepo);
  }
}

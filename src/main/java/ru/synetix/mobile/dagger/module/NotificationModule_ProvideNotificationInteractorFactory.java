/*
 * Builds the INotificationInteractor that the Dagger graph injects. It pulls a
 * NotificationRepository from the stored provider and passes it to
 * NotificationModule.provideNotificationInteractor. get() performs the lookup and delegates to the
 * static provideNotificationInteractor, which refuses a null result. create() and that static
 * method let other wiring code obtain a factory or an instance without calling the constructor.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.INotificationInteractor;
import ru.synetix.mobile.storage.repository.NotificationRepository;

public final class NotificationModule_ProvideNotificationInteractorFactory implements Factory<INotificationInteractor> {
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationRepoProvider;

  public NotificationModule_ProvideNotificationInteractorFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepoProvider) {
    this.module = module;
    this.notificationRepoProvider = notificationRepoProvider;
  }

  @Override
  public INotificationInteractor get() {
    // Nothing is cached here: each call reads the provider and runs the module method again.
    return provideNotificationInteractor(module, notificationRepoProvider.get());
  }

  public static NotificationModule_ProvideNotificationInteractorFactory create(
      NotificationModule module, Provider<NotificationRepository> notificationRepoProvider) {
    return new NotificationModule_ProvideNotificationInteractorFactory(module, notificationRepoProvider);
  }

  public static INotificationInteractor provideNotificationInteractor(NotificationModule module,
      NotificationRepository notificationRepository) {
    return Preconditions.checkNotNull(module.provideNotificationInteractor(notificationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

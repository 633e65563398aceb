/*
 * Hands a PasswordChangePresenter its current-user interactor: on each injectMembers call the
 * Provider kept from construction is asked for a value, and the static setter writes it straight
 * into the presenter's field.
 */
package ru.synetix.mobile.view.user.password_change;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class PasswordChangePresenter_MembersInjector implements MembersInjector<PasswordChangePresenter> {
  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  public PasswordChangePresenter_MembersInjector(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  public static MembersInjector<PasswordChangePresenter> create(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    return new PasswordChangePresenter_MembersInjector(currentUserInteractorProvider);
  }

  @Override
  public void injectMembers(PasswordChangePresenter instance) {
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  /**
   * Public and static, so the field can be set without building an injector, given only the
   * presenter and the value to store.
   */
  public static void injectCurrentUserInteractor(PasswordChangePresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }
}

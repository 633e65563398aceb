/*
 * Supplies the current-user interactor to a LoginEmailPresenter after it has been built, reading a
 * value from the Provider given to the constructor or to create on every injectMembers call.
 */
package ru.synetix.mobile.view.user.login_email;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class LoginEmailPresenter_MembersInjector implements MembersInjector<LoginEmailPresenter> {
  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  public LoginEmailPresenter_MembersInjector(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  public static MembersInjector<LoginEmailPresenter> create(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    return new LoginEmailPresenter_MembersInjector(currentUserInteractorProvider);
  }

  @Override
  public void injectMembers(LoginEmailPresenter instance) {
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  /**
   * Writes the field with no check, so a null interactor is stored as is and a null instance
   * throws NullPointerException.
   */
  public static void injectCurrentUserInteractor(LoginEmailPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }
}

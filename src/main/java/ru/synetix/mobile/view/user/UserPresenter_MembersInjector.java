/*
 * Fills the currentUserInteractor field of a UserPresenter from a Provider of
 * ICurrentUserInteractor. create wraps the provider, and injectMembers pulls one value and passes
 * it to the static setter. Callers that already hold an interactor can call that setter
 * themselves.
 */
package ru.synetix.mobile.view.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {
  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  public UserPresenter_MembersInjector(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  public static MembersInjector<UserPresenter> create(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    return new UserPresenter_MembersInjector(currentUserInteractorProvider);
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    // The provider is called once per injectMembers call, never at construction, so the value is
    // resolved lazily for each presenter.
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  public static void injectCurrentUserInteractor(UserPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    // This is a plain field assignment with no null check, so whatever the provider returns, null
    // included, is stored as is.
    instance.currentUserInteractor = currentUserInteractor;
  }
}

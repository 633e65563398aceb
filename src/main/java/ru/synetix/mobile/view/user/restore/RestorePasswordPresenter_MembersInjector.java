/*
 * Gives an existing RestorePasswordPresenter its currentUserInteractor, read from a Provider kept
 * since construction. injectMembers asks the Provider for a value and passes it on to the static
 * setter, which also serves callers that already hold an interactor.
 */
package ru.synetix.mobile.view.user.restore;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class RestorePasswordPresenter_MembersInjector implements MembersInjector<RestorePasswordPresenter> {
  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  public RestorePasswordPresenter_MembersInjector(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  public static MembersInjector<RestorePasswordPresenter> create(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    return new RestorePasswordPresenter_MembersInjector(currentUserInteractorProvider);
  }

  @Override
  public void injectMembers(RestorePasswordPresenter instance) {
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  public static void injectCurrentUserInteractor(RestorePasswordPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    // Writes the field directly, so it must be reachable from this package, and a null interactor
    // is stored without any check.
    instance.currentUserInteractor = currentUserInteractor;
  }
}

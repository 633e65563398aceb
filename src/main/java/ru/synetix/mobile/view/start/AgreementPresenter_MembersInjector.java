/*
 * Hands an AgreementPresenter its current-user interactor. The interactor is fetched from the
 * single stored provider when injectMembers runs and stored straight into the presenter's
 * interactor field.
 */
package ru.synetix.mobile.view.start;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class AgreementPresenter_MembersInjector implements MembersInjector<AgreementPresenter> {
  private final Provider<ICurrentUserInteractor> interactorProvider;

  public AgreementPresenter_MembersInjector(Provider<ICurrentUserInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<AgreementPresenter> create(
      Provider<ICurrentUserInteractor> interactorProvider) {
    return new AgreementPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(AgreementPresenter instance) {
    // A fresh get() runs on every call, so re-injecting the presenter can replace the interactor.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(AgreementPresenter instance,
      ICurrentUserInteractor interactor) {
    // Neither argument has a null check.
    instance.interactor = interactor;
  }
}

/*
 * Fills the currentUserInteractor field of an existing RegistrationPresenter from a Provider
 * stored at construction. The instance method injectMembers pulls one value per call and hands it
 * to the static setter, which can also be called directly with an interactor already at hand.
 */
package ru.synetix.mobile.view.user.registration.fill_fields;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class RegistrationPresenter_MembersInjector implements MembersInjector<RegistrationPresenter> {
  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  public RegistrationPresenter_MembersInjector(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  public static MembersInjector<RegistrationPresenter> create(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    return new RegistrationPresenter_MembersInjector(currentUserInteractorProvider);
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    // Calls get on every injection, so whether presenters share one interactor depends on how the
    // provider is bound.
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  public static void injectCurrentUserInteractor(RegistrationPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }
}

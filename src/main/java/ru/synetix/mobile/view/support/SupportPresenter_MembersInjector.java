/*
 * Supplies a support presenter with its app version interactor by assigning it directly to the
 * presenter's field. The provider is held from construction, and each injectMembers call fetches a
 * value from it.
 */
package ru.synetix.mobile.view.support;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IAppVersionInteractor;

public final class SupportPresenter_MembersInjector implements MembersInjector<SupportPresenter> {
  private final Provider<IAppVersionInteractor> appVersionInteractorProvider;

  public SupportPresenter_MembersInjector(
      Provider<IAppVersionInteractor> appVersionInteractorProvider) {
    this.appVersionInteractorProvider = appVersionInteractorProvider;
  }

  public static MembersInjector<SupportPresenter> create(
      Provider<IAppVersionInteractor> appVersionInteractorProvider) {
    return new SupportPresenter_MembersInjector(appVersionInteractorProvider);
  }

  @Override
  public void injectMembers(SupportPresenter instance) {
    // The static setter can also be used directly when an interactor is already at hand, bypassing
    // the provider.
    injectAppVersionInteractor(instance, appVersionInteractorProvider.get());
  }

  public static void injectAppVersionInteractor(SupportPresenter instance,
      IAppVersionInteractor appVersionInteractor) {
    // Plain field assignment, so the field must be visible from this package.
    instance.appVersionInteractor = appVersionInteractor;
  }
}

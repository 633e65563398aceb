/*
 * Completes a SecuritySettingsPresenter by setting its interactor field to the current-user
 * interactor taken from the stored provider whenever injectMembers is called.
 */
package ru.synetix.mobile.view.settings.security;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class SecuritySettingsPresenter_MembersInjector implements MembersInjector<SecuritySettingsPresenter> {
  private final Provider<ICurrentUserInteractor> interactorProvider;

  public SecuritySettingsPresenter_MembersInjector(
      Provider<ICurrentUserInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SecuritySettingsPresenter> create(
      Provider<ICurrentUserInteractor> interactorProvider) {
    return new SecuritySettingsPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(SecuritySettingsPresenter instance) {
    // The provider is called once per presenter, and no value is cached between calls.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(SecuritySettingsPresenter instance,
      ICurrentUserInteractor interactor) {
    // Static setter usable without an injector. It stores the argument unchanged, including null.
    instance.interactor = interactor;
  }
}

/*
 * Injects a current-user interactor into an existing SettingsPasswordChangeHandler. It takes the
 * interactor from the single stored provider on each injectMembers call and writes it to the
 * handler's interactor field.
 */
package ru.synetix.mobile.view.settings.password;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class SettingsPasswordChangeHandler_MembersInjector implements MembersInjector<SettingsPasswordChangeHandler> {
  private final Provider<ICurrentUserInteractor> interactorProvider;

  public SettingsPasswordChangeHandler_MembersInjector(
      Provider<ICurrentUserInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SettingsPasswordChangeHandler> create(
      Provider<ICurrentUserInteractor> interactorProvider) {
    return new SettingsPasswordChangeHandler_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(SettingsPasswordChangeHandler instance) {
    // The provider is queried here rather than in the constructor, so the interactor is resolved
    // at injection time.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(SettingsPasswordChangeHandler instance,
      ICurrentUserInteractor interactor) {
    instance.interactor = interactor;
  }
}

/*
 * Gives a SettingsPresenter its CurrentUserInteractor. injectMembers reads the single stored
 * provider and hands the value to a static setter that assigns the presenter's field.
 */
package ru.synetix.mobile.view.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.CurrentUserInteractor;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  private final Provider<CurrentUserInteractor> currentUserInteractorProvider;

  public SettingsPresenter_MembersInjector(
      Provider<CurrentUserInteractor> currentUserInteractorProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  public static MembersInjector<SettingsPresenter> create(
      Provider<CurrentUserInteractor> currentUserInteractorProvider) {
    return new SettingsPresenter_MembersInjector(currentUserInteractorProvider);
  }

  /**
   * get() runs on every injection; sharing depends on the binding's scope.
   */
  @Override
  public void injectMembers(SettingsPresenter instance) {
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  public static void injectCurrentUserInteractor(SettingsPresenter instance,
      CurrentUserInteractor currentUserInteractor) {
    // A direct write, so the presenter's field must be visible in this package.
    instance.currentUserInteractor = currentUserInteractor;
  }
}

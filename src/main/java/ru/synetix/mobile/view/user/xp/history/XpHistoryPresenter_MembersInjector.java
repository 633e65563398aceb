/*
 * Sets the currentUserRepository field on an existing XpHistoryPresenter, taking the value from a
 * Provider stored at construction; injectMembers fetches it and passes it to the static setter,
 * which callers can also use with their own value.
 */
package ru.synetix.mobile.view.user.xp.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;

public final class XpHistoryPresenter_MembersInjector implements MembersInjector<XpHistoryPresenter> {
  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public XpHistoryPresenter_MembersInjector(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<XpHistoryPresenter> create(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new XpHistoryPresenter_MembersInjector(currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(XpHistoryPresenter instance) {
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectCurrentUserRepository(XpHistoryPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    // Plain field write: the field must be reachable from this package, and a null value is stored
    // as is.
    instance.currentUserRepository = currentUserRepository;
  }
}

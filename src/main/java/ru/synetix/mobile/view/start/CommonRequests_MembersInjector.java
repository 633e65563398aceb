/*
 * Fills the current-user and league repository fields of an already-constructed CommonRequests
 * object, drawing one value from each of its two providers per injectMembers call.
 * MainActivity_MembersInjector in this package receives a CommonRequests through a provider of its
 * own. The two static setters can also be used separately to set one repository without the other.
 */
package ru.synetix.mobile.view.start;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;

public final class CommonRequests_MembersInjector implements MembersInjector<CommonRequests> {
  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  public CommonRequests_MembersInjector(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.leagueRepositoryProvider = leagueRepositoryProvider;
  }

  public static MembersInjector<CommonRequests> create(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    return new CommonRequests_MembersInjector(currentUserRepositoryProvider, leagueRepositoryProvider);
  }

  @Override
  public void injectMembers(CommonRequests instance) {
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
    // This is assigned after the current-user repository, so if that first get() throws, the
    // league field is left untouched.
    injectLeagueRepository(instance, leagueRepositoryProvider.get());
  }

  public static void injectCurrentUserRepository(CommonRequests instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }

  public static void injectLeagueRepository(CommonRequests instance,
      ILeagueRepository leagueRepository) {
    // This is a direct write to a field visible within this package, and a null repository is
    // stored unchanged.
    instance.leagueRepository = leagueRepository;
  }
}

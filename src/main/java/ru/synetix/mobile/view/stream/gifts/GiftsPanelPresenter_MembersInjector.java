/*
 * Dagger members injector for `GiftsPanelPresenter`. It holds providers for the current-user, gift
 * and league repositories. `injectMembers` asks each provider once per call and writes the results
 * into the presenter's fields in that order. The static `inject*` helpers do the individual
 * assignments, and `create` builds the injector from the three providers.
 */
package ru.synetix.mobile.view.stream.gifts;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IGiftRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;

public final class GiftsPanelPresenter_MembersInjector implements MembersInjector<GiftsPanelPresenter> {
  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<IGiftRepository> giftRepositoryProvider;

  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  public GiftsPanelPresenter_MembersInjector(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IGiftRepository> giftRepositoryProvider,
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.giftRepositoryProvider = giftRepositoryProvider;
    this.leagueRepositoryProvider = leagueRepositoryProvider;
  }

  public static MembersInjector<GiftsPanelPresenter> create(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IGiftRepository> giftRepositoryProvider,
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    return new GiftsPanelPresenter_MembersInjector(currentUserRepositoryProvider, giftRepositoryProvider, leagueRepositoryProvider);
  }

  @Override
  public void injectMembers(GiftsPanelPresenter instance) {
    // Every call to `injectMembers` fetches fresh values from the providers; whether the
    // repository instances are shared depends on the provider's scope.
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
    injectGiftRepository(instance, giftRepositoryProvider.get());
    injectLeagueRepository(instance, leagueRepositoryProvider.get());
  }

  public static void injectCurrentUserRepository(GiftsPanelPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    // Direct field assignment, so these presenter fields must be non-private and reachable from
    // this package.
    instance.currentUserRepository = currentUserRepository;
  }

  public static void injectGiftRepository(GiftsPanelPresenter instance,
      IGiftRepository giftRepository) {
    instance.giftRepository = giftRepository;
  }

  public static void injectLeagueRepository(GiftsPanelPresenter instance,
      ILeagueRepository leagueRepository) {
    instance.leagueRepository = leagueRepository;
  }
}

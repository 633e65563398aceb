/*
 * Supplies a BroadcastDisplayPresenter with a broadcast repository, the current-channel
 * repository, a league repository and a BroadcastDisplayManager. Each dependency comes through a
 * Dagger Provider, which is stored by the constructor or by the static create factory.
 * injectMembers draws one value from each provider and hands it to a matching static setter. That
 * setter assigns the presenter's field directly, so those fields must not be private and must be
 * reachable from this package.
 */
package ru.synetix.mobile.view.broadcast_display;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.CurrentChannelRepository;
import ru.synetix.mobile.storage.repository.IBroadcastRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;
import ru.synetix.mobile.storage.service.broadcast.display.BroadcastDisplayManager;

public final class BroadcastDisplayPresenter_MembersInjector implements MembersInjector<BroadcastDisplayPresenter> {
  private final Provider<IBroadcastRepository> broadcastRepoProvider;

  private final Provider<CurrentChannelRepository> currentChannelRepositoryProvider;

  private final Provider<ILeagueRepository> leagueRepoProvider;

  private final Provider<BroadcastDisplayManager> broadcastDisplayProvider;

  public BroadcastDisplayPresenter_MembersInjector(
      Provider<IBroadcastRepository> broadcastRepoProvider,
      Provider<CurrentChannelRepository> currentChannelRepositoryProvider,
      Provider<ILeagueRepository> leagueRepoProvider,
      Provider<BroadcastDisplayManager> broadcastDisplayProvider) {
    this.broadcastRepoProvider = broadcastRepoProvider;
    this.currentChannelRepositoryProvider = currentChannelRepositoryProvider;
    this.leagueRepoProvider = leagueRepoProvider;
    this.broadcastDisplayProvider = broadcastDisplayProvider;
  }

  public static MembersInjector<BroadcastDisplayPresenter> create(
      Provider<IBroadcastRepository> broadcastRepoProvider,
      Provider<CurrentChannelRepository> currentChannelRepositoryProvider,
      Provider<ILeagueRepository> leagueRepoProvider,
      Provider<BroadcastDisplayManager> broadcastDisplayProvider) {
    return new BroadcastDisplayPresenter_MembersInjector(broadcastRepoProvider, currentChannelRepositoryProvider, leagueRepoProvider, broadcastDisplayProvider);
  }

  @Override
  public void injectMembers(BroadcastDisplayPresenter instance) {
    // The fields are set one after another in this fixed order. If a provider's get throws, the
    // fields assigned before it keep their new values and the later ones stay as they were.
    injectBroadcastRepo(instance, broadcastRepoProvider.get());
    injectCurrentChannelRepository(instance, currentChannelRepositoryProvider.get());
    injectLeagueRepo(instance, leagueRepoProvider.get());
    injectBroadcastDisplay(instance, broadcastDisplayProvider.get());
  }

  /**
   * These static setters need no injector instance. Each assigns exactly one field and never
   * touches the providers, so a single dependency can be set on its own.
   */
  public static void injectBroadcastRepo(BroadcastDisplayPresenter instance,
      IBroadcastRepository broadcastRepo) {
    instance.broadcastRepo = broadcastRepo;
  }

  public static void injectCurrentChannelRepository(BroadcastDisplayPresenter instance,
      CurrentChannelRepository currentChannelRepository) {
    instance.currentChannelRepository = currentChannelRepository;
  }

  public static void injectLeagueRepo(BroadcastDisplayPresenter instance,
      ILeagueRepository leagueRepo) {
    instance.leagueRepo = leagueRepo;
  }

  public static void injectBroadcastDisplay(BroadcastDisplayPresenter instance,
      BroadcastDisplayManager broadcastDisplay) {
    instance.broadcastDisplay = broadcastDisplay;
  }
}

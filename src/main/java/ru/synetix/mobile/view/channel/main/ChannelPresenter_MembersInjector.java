/*
 * Populates six repository fields of a ChannelPresenter: channel, current user, stream,
 * ICLRepository, clip and league. Each repository arrives through its own Provider, captured by
 * the constructor or by create. injectMembers calls get on every provider once and passes the
 * result to the matching static setter. The setters only assign the field, so they can also be
 * called one by one, for example to place test doubles into a presenter.
 */
package ru.synetix.mobile.view.channel.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICLRepository;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IClipRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelPresenter_MembersInjector implements MembersInjector<ChannelPresenter> {
  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<IStreamRepository> streamRepositoryProvider;

  private final Provider<ICLRepository> clRepositoryProvider;

  private final Provider<IClipRepository> clipRepoProvider;

  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  // All six arguments are stored without checks, so a null provider fails only later, when
  // injectMembers calls get on it.
  public ChannelPresenter_MembersInjector(Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<ICLRepository> clRepositoryProvider, Provider<IClipRepository> clipRepoProvider,
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.clRepositoryProvider = clRepositoryProvider;
    this.clipRepoProvider = clipRepoProvider;
    this.leagueRepositoryProvider = leagueRepositoryProvider;
  }

  public static MembersInjector<ChannelPresenter> create(
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<ICLRepository> clRepositoryProvider, Provider<IClipRepository> clipRepoProvider,
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    return new ChannelPresenter_MembersInjector(channelRepositoryProvider, currentUserRepositoryProvider, streamRepositoryProvider, clRepositoryProvider, clipRepoProvider, leagueRepositoryProvider);
  }

  @Override
  public void injectMembers(ChannelPresenter instance) {
    // Each get happens during injection, so a provider that throws leaves the earlier fields
    // already assigned and the later ones untouched.
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
    injectStreamRepository(instance, streamRepositoryProvider.get());
    injectClRepository(instance, clRepositoryProvider.get());
    injectClipRepo(instance, clipRepoProvider.get());
    injectLeagueRepository(instance, leagueRepositoryProvider.get());
  }

  public static void injectChannelRepository(ChannelPresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectCurrentUserRepository(ChannelPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }

  public static void injectStreamRepository(ChannelPresenter instance,
      IStreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }

  // Writes the clRepository field directly, so that field must be visible to this package, as
  // every target field here is.
  public static void injectClRepository(ChannelPresenter instance, ICLRepository clRepository) {
    instance.clRepository = clRepository;
  }

  // Named after the field clipRepo rather than the type, matching the other setters, which each
  // follow their target field's name.
  public static void injectClipRepo(ChannelPresenter instance, IClipRepository clipRepo) {
    instance.clipRepo = clipRepo;
  }

  public static void injectLeagueRepository(ChannelPresenter instance,
      ILeagueRepository leagueRepository) {
    // Last of the six assignments; after it, injectMembers has filled every repository field the
    // presenter receives here.
    instance.leagueRepository = leagueRepository;
  }
}

/*
 * Builds SearchInteractor objects from two providers, one of stream repositories and one of
 * channel repositories. get asks the stream provider first, then the channel provider, and passes
 * both to newInstance. newInstance constructs a new interactor on each call.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class SearchInteractor_Factory implements Factory<SearchInteractor> {
  private final Provider<IStreamRepository> streamRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  public SearchInteractor_Factory(Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public SearchInteractor get() {
    return newInstance(streamRepositoryProvider.get(), channelRepositoryProvider.get());
  }

  /**
   * Parameter order is stream then channel here, in the constructor and in newInstance. The
   * provider types are distinct, so a call with them swapped fails to compile.
   */
  public static SearchInteractor_Factory create(
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new SearchInteractor_Factory(streamRepositoryProvider, channelRepositoryProvider);
  }

  public static SearchInteractor newInstance(IStreamRepository streamRepository,
      IChannelRepository channelRepository) {
    return new SearchInteractor(streamRepository, channelRepository);
  }
}

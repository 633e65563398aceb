/*
 * Builds ChannelInteractor objects from a stored IChannelRepository provider. get pulls a
 * repository on each call and hands it to newInstance, which always constructs a new interactor.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;

public final class ChannelInteractor_Factory implements Factory<ChannelInteractor> {
  private final Provider<IChannelRepository> channelRepositoryProvider;

  public ChannelInteractor_Factory(Provider<IChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public ChannelInteractor get() {
    return newInstance(channelRepositoryProvider.get());
  }

  public static ChannelInteractor_Factory create(
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new ChannelInteractor_Factory(channelRepositoryProvider);
  }

  /**
   * Usable without the factory when a repository is already at hand; the argument is passed
   * through to the constructor unchanged.
   */
  public static ChannelInteractor newInstance(IChannelRepository channelRepository) {
    return new ChannelInteractor(channelRepository);
  }
}

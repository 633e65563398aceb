/*
 * Builds UserInteractor objects from a user repository provider and a channel repository provider,
 * both stored at construction. Each get call requests one repository from each, user first, and
 * hands them to newInstance, which constructs a new interactor.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IUserRepository;

public final class UserInteractor_Factory implements Factory<UserInteractor> {
  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  public UserInteractor_Factory(Provider<IUserRepository> userRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public UserInteractor get() {
    return newInstance(userRepositoryProvider.get(), channelRepositoryProvider.get());
  }

  public static UserInteractor_Factory create(Provider<IUserRepository> userRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new UserInteractor_Factory(userRepositoryProvider, channelRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories. The order, user then channel,
   * matches the constructor, create and get.
   */
  public static UserInteractor newInstance(IUserRepository userRepository,
      IChannelRepository channelRepository) {
    return new UserInteractor(userRepository, channelRepository);
  }
}

/*
 * Builds an IChannelInteractor from ChannelModule using a channel repository. get() resolves the
 * repository provider, then the static provideChannelInteractor calls the module and null-checks
 * the result; the static method can also be called with a repository already in hand.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IChannelInteractor;
import ru.synetix.mobile.storage.repository.IChannelRepository;

public final class ChannelModule_ProvideChannelInteractorFactory implements Factory<IChannelInteractor> {
  private final ChannelModule module;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  public ChannelModule_ProvideChannelInteractorFactory(ChannelModule module,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public IChannelInteractor get() {
    // The provider is resolved inside get() rather than in the constructor, so a repository is
    // obtained only when an interactor is actually requested.
    return provideChannelInteractor(module, channelRepositoryProvider.get());
  }

  public static ChannelModule_ProvideChannelInteractorFactory create(ChannelModule module,
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new ChannelModule_ProvideChannelInteractorFactory(module, channelRepositoryProvider);
  }

  public static IChannelInteractor provideChannelInteractor(ChannelModule instance,
      IChannelRepository channelRepository) {
    return Preconditions.checkNotNull(instance.provideChannelInteractor(channelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

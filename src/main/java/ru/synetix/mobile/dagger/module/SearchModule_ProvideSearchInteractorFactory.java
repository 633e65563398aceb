/*
 * Assembles the ISearchInteractor from an IStreamRepository and an IChannelRepository, each taken
 * from its own provider and passed to SearchModule.provideSearchInteractor. get() resolves both
 * repositories and delegates to the static provideSearchInteractor, which rejects a null result.
 * create() accepts the module and the two providers in the constructor's order.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ISearchInteractor;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class SearchModule_ProvideSearchInteractorFactory implements Factory<ISearchInteractor> {
  private final SearchModule module;

  private final Provider<IStreamRepository> streamRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  public SearchModule_ProvideSearchInteractorFactory(SearchModule module,
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.module = module;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public ISearchInteractor get() {
    // The stream repository is fetched before the channel repository because arguments evaluate
    // left to right, and both providers are queried on every call.
    return provideSearchInteractor(module, streamRepositoryProvider.get(), channelRepositoryProvider.get());
  }

  public static SearchModule_ProvideSearchInteractorFactory create(SearchModule module,
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new SearchModule_ProvideSearchInteractorFactory(module, streamRepositoryProvider, channelRepositoryProvider);
  }

  public static ISearchInteractor provideSearchInteractor(SearchModule module,
      IStreamRepository streamRepository, IChannelRepository channelRepository) {
    // A null from the module raises NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(module.provideSearchInteractor(streamRepository, channelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

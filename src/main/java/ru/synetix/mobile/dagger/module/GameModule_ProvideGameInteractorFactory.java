/*
 * Assembles the game interactor from a game repository and a stream repository. Both are fetched
 * from their providers on every get() and handed to GameModule.provideGameInteractor, whose result
 * must be non-null. The class holds only its three final references and caches neither the
 * repositories nor the interactor.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IGameInteractor;
import ru.synetix.mobile.storage.repository.IGameRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class GameModule_ProvideGameInteractorFactory implements Factory<IGameInteractor> {
  private final GameModule module;

  private final Provider<IGameRepository> gameRepositoryProvider;

  private final Provider<IStreamRepository> streamRepositoryProvider;

  public GameModule_ProvideGameInteractorFactory(GameModule module,
      Provider<IGameRepository> gameRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider) {
    this.module = module;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public IGameInteractor get() {
    // Java evaluates arguments left to right, so the game repository is obtained before the stream
    // repository. If either provider throws, the module method is never called.
    return provideGameInteractor(module, gameRepositoryProvider.get(), streamRepositoryProvider.get());
  }

  public static GameModule_ProvideGameInteractorFactory create(GameModule module,
      Provider<IGameRepository> gameRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider) {
    return new GameModule_ProvideGameInteractorFactory(module, gameRepositoryProvider, streamRepositoryProvider);
  }

  /**
   * Takes repositories that are already resolved, so callers can supply their own instances. Only
   * the returned interactor is null-checked.
   */
  public static IGameInteractor provideGameInteractor(GameModule instance,
      IGameRepository gameRepository, IStreamRepository streamRepository) {
    return Preconditions.checkNotNull(instance.provideGameInteractor(gameRepository, streamRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

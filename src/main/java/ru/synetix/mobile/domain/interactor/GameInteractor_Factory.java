/*
 * Builds GameInteractor objects from a game repository provider and a stream repository provider.
 * Both are stored at construction. Each get call asks each provider for one repository, game
 * first, and passes them to newInstance, which constructs a new interactor.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IGameRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class GameInteractor_Factory implements Factory<GameInteractor> {
  private final Provider<IGameRepository> gameRepositoryProvider;

  private final Provider<IStreamRepository> streamRepositoryProvider;

  public GameInteractor_Factory(Provider<IGameRepository> gameRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public GameInteractor get() {
    return newInstance(gameRepositoryProvider.get(), streamRepositoryProvider.get());
  }

  public static GameInteractor_Factory create(Provider<IGameRepository> gameRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider) {
    return new GameInteractor_Factory(gameRepositoryProvider, streamRepositoryProvider);
  }

  /**
   * Takes the game repository before the stream repository, matching the order in which get
   * supplies them. The two parameter types differ, so a call with them swapped will not compile.
   */
  public static GameInteractor newInstance(IGameRepository gameRepository,
      IStreamRepository streamRepository) {
    return new GameInteractor(gameRepository, streamRepository);
  }
}

/*
 * Gives a GamePresenter its IGameInteractor. The Provider is stored at construction and queried
 * once on each injectMembers call, and injectGameInteractor writes the result straight into the
 * presenter's field.
 */
package ru.synetix.mobile.view.game.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IGameInteractor;

public final class GamePresenter_MembersInjector implements MembersInjector<GamePresenter> {
  private final Provider<IGameInteractor> gameInteractorProvider;

  public GamePresenter_MembersInjector(Provider<IGameInteractor> gameInteractorProvider) {
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<GamePresenter> create(
      Provider<IGameInteractor> gameInteractorProvider) {
    return new GamePresenter_MembersInjector(gameInteractorProvider);
  }

  @Override
  public void injectMembers(GamePresenter instance) {
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  /**
   * Can be called without a Provider to set the field, and it does no null check.
   */
  public static void injectGameInteractor(GamePresenter instance,
      IGameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }
}

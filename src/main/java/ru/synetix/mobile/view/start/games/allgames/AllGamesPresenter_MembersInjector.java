/*
 * Gives an AllGamesPresenter its game interactor. Each injectMembers call takes one
 * IGameInteractor from the stored provider and writes it into the presenter's gameInteractor field
 * through the static helper. Other code can call that helper directly with an interactor it
 * already holds.
 */
package ru.synetix.mobile.view.start.games.allgames;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IGameInteractor;

public final class AllGamesPresenter_MembersInjector implements MembersInjector<AllGamesPresenter> {
  private final Provider<IGameInteractor> gameInteractorProvider;

  public AllGamesPresenter_MembersInjector(Provider<IGameInteractor> gameInteractorProvider) {
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<AllGamesPresenter> create(
      Provider<IGameInteractor> gameInteractorProvider) {
    return new AllGamesPresenter_MembersInjector(gameInteractorProvider);
  }

  @Override
  public void injectMembers(AllGamesPresenter instance) {
    // get() is called on every injection, so whether presenters share one interactor depends on
    // how the provider is scoped.
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  public static void injectGameInteractor(AllGamesPresenter instance,
      IGameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }
}

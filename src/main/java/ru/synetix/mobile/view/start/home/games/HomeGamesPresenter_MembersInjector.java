/*
 * Fills the gameInteractor field of a HomeGamesPresenter that already exists. injectMembers takes
 * one value from the Provider on each call and hands it to the static injectGameInteractor, which
 * can also be called directly with a value the caller already holds.
 */
package ru.synetix.mobile.view.start.home.games;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IGameInteractor;

public final class HomeGamesPresenter_MembersInjector implements MembersInjector<HomeGamesPresenter> {
  private final Provider<IGameInteractor> gameInteractorProvider;

  public HomeGamesPresenter_MembersInjector(Provider<IGameInteractor> gameInteractorProvider) {
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<HomeGamesPresenter> create(
      Provider<IGameInteractor> gameInteractorProvider) {
    return new HomeGamesPresenter_MembersInjector(gameInteractorProvider);
  }

  @Override
  public void injectMembers(HomeGamesPresenter instance) {
    // The provider is asked once per call, so the presenter gets whatever it returns at that
    // moment.
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  public static void injectGameInteractor(HomeGamesPresenter instance,
      IGameInteractor gameInteractor) {
    // The field is written directly, so it must be visible from this package.
    instance.gameInteractor = gameInteractor;
  }
}

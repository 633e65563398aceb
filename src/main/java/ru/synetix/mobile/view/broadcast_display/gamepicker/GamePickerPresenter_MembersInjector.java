/*
 * Gives a GamePickerPresenter its IGameInteractor. injectMembers takes one value from the Provider
 * held since construction and passes it to the static injectGameInteractor, which assigns the
 * presenter's gameInteractor field directly. Every call asks the provider again, so repeated
 * injection may yield another interactor.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IGameInteractor;

public final class GamePickerPresenter_MembersInjector implements MembersInjector<GamePickerPresenter> {
  private final Provider<IGameInteractor> gameInteractorProvider;

  public GamePickerPresenter_MembersInjector(Provider<IGameInteractor> gameInteractorProvider) {
    this.gameInteractorProvider = gameInteractorProvider;
  }

  public static MembersInjector<GamePickerPresenter> create(
      Provider<IGameInteractor> gameInteractorProvider) {
    return new GamePickerPresenter_MembersInjector(gameInteractorProvider);
  }

  @Override
  public void injectMembers(GamePickerPresenter instance) {
    injectGameInteractor(instance, gameInteractorProvider.get());
  }

  public static void injectGameInteractor(GamePickerPresenter instance,
      IGameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }
}

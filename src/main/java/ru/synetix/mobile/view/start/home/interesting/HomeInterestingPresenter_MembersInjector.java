/*
 * Fills the stream interactor field of a HomeInterestingPresenter that already exists. create and
 * the constructor only store the provider, and each injectMembers call asks that provider for a
 * fresh value and writes it through injectStreamInteractor.
 */
package ru.synetix.mobile.view.start.home.interesting;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IStreamInteractor;

public final class HomeInterestingPresenter_MembersInjector implements MembersInjector<HomeInterestingPresenter> {
  private final Provider<IStreamInteractor> streamInteractorProvider;

  public HomeInterestingPresenter_MembersInjector(
      Provider<IStreamInteractor> streamInteractorProvider) {
    this.streamInteractorProvider = streamInteractorProvider;
  }

  public static MembersInjector<HomeInterestingPresenter> create(
      Provider<IStreamInteractor> streamInteractorProvider) {
    return new HomeInterestingPresenter_MembersInjector(streamInteractorProvider);
  }

  @Override
  public void injectMembers(HomeInterestingPresenter instance) {
    // The provider is read at injection time, not at construction, so each injected presenter gets
    // whatever instance the provider hands out for that call.
    injectStreamInteractor(instance, streamInteractorProvider.get());
  }

  public static void injectStreamInteractor(HomeInterestingPresenter instance,
      IStreamInteractor streamInteractor) {
    // This is a direct field write with no null check, so the field must be reachable from this
    // package.
    instance.streamInteractor = streamInteractor;
  }
}

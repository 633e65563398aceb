/*
 * Lets Dagger fill the streamInteractor field of a HomePromotedPresenter. injectMembers asks the
 * provider for a value on each call and passes it to the static injectStreamInteractor, which
 * assigns the field directly, so that field must stay visible to this package.
 */
package ru.synetix.mobile.view.start.home.promoted;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IStreamInteractor;

public final class HomePromotedPresenter_MembersInjector implements MembersInjector<HomePromotedPresenter> {
  private final Provider<IStreamInteractor> streamInteractorProvider;

  public HomePromotedPresenter_MembersInjector(Provider<IStreamInteractor> streamInteractorProvider) {
    this.streamInteractorProvider = streamInteractorProvider;
  }

  public static MembersInjector<HomePromotedPresenter> create(
      Provider<IStreamInteractor> streamInteractorProvider) {
    return new HomePromotedPresenter_MembersInjector(streamInteractorProvider);
  }

  @Override
  public void injectMembers(HomePromotedPresenter instance) {
    injectStreamInteractor(instance, streamInteractorProvider.get());
  }

  public static void injectStreamInteractor(HomePromotedPresenter instance,
      IStreamInteractor streamInteractor) {
    instance.streamInteractor = streamInteractor;
  }
}

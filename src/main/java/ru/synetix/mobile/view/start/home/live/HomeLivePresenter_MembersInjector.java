/*
 * Sets the stream interactor of an existing HomeLivePresenter, asking the held provider for a
 * value on every injectMembers call. The static injectStreamInteractor writes a given value
 * directly.
 */
package ru.synetix.mobile.view.start.home.live;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IStreamInteractor;

public final class HomeLivePresenter_MembersInjector implements MembersInjector<HomeLivePresenter> {
  private final Provider<IStreamInteractor> streamInteractorProvider;

  public HomeLivePresenter_MembersInjector(Provider<IStreamInteractor> streamInteractorProvider) {
    this.streamInteractorProvider = streamInteractorProvider;
  }

  public static MembersInjector<HomeLivePresenter> create(
      Provider<IStreamInteractor> streamInteractorProvider) {
    return new HomeLivePresenter_MembersInjector(streamInteractorProvider);
  }

  @Override
  public void injectMembers(HomeLivePresenter instance) {
    injectStreamInteractor(instance, streamInteractorProvider.get());
  }

  public static void injectStreamInteractor(HomeLivePresenter instance,
      IStreamInteractor streamInteractor) {
    // This is a direct field write without a null check, so the field must be visible from this
    // package.
    instance.streamInteractor = streamInteractor;
  }
}

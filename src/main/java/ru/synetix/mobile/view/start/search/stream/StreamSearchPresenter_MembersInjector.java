/*
 * Fills the searchInteractor field of a StreamSearchPresenter when Dagger injects it, using the
 * one provider given to create or to the constructor.
 */
package ru.synetix.mobile.view.start.search.stream;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ISearchInteractor;

public final class StreamSearchPresenter_MembersInjector implements MembersInjector<StreamSearchPresenter> {
  private final Provider<ISearchInteractor> searchInteractorProvider;

  public StreamSearchPresenter_MembersInjector(
      Provider<ISearchInteractor> searchInteractorProvider) {
    this.searchInteractorProvider = searchInteractorProvider;
  }

  public static MembersInjector<StreamSearchPresenter> create(
      Provider<ISearchInteractor> searchInteractorProvider) {
    return new StreamSearchPresenter_MembersInjector(searchInteractorProvider);
  }

  @Override
  public void injectMembers(StreamSearchPresenter instance) {
    // The provider is asked anew on each call. With an unscoped binding each presenter gets its
    // own interactor; with a scoped one, presenters share it.
    injectSearchInteractor(instance, searchInteractorProvider.get());
  }

  public static void injectSearchInteractor(StreamSearchPresenter instance,
      ISearchInteractor searchInteractor) {
    instance.searchInteractor = searchInteractor;
  }
}

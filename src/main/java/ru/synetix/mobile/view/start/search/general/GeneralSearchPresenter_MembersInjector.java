/*
 * Sets the search interactor on a GeneralSearchPresenter for Dagger. A single provider is stored
 * at construction, and injectMembers passes its current value to the static setter, which writes
 * the presenter's searchInteractor field.
 */
package ru.synetix.mobile.view.start.search.general;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ISearchInteractor;

public final class GeneralSearchPresenter_MembersInjector implements MembersInjector<GeneralSearchPresenter> {
  private final Provider<ISearchInteractor> searchInteractorProvider;

  public GeneralSearchPresenter_MembersInjector(
      Provider<ISearchInteractor> searchInteractorProvider) {
    this.searchInteractorProvider = searchInteractorProvider;
  }

  public static MembersInjector<GeneralSearchPresenter> create(
      Provider<ISearchInteractor> searchInteractorProvider) {
    return new GeneralSearchPresenter_MembersInjector(searchInteractorProvider);
  }

  @Override
  public void injectMembers(GeneralSearchPresenter instance) {
    // Goes through the static setter rather than writing the field inline, so Dagger and any
    // direct caller set the field in the same single place.
    injectSearchInteractor(instance, searchInteractorProvider.get());
  }

  public static void injectSearchInteractor(GeneralSearchPresenter instance,
      ISearchInteractor searchInteractor) {
    instance.searchInteractor = searchInteractor;
  }
}

/*
 * Fills the search interactor and current-channel interactor fields of a ChannelSearchPresenter
 * for Dagger. The injector holds two providers from construction. injectMembers pulls one value
 * from each and hands it to the matching static setter. Those setters are public, so they can also
 * be called directly with a ready object.
 */
package ru.synetix.mobile.view.start.search.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor;
import ru.synetix.mobile.domain.interactor.ISearchInteractor;

public final class ChannelSearchPresenter_MembersInjector implements MembersInjector<ChannelSearchPresenter> {
  private final Provider<ISearchInteractor> searchInteractorProvider;

  private final Provider<ICurrentChannelInteractor> currentChannelInteractorProvider;

  public ChannelSearchPresenter_MembersInjector(
      Provider<ISearchInteractor> searchInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider) {
    this.searchInteractorProvider = searchInteractorProvider;
    this.currentChannelInteractorProvider = currentChannelInteractorProvider;
  }

  public static MembersInjector<ChannelSearchPresenter> create(
      Provider<ISearchInteractor> searchInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider) {
    return new ChannelSearchPresenter_MembersInjector(searchInteractorProvider, currentChannelInteractorProvider);
  }

  @Override
  public void injectMembers(ChannelSearchPresenter instance) {
    // The two fields are set one after the other with no check between them, so if a provider
    // throws, the presenter keeps only the fields set before it. Neither setter checks for null,
    // so a null from a provider is stored as is.
    injectSearchInteractor(instance, searchInteractorProvider.get());
    injectCurrentChannelInteractor(instance, currentChannelInteractorProvider.get());
  }

  public static void injectSearchInteractor(ChannelSearchPresenter instance,
      ISearchInteractor searchInteractor) {
    instance.searchInteractor = searchInteractor;
  }

  public static void injectCurrentChannelInteractor(ChannelSearchPresenter instance,
      ICurrentChannelInteractor currentChannelInteractor) {
    instance.currentChannelInteractor = currentChannelInteractor;
  }
}

/*
 * Assigns the current-user and current-channel interactors to a CurrentFollowedChannelsPresenter
 * that already exists. The injector holds one Provider per field, set once in the constructor and
 * never changed. injectMembers draws a value from each provider and passes it to the matching
 * static setter. Each setter can also be called on its own to put a chosen object in place.
 */
package ru.synetix.mobile.view.user.followed.current;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class CurrentFollowedChannelsPresenter_MembersInjector implements MembersInjector<CurrentFollowedChannelsPresenter> {
  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  private final Provider<ICurrentChannelInteractor> currentChannelInteractorProvider;

  public CurrentFollowedChannelsPresenter_MembersInjector(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
    this.currentChannelInteractorProvider = currentChannelInteractorProvider;
  }

  public static MembersInjector<CurrentFollowedChannelsPresenter> create(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider) {
    return new CurrentFollowedChannelsPresenter_MembersInjector(currentUserInteractorProvider, currentChannelInteractorProvider);
  }

  @Override
  public void injectMembers(CurrentFollowedChannelsPresenter instance) {
    // The user interactor is written before the channel one, so if the second provider's get
    // throws, the presenter is left with only the first field set.
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
    injectCurrentChannelInteractor(instance, currentChannelInteractorProvider.get());
  }

  public static void injectCurrentUserInteractor(CurrentFollowedChannelsPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }

  public static void injectCurrentChannelInteractor(CurrentFollowedChannelsPresenter instance,
      ICurrentChannelInteractor currentChannelInteractor) {
    instance.currentChannelInteractor = currentChannelInteractor;
  }
}

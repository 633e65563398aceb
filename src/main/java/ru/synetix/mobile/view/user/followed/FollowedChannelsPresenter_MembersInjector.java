/*
 * Fills the two interactor fields of an already constructed FollowedChannelsPresenter from Dagger
 * providers. The constructor or create stores the providers. Each injectMembers call then asks
 * every provider for a value and hands it to a static setter that writes the field directly, so
 * those fields must be non-private and reachable from this package.
 */
package ru.synetix.mobile.view.user.followed;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor;
import ru.synetix.mobile.domain.interactor.IUserInteractor;

public final class FollowedChannelsPresenter_MembersInjector implements MembersInjector<FollowedChannelsPresenter> {
  private final Provider<IUserInteractor> userInteractorProvider;

  private final Provider<ICurrentChannelInteractor> currentChannelInteractorProvider;

  public FollowedChannelsPresenter_MembersInjector(
      Provider<IUserInteractor> userInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.currentChannelInteractorProvider = currentChannelInteractorProvider;
  }

  public static MembersInjector<FollowedChannelsPresenter> create(
      Provider<IUserInteractor> userInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider) {
    return new FollowedChannelsPresenter_MembersInjector(userInteractorProvider, currentChannelInteractorProvider);
  }

  @Override
  public void injectMembers(FollowedChannelsPresenter instance) {
    // Each call asks the provider afresh, and whether the same object comes back depends on how
    // the provider is bound. If this get throws, neither field is set.
    injectUserInteractor(instance, userInteractorProvider.get());
    injectCurrentChannelInteractor(instance, currentChannelInteractorProvider.get());
  }

  public static void injectUserInteractor(FollowedChannelsPresenter instance,
      IUserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectCurrentChannelInteractor(FollowedChannelsPresenter instance,
      ICurrentChannelInteractor currentChannelInteractor) {
    instance.currentChannelInteractor = currentChannelInteractor;
  }
}

/*
 * Sets the channel interactor and the current-user interactor on an AmazingPresenter from two
 * Dagger providers captured at construction. create is a factory wrapper around the constructor.
 * injectMembers fetches one value per provider and routes it through the matching static injector,
 * which assigns the presenter's field directly with no null check.
 */
package ru.synetix.mobile.view.common.component.amazing;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IChannelInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class AmazingPresenter_MembersInjector implements MembersInjector<AmazingPresenter> {
  private final Provider<IChannelInteractor> channelInteractorProvider;

  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  public AmazingPresenter_MembersInjector(Provider<IChannelInteractor> channelInteractorProvider,
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    this.channelInteractorProvider = channelInteractorProvider;
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  public static MembersInjector<AmazingPresenter> create(
      Provider<IChannelInteractor> channelInteractorProvider,
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    return new AmazingPresenter_MembersInjector(channelInteractorProvider, currentUserInteractorProvider);
  }

  @Override
  public void injectMembers(AmazingPresenter instance) {
    injectChannelInteractor(instance, channelInteractorProvider.get());
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  /**
   * Overwrites any value already present, and passing null clears the field.
   */
  public static void injectChannelInteractor(AmazingPresenter instance,
      IChannelInteractor channelInteractor) {
    instance.channelInteractor = channelInteractor;
  }

  public static void injectCurrentUserInteractor(AmazingPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }
}

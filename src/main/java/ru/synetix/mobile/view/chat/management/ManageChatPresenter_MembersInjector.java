/*
 * Supplies a ManageChatPresenter with its channel and current-user interactors for Dagger. The
 * injector keeps one Provider per dependency, and injectMembers asks each one for a value and
 * stores it in the presenter's matching field through the two static inject methods. Both fields
 * are set only once injectMembers returns, so presenter code that reads them relies on this call
 * having already run.
 */
package ru.synetix.mobile.view.chat.management;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IChannelInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;

public final class ManageChatPresenter_MembersInjector implements MembersInjector<ManageChatPresenter> {
  private final Provider<IChannelInteractor> channelInteractorProvider;

  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  public ManageChatPresenter_MembersInjector(
      Provider<IChannelInteractor> channelInteractorProvider,
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    this.channelInteractorProvider = channelInteractorProvider;
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  public static MembersInjector<ManageChatPresenter> create(
      Provider<IChannelInteractor> channelInteractorProvider,
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    return new ManageChatPresenter_MembersInjector(channelInteractorProvider, currentUserInteractorProvider);
  }

  @Override
  public void injectMembers(ManageChatPresenter instance) {
    // The channel interactor is set before the current-user interactor, and each provider is asked
    // for a value once per call.
    injectChannelInteractor(instance, channelInteractorProvider.get());
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  public static void injectChannelInteractor(ManageChatPresenter instance,
      IChannelInteractor channelInteractor) {
    instance.channelInteractor = channelInteractor;
  }

  public static void injectCurrentUserInteractor(ManageChatPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }
}

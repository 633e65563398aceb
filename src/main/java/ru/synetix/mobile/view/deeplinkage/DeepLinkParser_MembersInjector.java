/*
 * Fills the five interactor fields of a DeepLinkParser from javax.inject Providers. The
 * constructor or create captures the providers. injectMembers then asks each one for a value and
 * hands it to a static inject method that writes the matching field directly. The static methods
 * can also be called alone to set a single field without any Provider.
 */
package ru.synetix.mobile.view.deeplinkage;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IChannelInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;
import ru.synetix.mobile.domain.interactor.IGameInteractor;
import ru.synetix.mobile.domain.interactor.IStreamInteractor;

public final class DeepLinkParser_MembersInjector implements MembersInjector<DeepLinkParser> {
  /**
   * The providers are held rather than their values, so each injectMembers call asks them again.
   * Whether that yields a fresh or a shared interactor depends on how the Provider is bound.
   */
  private final Provider<IStreamInteractor> streamInteractorProvider;

  private final Provider<ICurrentChannelInteractor> currentChannelInteractorProvider;

  private final Provider<IChannelInteractor> channelInteractorProvider;

  private final Provider<IGameInteractor> gameInteractorProvider;

  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  public DeepLinkParser_MembersInjector(
      Provider<IStreamInteractor> streamInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider,
      Provider<IChannelInteractor> channelInteractorProvider,
      Provider<IGameInteractor> gameInteractorProvider,
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    this.streamInteractorProvider = streamInteractorProvider;
    this.currentChannelInteractorProvider = currentChannelInteractorProvider;
    this.channelInteractorProvider = channelInteractorProvider;
    this.gameInteractorProvider = gameInteractorProvider;
    this.currentUserInteractorProvider = currentUserInteractorProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds, taking the providers in
   * the same order as the fields.
   */
  public static MembersInjector<DeepLinkParser> create(
      Provider<IStreamInteractor> streamInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider,
      Provider<IChannelInteractor> channelInteractorProvider,
      Provider<IGameInteractor> gameInteractorProvider,
      Provider<ICurrentUserInteractor> currentUserInteractorProvider) {
    return new DeepLinkParser_MembersInjector(
        streamInteractorProvider,
        currentChannelInteractorProvider,
        channelInteractorProvider,
        gameInteractorProvider,
        currentUserInteractorProvider);
  }

  @Override
  public void injectMembers(DeepLinkParser instance) {
    // Each get() runs once per call, in field order. If one throws, the fields set before it stay
    // set and the rest keep their old values. A null from a provider is stored as is, because
    // nothing checks it.
    injectStreamInteractor(instance, streamInteractorProvider.get());
    injectCurrentChannelInteractor(instance, currentChannelInteractorProvider.get());
    injectChannelInteractor(instance, channelInteractorProvider.get());
    injectGameInteractor(instance, gameInteractorProvider.get());
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
  }

  /**
   * Writes the field directly, so DeepLinkParser must expose it to this package. A null instance
   * throws NullPointerException here.
   */
  public static void injectStreamInteractor(DeepLinkParser instance,
      IStreamInteractor streamInteractor) {
    instance.streamInteractor = streamInteractor;
  }

  public static void injectCurrentChannelInteractor(DeepLinkParser instance,
      ICurrentChannelInteractor currentChannelInteractor) {
    instance.currentChannelInteractor = currentChannelInteractor;
  }

  public static void injectChannelInteractor(DeepLinkParser instance,
      IChannelInteractor channelInteractor) {
    instance.channelInteractor = channelInteractor;
  }

  public static void injectGameInteractor(DeepLinkParser instance,
      IGameInteractor gameInteractor) {
    instance.gameInteractor = gameInteractor;
  }

  public static void injectCurrentUserInteractor(DeepLinkParser instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }
}

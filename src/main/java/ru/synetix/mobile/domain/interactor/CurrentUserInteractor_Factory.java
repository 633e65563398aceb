/*
 * Builds CurrentUserInteractor objects from six repository providers: current user, user, channel,
 * stream, reCaptcha and user settings. The constructor and create store the providers in that same
 * order. get pulls one repository from each and passes them by position to newInstance, which
 * constructs a new interactor every time. Nothing is cached, so repeated get calls give distinct
 * interactors.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IReCaptchaRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;
import ru.synetix.mobile.storage.repository.IUserRepository;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;

public final class CurrentUserInteractor_Factory implements Factory<CurrentUserInteractor> {
  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<IStreamRepository> streamRepositoryProvider;

  private final Provider<IReCaptchaRepository> reCaptchaRepositoryProvider;

  private final Provider<IUserSettingsRepository> userSettingsRepositoryProvider;

  public CurrentUserInteractor_Factory(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IReCaptchaRepository> reCaptchaRepositoryProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.reCaptchaRepositoryProvider = reCaptchaRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public CurrentUserInteractor get() {
    // Each provider is asked once per call, in Java's left-to-right argument order, starting with
    // the current-user provider. If any get throws, the later providers are not asked and no
    // interactor is built.
    return newInstance(
        currentUserRepositoryProvider.get(),
        userRepositoryProvider.get(),
        channelRepositoryProvider.get(),
        streamRepositoryProvider.get(),
        reCaptchaRepositoryProvider.get(),
        userSettingsRepositoryProvider.get());
  }

  /**
   * Keeps the same six-parameter order as the constructor. All six provider types differ, so
   * passing two of them in swapped positions fails to compile rather than mixing up repositories.
   */
  public static CurrentUserInteractor_Factory create(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IReCaptchaRepository> reCaptchaRepositoryProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider) {
    return new CurrentUserInteractor_Factory(
        currentUserRepositoryProvider,
        userRepositoryProvider,
        channelRepositoryProvider,
        streamRepositoryProvider,
        reCaptchaRepositoryProvider,
        userSettingsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold all six repositories; it forwards them unchanged to
   * the interactor's constructor in the same order.
   */
  public static CurrentUserInteractor newInstance(
      ICurrentUserRepository currentUserRepository,
      IUserRepository userRepository,
      IChannelRepository channelRepository,
      IStreamRepository streamRepository,
      IReCaptchaRepository reCaptchaRepository,
      IUserSettingsRepository userSettingsRepository) {
    return new CurrentUserInteractor(
        currentUserRepository,
        userRepository,
        channelRepository,
        streamRepository,
        reCaptchaRepository,
        userSettingsRepository);
  }
}

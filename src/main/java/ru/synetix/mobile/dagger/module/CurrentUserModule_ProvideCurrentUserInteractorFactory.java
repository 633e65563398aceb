/*
 * Assembles an ICurrentUserInteractor from six repositories: user, current user, channel, stream,
 * IReCaptchaRepository and user settings. The factory stores the CurrentUserModule and one
 * provider per repository, and nothing is resolved until get() is called. get() then pulls each
 * repository from its provider and hands all six, in a fixed positional order, to
 * CurrentUserModule.provideCurrentUserInteractor through the static provideCurrentUserInteractor.
 * A null interactor from the module is rejected with NullPointerException.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IReCaptchaRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;
import ru.synetix.mobile.storage.repository.IUserRepository;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;

public final class CurrentUserModule_ProvideCurrentUserInteractorFactory implements Factory<ICurrentUserInteractor> {
  private final CurrentUserModule module;

  /**
   * One provider per dependency; the six provider fields map one to one onto the six module-method
   * parameters.
   */
  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<IStreamRepository> streamRepositoryProvider;

  private final Provider<IReCaptchaRepository> reCaptchaRepositoryProvider;

  private final Provider<IUserSettingsRepository> userSettingsRepositoryProvider;

  /**
   * Stores references only; no provider is invoked here, so no repository is obtained at
   * construction.
   */
  public CurrentUserModule_ProvideCurrentUserInteractorFactory(CurrentUserModule module,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IReCaptchaRepository> reCaptchaRepositoryProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.reCaptchaRepositoryProvider = reCaptchaRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public ICurrentUserInteractor get() {
    // Arguments are evaluated left to right, so providers are queried in declaration order, user
    // repository first and user settings repository last; if any of them throws, the later ones
    // are not called and the module method is not reached.
    return provideCurrentUserInteractor(module, userRepositoryProvider.get(), currentUserRepositoryProvider.get(), channelRepositoryProvider.get(), streamRepositoryProvider.get(), reCaptchaRepositoryProvider.get(), userSettingsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven arguments in the same order.
   */
  public static CurrentUserModule_ProvideCurrentUserInteractorFactory create(CurrentUserModule module,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IReCaptchaRepository> reCaptchaRepositoryProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider) {
    return new CurrentUserModule_ProvideCurrentUserInteractorFactory(module, userRepositoryProvider, currentUserRepositoryProvider, channelRepositoryProvider, streamRepositoryProvider, reCaptchaRepositoryProvider, userSettingsRepositoryProvider);
  }

  public static ICurrentUserInteractor provideCurrentUserInteractor(CurrentUserModule instance,
      IUserRepository userRepository, ICurrentUserRepository currentUserRepository,
      IChannelRepository channelRepository, IStreamRepository streamRepository,
      IReCaptchaRepository reCaptchaRepository,
      IUserSettingsRepository userSettingsRepository) {
    // The module method receives the repositories exactly as resolved; a null return becomes
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCurrentUserInteractor(userRepository, currentUserRepository, channelRepository, streamRepository, reCaptchaRepository, userSettingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an IUserInteractor from an IUserRepository and an IChannelRepository. The get() method
 * resolves both through their providers and passes them, with the stored UserModule, to the static
 * provideUserInteractor, which calls the module and rejects a null result. Nothing is resolved at
 * construction time; the constructor and create() only store the references.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IUserInteractor;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IUserRepository;

public final class UserModule_ProvideUserInteractorFactory implements Factory<IUserInteractor> {
  private final UserModule module;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  public UserModule_ProvideUserInteractorFactory(UserModule module,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public IUserInteractor get() {
    // The user repository is fetched before the channel repository, per left-to-right argument
    // evaluation; both providers are asked again on every call.
    return provideUserInteractor(module, userRepositoryProvider.get(), channelRepositoryProvider.get());
  }

  public static UserModule_ProvideUserInteractorFactory create(UserModule module,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new UserModule_ProvideUserInteractorFactory(module, userRepositoryProvider, channelRepositoryProvider);
  }

  public static IUserInteractor provideUserInteractor(UserModule instance,
      IUserRepository userRepository, IChannelRepository channelRepository) {
    // A null interactor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserInteractor(userRepository, channelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

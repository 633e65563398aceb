/*
 * Produces an ICurrentChannelInteractor from a current-channel repository and a current-user
 * repository. Both repositories come from providers stored at construction, and each get()
 * resolves them, in that order, before passing them to
 * CurrentChannelModule.provideCurrentChannelInteractor. The module's result must be non-null, or a
 * NullPointerException with the shown message is thrown.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor;
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;

public final class CurrentChannelModule_ProvideCurrentChannelInteractorFactory implements Factory<ICurrentChannelInteractor> {
  private final CurrentChannelModule module;

  /**
   * Kept as a Provider, so each repository is obtained only when get() runs, not when the factory
   * is built.
   */
  private final Provider<ICurrentChannelRepository> currentChannelRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public CurrentChannelModule_ProvideCurrentChannelInteractorFactory(CurrentChannelModule module,
      Provider<ICurrentChannelRepository> currentChannelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.module = module;
    this.currentChannelRepositoryProvider = currentChannelRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  @Override
  public ICurrentChannelInteractor get() {
    // Java evaluates arguments left to right, so the channel repository is requested before the
    // user repository; a provider that throws stops the call before the module is reached.
    return provideCurrentChannelInteractor(module, currentChannelRepositoryProvider.get(), currentUserRepositoryProvider.get());
  }

  public static CurrentChannelModule_ProvideCurrentChannelInteractorFactory create(
      CurrentChannelModule module,
      Provider<ICurrentChannelRepository> currentChannelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new CurrentChannelModule_ProvideCurrentChannelInteractorFactory(module, currentChannelRepositoryProvider, currentUserRepositoryProvider);
  }

  public static ICurrentChannelInteractor provideCurrentChannelInteractor(
      CurrentChannelModule instance, ICurrentChannelRepository currentChannelRepository,
      ICurrentUserRepository currentUserRepository) {
    return Preconditions.checkNotNull(instance.provideCurrentChannelInteractor(currentChannelRepository, currentUserRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

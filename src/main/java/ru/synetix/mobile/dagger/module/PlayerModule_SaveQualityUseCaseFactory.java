/*
 * Supplies a SaveQualityUseCase by feeding an IUserSettingsRepository from the stored provider
 * into PlayerModule.saveQualityUseCase. get() resolves the repository and delegates to the static
 * saveQualityUseCase, which can also be called directly when a repository is already at hand.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.usecase.SaveQualityUseCase;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;

public final class PlayerModule_SaveQualityUseCaseFactory implements Factory<SaveQualityUseCase> {
  private final PlayerModule module;

  private final Provider<IUserSettingsRepository> repositoryProvider;

  public PlayerModule_SaveQualityUseCaseFactory(PlayerModule module,
      Provider<IUserSettingsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveQualityUseCase get() {
    // Each call queries the provider and the module again; this class keeps nothing between calls.
    return saveQualityUseCase(module, repositoryProvider.get());
  }

  public static PlayerModule_SaveQualityUseCaseFactory create(PlayerModule module,
      Provider<IUserSettingsRepository> repositoryProvider) {
    return new PlayerModule_SaveQualityUseCaseFactory(module, repositoryProvider);
  }

  public static SaveQualityUseCase saveQualityUseCase(PlayerModule module,
      IUserSettingsRepository repository) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.saveQualityUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

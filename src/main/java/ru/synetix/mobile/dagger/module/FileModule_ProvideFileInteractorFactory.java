/*
 * Creates the IFileInteractor on top of an IFileRepository: get() obtains the repository from its
 * provider, then calls FileModule.provideFileInteractor with it and null-checks the result.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IFileInteractor;
import ru.synetix.mobile.storage.repository.IFileRepository;

public final class FileModule_ProvideFileInteractorFactory implements Factory<IFileInteractor> {
  private final FileModule module;

  /**
   * The repository provider is dereferenced on each get(), so the interactor receives whatever
   * instance the provider hands out at that moment.
   */
  private final Provider<IFileRepository> fileRepositoryProvider;

  public FileModule_ProvideFileInteractorFactory(FileModule module,
      Provider<IFileRepository> fileRepositoryProvider) {
    this.module = module;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public IFileInteractor get() {
    return provideFileInteractor(module, fileRepositoryProvider.get());
  }

  public static FileModule_ProvideFileInteractorFactory create(FileModule module,
      Provider<IFileRepository> fileRepositoryProvider) {
    return new FileModule_ProvideFileInteractorFactory(module, fileRepositoryProvider);
  }

  public static IFileInteractor provideFileInteractor(FileModule instance,
      IFileRepository fileRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFileInteractor(fileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds FileInteractor objects. The factory keeps an IFileRepository provider, and each get call
 * asks it for a repository and passes it to newInstance, which constructs a new interactor.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IFileRepository;

public final class FileInteractor_Factory implements Factory<FileInteractor> {
  private final Provider<IFileRepository> fileRepositoryProvider;

  public FileInteractor_Factory(Provider<IFileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public FileInteractor get() {
    return newInstance(fileRepositoryProvider.get());
  }

  public static FileInteractor_Factory create(
      Provider<IFileRepository> fileRepositoryProvider) {
    return new FileInteractor_Factory(fileRepositoryProvider);
  }

  public static FileInteractor newInstance(IFileRepository fileRepository) {
    return new FileInteractor(fileRepository);
  }
}

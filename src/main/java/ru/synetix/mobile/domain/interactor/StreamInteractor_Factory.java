/*
 * Builds StreamInteractor objects from a stored IStreamRepository provider. Each get call takes
 * one repository from it and passes it to newInstance, which constructs a new interactor.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class StreamInteractor_Factory implements Factory<StreamInteractor> {
  private final Provider<IStreamRepository> streamRepositoryProvider;

  public StreamInteractor_Factory(Provider<IStreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public StreamInteractor get() {
    return newInstance(streamRepositoryProvider.get());
  }

  public static StreamInteractor_Factory create(
      Provider<IStreamRepository> streamRepositoryProvider) {
    return new StreamInteractor_Factory(streamRepositoryProvider);
  }

  public static StreamInteractor newInstance(IStreamRepository streamRepository) {
    return new StreamInteractor(streamRepository);
  }
}

/*
 * Produces the IStreamInteractor by handing an IStreamRepository from the stored provider to
 * StreamModule.provideStreamInteractor. get() resolves the repository and delegates to the static
 * provideStreamInteractor, which rejects a null result. create() builds the factory from the
 * module and the repository provider.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IStreamInteractor;
import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class StreamModule_ProvideStreamInteractorFactory implements Factory<IStreamInteractor> {
  private final StreamModule module;

  private final Provider<IStreamRepository> streamRepositoryProvider;

  public StreamModule_ProvideStreamInteractorFactory(StreamModule module,
      Provider<IStreamRepository> streamRepositoryProvider) {
    this.module = module;
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public IStreamInteractor get() {
    // Every call fetches the repository and runs the module method again; no instance is stored
    // here.
    return provideStreamInteractor(module, streamRepositoryProvider.get());
  }

  public static StreamModule_ProvideStreamInteractorFactory create(StreamModule module,
      Provider<IStreamRepository> streamRepositoryProvider) {
    return new StreamModule_ProvideStreamInteractorFactory(module, streamRepositoryProvider);
  }

  public static IStreamInteractor provideStreamInteractor(StreamModule module,
      IStreamRepository streamRepository) {
    // A null return becomes a NullPointerException.
    return Preconditions.checkNotNull(module.provideStreamInteractor(streamRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds BroadcastInteractor objects. The constructor or create keeps a provider of
 * IBroadcastRepository, and every get call requests one repository from it and feeds it to
 * newInstance, which returns a fresh interactor.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IBroadcastRepository;

public final class BroadcastInteractor_Factory implements Factory<BroadcastInteractor> {
  private final Provider<IBroadcastRepository> broadcastRepositoryProvider;

  public BroadcastInteractor_Factory(
      Provider<IBroadcastRepository> broadcastRepositoryProvider) {
    this.broadcastRepositoryProvider = broadcastRepositoryProvider;
  }

  @Override
  public BroadcastInteractor get() {
    return newInstance(broadcastRepositoryProvider.get());
  }

  public static BroadcastInteractor_Factory create(
      Provider<IBroadcastRepository> broadcastRepositoryProvider) {
    return new BroadcastInteractor_Factory(broadcastRepositoryProvider);
  }

  public static BroadcastInteractor newInstance(IBroadcastRepository broadcastRepository) {
    return new BroadcastInteractor(broadcastRepository);
  }
}

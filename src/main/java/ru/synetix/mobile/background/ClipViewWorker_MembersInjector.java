/*
 * Gives a ClipViewWorker its event repository. injectMembers asks the provider once per call and
 * passes the result to the static setter, which can also be called on its own with a value already
 * in hand.
 */
package ru.synetix.mobile.background;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IEventRepository;

public final class ClipViewWorker_MembersInjector implements MembersInjector<ClipViewWorker> {
  private final Provider<IEventRepository> repositoryProvider;

  public ClipViewWorker_MembersInjector(Provider<IEventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ClipViewWorker> create(
      Provider<IEventRepository> repositoryProvider) {
    return new ClipViewWorker_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ClipViewWorker instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * No null check is made here, so a null repository is stored exactly as passed.
   */
  public static void injectRepository(ClipViewWorker instance, IEventRepository repository) {
    instance.repository = repository;
  }
}

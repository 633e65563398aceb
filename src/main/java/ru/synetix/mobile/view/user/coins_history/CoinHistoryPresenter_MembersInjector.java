/*
 * Supplies a CoinHistoryPresenter with its ICurrentUserRepository. The provider kept by the
 * constructor is only read when injectMembers runs, and the fetched repository is written through
 * the static injectCurrentUserRepository. That setter can also be called directly with a ready
 * instance.
 */
package ru.synetix.mobile.view.user.coins_history;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;

public final class CoinHistoryPresenter_MembersInjector implements MembersInjector<CoinHistoryPresenter> {
  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public CoinHistoryPresenter_MembersInjector(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<CoinHistoryPresenter> create(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new CoinHistoryPresenter_MembersInjector(currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(CoinHistoryPresenter instance) {
    // A new get() happens for every instance injected. Whether presenters share a repository
    // depends on the provider.
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectCurrentUserRepository(CoinHistoryPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    // The value is assigned without checks, so a null from the provider would simply be stored.
    instance.currentUserRepository = currentUserRepository;
  }
}

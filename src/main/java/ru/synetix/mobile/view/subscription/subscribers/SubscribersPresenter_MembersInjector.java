/*
 * Supplies a subscribers presenter with its subscription repository and current-user repository by
 * writing them straight into the presenter's fields. The two providers are held from construction,
 * and each injectMembers call fetches one value from each and hands it to the static setters. The
 * static setters can also be called on their own with ready values.
 */
package ru.synetix.mobile.view.subscription.subscribers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.ISubscriptionRepository;

public final class SubscribersPresenter_MembersInjector implements MembersInjector<SubscribersPresenter> {
  private final Provider<ISubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public SubscribersPresenter_MembersInjector(
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<SubscribersPresenter> create(
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new SubscribersPresenter_MembersInjector(subscriptionRepositoryProvider, currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(SubscribersPresenter instance) {
    // Each call asks both providers again, so what the presenter receives depends on how those
    // providers are bound.
    injectSubscriptionRepository(instance, subscriptionRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectSubscriptionRepository(SubscribersPresenter instance,
      ISubscriptionRepository subscriptionRepository) {
    // Assigns the field directly, so the presenter's field must not be private.
    instance.subscriptionRepository = subscriptionRepository;
  }

  public static void injectCurrentUserRepository(SubscribersPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }
}

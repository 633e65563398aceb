/*
 * Sets the subscription repository on a MySubscriptionsPresenter whenever injectMembers runs. The
 * repository is taken from the held provider at that moment.
 */
package ru.synetix.mobile.view.subscription.mysubscriptions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ISubscriptionRepository;

public final class MySubscriptionsPresenter_MembersInjector implements MembersInjector<MySubscriptionsPresenter> {
  private final Provider<ISubscriptionRepository> subscriptionRepositoryProvider;

  public MySubscriptionsPresenter_MembersInjector(
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  public static MembersInjector<MySubscriptionsPresenter> create(
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider) {
    return new MySubscriptionsPresenter_MembersInjector(subscriptionRepositoryProvider);
  }

  @Override
  public void injectMembers(MySubscriptionsPresenter instance) {
    // The repository is fetched at injection time, so each injected presenter gets whatever the
    // provider returns on that call.
    injectSubscriptionRepository(instance, subscriptionRepositoryProvider.get());
  }

  /**
   * Direct field write with no null check, usable on its own without an injector instance.
   */
  public static void injectSubscriptionRepository(MySubscriptionsPresenter instance,
      ISubscriptionRepository subscriptionRepository) {
    instance.subscriptionRepository = subscriptionRepository;
  }
}

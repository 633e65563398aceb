/*
 * Fills the subscription and sticker repository fields of a BuySubscriptionPresenter from two
 * providers, calling get() once on each, subscription first. The static setters write the
 * presenter's package-visible fields directly and do no checks, so whatever a provider returns,
 * null included, is stored as is.
 */
package ru.synetix.mobile.view.subscription.buy;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IStickerRepository;
import ru.synetix.mobile.storage.repository.ISubscriptionRepository;

public final class BuySubscriptionPresenter_MembersInjector implements MembersInjector<BuySubscriptionPresenter> {
  private final Provider<ISubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<IStickerRepository> stickerRepositoryProvider;

  /**
   * Keeps the providers without calling them.
   */
  public BuySubscriptionPresenter_MembersInjector(
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IStickerRepository> stickerRepositoryProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.stickerRepositoryProvider = stickerRepositoryProvider;
  }

  public static MembersInjector<BuySubscriptionPresenter> create(
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IStickerRepository> stickerRepositoryProvider) {
    return new BuySubscriptionPresenter_MembersInjector(subscriptionRepositoryProvider, stickerRepositoryProvider);
  }

  @Override
  public void injectMembers(BuySubscriptionPresenter instance) {
    // Providers are read only here, at injection time, so a presenter injected twice receives
    // whatever each provider returns on each call.
    injectSubscriptionRepository(instance, subscriptionRepositoryProvider.get());
    injectStickerRepository(instance, stickerRepositoryProvider.get());
  }

  public static void injectSubscriptionRepository(BuySubscriptionPresenter instance,
      ISubscriptionRepository subscriptionRepository) {
    instance.subscriptionRepository = subscriptionRepository;
  }

  public static void injectStickerRepository(BuySubscriptionPresenter instance,
      IStickerRepository stickerRepository) {
    instance.stickerRepository = stickerRepository;
  }
}

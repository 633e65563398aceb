/*
 * Constructs the MySubscriptions presenter around a PublishSubject of mutations. Each get()
 * resolves the subject from mutationsProvider, then passes it to
 * MySubscriptionsScreenModule.providePresenter and rejects a null presenter. Two presenters
 * receive the same subject only if mutationsProvider returns the same instance twice.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsMutation;
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsPresenter;

public final class MySubscriptionsScreenModule_ProvidePresenterFactory implements Factory<MySubscriptionsPresenter> {
  private final MySubscriptionsScreenModule module;

  /**
   * Queried again on each get(); the factory keeps no subject of its own.
   */
  private final Provider<PublishSubject<MySubscriptionsMutation>> mutationsProvider;

  public MySubscriptionsScreenModule_ProvidePresenterFactory(
      MySubscriptionsScreenModule module,
      Provider<PublishSubject<MySubscriptionsMutation>> mutationsProvider) {
    this.module = module;
    this.mutationsProvider = mutationsProvider;
  }

  @Override
  public MySubscriptionsPresenter get() {
    return providePresenter(module, mutationsProvider.get());
  }

  public static MySubscriptionsScreenModule_ProvidePresenterFactory create(
      MySubscriptionsScreenModule module,
      Provider<PublishSubject<MySubscriptionsMutation>> mutationsProvider) {
    return new MySubscriptionsScreenModule_ProvidePresenterFactory(module, mutationsProvider);
  }

  /**
   * Accepts a subject directly, so callers can pair a presenter with a subject they already hold.
   * Only the presenter is null-checked.
   */
  public static MySubscriptionsPresenter providePresenter(MySubscriptionsScreenModule instance,
      PublishSubject<MySubscriptionsMutation> mutations) {
    return Preconditions.checkNotNull(instance.providePresenter(mutations), "Cannot return null from a non-@Nullable @Provides method");
  }
}

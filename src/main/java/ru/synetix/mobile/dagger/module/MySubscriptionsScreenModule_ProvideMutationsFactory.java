/*
 * Supplies the PublishSubject of MySubscriptionsMutation values by calling
 * MySubscriptionsScreenModule.provideMutations on each get(). This class caches nothing, so
 * whether callers share one subject depends on what the module method returns and how the binding
 * is scoped.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsMutation;

public final class MySubscriptionsScreenModule_ProvideMutationsFactory implements Factory<PublishSubject<MySubscriptionsMutation>> {
  private final MySubscriptionsScreenModule module;

  public MySubscriptionsScreenModule_ProvideMutationsFactory(MySubscriptionsScreenModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<MySubscriptionsMutation> get() {
    return provideMutations(module);
  }

  public static MySubscriptionsScreenModule_ProvideMutationsFactory create(
      MySubscriptionsScreenModule module) {
    return new MySubscriptionsScreenModule_ProvideMutationsFactory(module);
  }

  public static PublishSubject<MySubscriptionsMutation> provideMutations(
      MySubscriptionsScreenModule instance) {
    // A null subject from the module causes NullPointerException with this message instead of
    // reaching subscribers.
    return Preconditions.checkNotNull(instance.provideMutations(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

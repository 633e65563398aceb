/*
 * Supplies the PublishSubject of SubscribersMutation from
 * SubscribersScreenModule.provideMutations, with no further dependencies. The get() method and the
 * static provideMutations share one path, and the static one can be called with any module
 * instance without building a factory.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import ru.synetix.mobile.view.subscription.subscribers.SubscribersMutation;

public final class SubscribersScreenModule_ProvideMutationsFactory implements Factory<PublishSubject<SubscribersMutation>> {
  private final SubscribersScreenModule module;

  public SubscribersScreenModule_ProvideMutationsFactory(SubscribersScreenModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<SubscribersMutation> get() {
    return provideMutations(module);
  }

  public static SubscribersScreenModule_ProvideMutationsFactory create(
      SubscribersScreenModule module) {
    return new SubscribersScreenModule_ProvideMutationsFactory(module);
  }

  public static PublishSubject<SubscribersMutation> provideMutations(SubscribersScreenModule instance) {
    // Each call reaches the module again, since this factory holds no cached subject; a null
    // return throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideMutations(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

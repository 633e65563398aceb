/*
 * Supplies a Holder of SubscribersPresenter by asking
 * SubscribersScreenModule.providePresenterHolder, which takes no arguments. The factory stores
 * only the module reference, so every get() call runs the module method again.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.subscription.subscribers.SubscribersPresenter;

public final class SubscribersScreenModule_ProvidePresenterHolderFactory implements Factory<Holder<SubscribersPresenter>> {
  private final SubscribersScreenModule module;

  public SubscribersScreenModule_ProvidePresenterHolderFactory(SubscribersScreenModule module) {
    this.module = module;
  }

  @Override
  public Holder<SubscribersPresenter> get() {
    return providePresenterHolder(module);
  }

  public static SubscribersScreenModule_ProvidePresenterHolderFactory create(
      SubscribersScreenModule module) {
    return new SubscribersScreenModule_ProvidePresenterHolderFactory(module);
  }

  public static Holder<SubscribersPresenter> providePresenterHolder(
      SubscribersScreenModule instance) {
    // Only the Holder reference is checked for null, not anything it contains; a null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenterHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

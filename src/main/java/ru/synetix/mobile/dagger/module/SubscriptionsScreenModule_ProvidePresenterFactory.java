/*
 * Supplies a SubscriptionsPresenter by calling SubscriptionsScreenModule.providePresenter, which
 * takes no dependencies. The factory holds only the module, and each get() call invokes the module
 * method again rather than reusing an earlier presenter.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.start.subs.SubscriptionsPresenter;

public final class SubscriptionsScreenModule_ProvidePresenterFactory implements Factory<SubscriptionsPresenter> {
  private final SubscriptionsScreenModule module;

  public SubscriptionsScreenModule_ProvidePresenterFactory(SubscriptionsScreenModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionsPresenter get() {
    return providePresenter(module);
  }

  public static SubscriptionsScreenModule_ProvidePresenterFactory create(
      SubscriptionsScreenModule module) {
    return new SubscriptionsScreenModule_ProvidePresenterFactory(module);
  }

  public static SubscriptionsPresenter providePresenter(SubscriptionsScreenModule instance) {
    // A null presenter fails here with NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

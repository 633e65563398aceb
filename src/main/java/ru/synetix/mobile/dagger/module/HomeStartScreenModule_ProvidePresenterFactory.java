/*
 * Supplies the home start screen presenter by delegating to HomeStartScreenModule.providePresenter
 * on each get() and rejecting a null result with NullPointerException.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.start.home.HomeStartPresenter;

public final class HomeStartScreenModule_ProvidePresenterFactory implements Factory<HomeStartPresenter> {
  private final HomeStartScreenModule module;

  public HomeStartScreenModule_ProvidePresenterFactory(HomeStartScreenModule module) {
    this.module = module;
  }

  @Override
  public HomeStartPresenter get() {
    return providePresenter(module);
  }

  public static HomeStartScreenModule_ProvidePresenterFactory create(HomeStartScreenModule module) {
    return new HomeStartScreenModule_ProvidePresenterFactory(module);
  }

  /**
   * Static, so callers holding a module can get the presenter without a factory. get() goes
   * through here too, which keeps the null check on one path.
   */
  public static HomeStartPresenter providePresenter(HomeStartScreenModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the gifts-panel presenter by handing a GiftsPanelComponentInitializer to
 * GiftsPanelModule.providePresenter. The initializer is resolved lazily: get() asks
 * initializerProvider for it only when a presenter is requested, and again on each call. A null
 * presenter from the module throws NullPointerException.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelAction;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelInitData;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelState;

public final class GiftsPanelModule_ProvidePresenterFactory implements Factory<IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData>> {
  private final GiftsPanelModule module;

  /**
   * Kept as a Provider rather than a value, so the initializer is obtained per get(). Whether the
   * same initializer comes back each time depends on the provider passed to create.
   */
  private final Provider<GiftsPanelComponentInitializer> initializerProvider;

  public GiftsPanelModule_ProvidePresenterFactory(GiftsPanelModule module,
      Provider<GiftsPanelComponentInitializer> initializerProvider) {
    this.module = module;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData> get() {
    return providePresenter(module, initializerProvider.get());
  }

  public static GiftsPanelModule_ProvidePresenterFactory create(GiftsPanelModule module,
      Provider<GiftsPanelComponentInitializer> initializerProvider) {
    return new GiftsPanelModule_ProvidePresenterFactory(module, initializerProvider);
  }

  /**
   * Takes an already resolved initializer, so the module method runs without any provider lookup.
   */
  public static IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData> providePresenter(
      GiftsPanelModule instance, GiftsPanelComponentInitializer initializer) {
    return Preconditions.checkNotNull(instance.providePresenter(initializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Assembles the coin-history screen and injects CoinsHistoryFragment. The Builder needs a
 * ViewComponent and may take a CoinHistoryScreenModule, creating a default module when none is
 * given. The constructor turns the module's presenter factory into a DoubleCheck-cached provider.
 * inject sets the parent's navigation services, read anew each time, and the one presenter this
 * component holds.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryAction;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryFragment;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryFragment_MembersInjector;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryInitialData;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryMutation;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryState;

public final class DaggerCoinHistoryScreenComponent implements CoinHistoryScreenComponent {
  /**
   * Parent component that provides navigation manager, screen-result provider and orientation
   * controller. These values are fetched per injection, not stored.
   */
  private final ViewComponent viewComponent;

  /**
   * One presenter per component instance: the first get() creates it and later calls return it
   * unchanged.
   */
  private Provider<IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData>> providePresenterProvider;

  private DaggerCoinHistoryScreenComponent(
      CoinHistoryScreenModule coinHistoryScreenModuleParam, ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    // The provider is assigned before the constructor returns, so inject can always call get() on
    // it.
    initialize(coinHistoryScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoinHistoryScreenModule coinHistoryScreenModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(CoinHistoryScreenModule_ProvidePresenterFactory.create(coinHistoryScreenModuleParam));
  }

  @Override
  public void inject(CoinsHistoryFragment fragment) {
    injectCoinsHistoryFragment(fragment);
  }

  /**
   * Supertype members are injected before the presenter. Any null from the parent aborts with
   * NullPointerException, and the fragment is left with only the fields set before that point.
   */
  private CoinsHistoryFragment injectCoinsHistoryFragment(CoinsHistoryFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    CoinsHistoryFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CoinHistoryScreenModule coinHistoryScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder coinHistoryScreenModule(CoinHistoryScreenModule coinHistoryScreenModule) {
      // Null is rejected immediately instead of being treated as "not set".
      this.coinHistoryScreenModule = Preconditions.checkNotNull(coinHistoryScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * The module defaults to a new CoinHistoryScreenModule. Without a ViewComponent,
     * checkBuilderRequirement throws IllegalStateException and no component is made.
     */
    public CoinHistoryScreenComponent build() {
      if (coinHistoryScreenModule == null) {
        this.coinHistoryScreenModule = new CoinHistoryScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerCoinHistoryScreenComponent(coinHistoryScreenModule, viewComponent);
    }
  }
}

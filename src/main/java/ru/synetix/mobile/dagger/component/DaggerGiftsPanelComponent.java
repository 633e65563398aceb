/*
 * Builds the component for the gifts panel fragment, which gets navigation services from a parent
 * ViewComponent and a presenter built from a GiftsPanelComponentInitializer passed at build time.
 * build() checks that both inputs were set. The constructor stores the ViewComponent, and
 * initialize wraps the initializer and creates a cached presenter provider. inject then fills the
 * fragment from these sources.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelAction;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelFragment;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelFragment_MembersInjector;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelInitData;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelState;

public final class DaggerGiftsPanelComponent implements GiftsPanelComponent {
  private final ViewComponent viewComponent;

  /**
   * Wraps the initializer given to the Builder so the presenter factory can read it through the
   * Provider interface; every get() returns that same object.
   */
  private Provider<GiftsPanelComponentInitializer> initializerProvider;

  private Provider<IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData>> providePresenterProvider;

  private DaggerGiftsPanelComponent(GiftsPanelModule giftsPanelModuleParam,
      ViewComponent viewComponentParam, GiftsPanelComponentInitializer initializerParam) {
    this.viewComponent = viewComponentParam;

    initialize(giftsPanelModuleParam, viewComponentParam, initializerParam);

  }

  public static GiftsPanelComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(GiftsPanelModule giftsPanelModuleParam, ViewComponent viewComponentParam,
      GiftsPanelComponentInitializer initializerParam) {
    // Must run before the next line, because the presenter factory is created with this provider
    // as an argument.
    this.initializerProvider = InstanceFactory.create(initializerParam);

    // The presenter is built on the first get() and cached, so each component instance yields
    // exactly one presenter.
    this.providePresenterProvider = DoubleCheck.provider(GiftsPanelModule_ProvidePresenterFactory.create(giftsPanelModuleParam, initializerProvider));
  }

  @Override
  public void inject(GiftsPanelFragment fragment) {
    injectGiftsPanelFragment(fragment);
  }

  private GiftsPanelFragment injectGiftsPanelFragment(GiftsPanelFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    GiftsPanelFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Private and reached only through builder(); callers see it as GiftsPanelComponent.Builder.
   */
  private static final class Builder implements GiftsPanelComponent.Builder {
    private ViewComponent viewComponent;

    private GiftsPanelComponentInitializer initializer;

    @Override
    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    @Override
    public Builder initializer(GiftsPanelComponentInitializer initializer) {
      this.initializer = Preconditions.checkNotNull(initializer);
      return this;
    }

    @Override
    public GiftsPanelComponent build() {
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      // Both inputs are required, and the first missing one makes build() throw
      // IllegalStateException before anything is constructed.
      Preconditions.checkBuilderRequirement(initializer, GiftsPanelComponentInitializer.class);
      // The module is always freshly constructed here; the Builder offers no way to pass one in.
      return new DaggerGiftsPanelComponent(new GiftsPanelModule(), viewComponent, initializer);
    }
  }
}

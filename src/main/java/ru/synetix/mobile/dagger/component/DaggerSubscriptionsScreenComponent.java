/*
 * Fills a subscriptions fragment with three navigation objects taken from a ViewComponent and with
 * a presenter from a SubscriptionsScreenModule. The builder takes an optional module and a
 * required ViewComponent. build() creates the component, whose initialize() wraps the presenter
 * factory in a caching provider, so fragments injected by one component share one presenter. The
 * ViewComponent getters are called again on every inject().
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.SubscriptionsScreenModule;
import ru.synetix.mobile.dagger.module.SubscriptionsScreenModule_ProvidePresenterFactory;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.start.subs.SubscriptionsFragment;
import ru.synetix.mobile.view.start.subs.SubscriptionsFragment_MembersInjector;
import ru.synetix.mobile.view.start.subs.SubscriptionsPresenter;

public final class DaggerSubscriptionsScreenComponent implements SubscriptionsScreenComponent {
  private final ViewComponent viewComponent;

  /**
   * Created on the first get() and then reused for every fragment this component injects.
   */
  private Provider<SubscriptionsPresenter> providePresenterProvider;

  private DaggerSubscriptionsScreenComponent(
      SubscriptionsScreenModule subscriptionsScreenModuleParam, ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(subscriptionsScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SubscriptionsScreenModule subscriptionsScreenModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(SubscriptionsScreenModule_ProvidePresenterFactory.create(subscriptionsScreenModuleParam));
  }

  @Override
  public void inject(SubscriptionsFragment fragment) {
    injectSubscriptionsFragment(fragment);
  }

  /**
   * Navigation fields come first, then the presenter; a null from a ViewComponent getter throws
   * NullPointerException with the message shown.
   */
  private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    SubscriptionsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SubscriptionsScreenModule subscriptionsScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    /**
     * Optional: this replaces the default module; null is rejected here with NullPointerException.
     */
    public Builder subscriptionsScreenModule(
        SubscriptionsScreenModule subscriptionsScreenModule) {
      this.subscriptionsScreenModule = Preconditions.checkNotNull(subscriptionsScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * A module is made when none was set, so only the ViewComponent is required; without it
     * build() throws IllegalStateException.
     */
    public SubscriptionsScreenComponent build() {
      if (subscriptionsScreenModule == null) {
        this.subscriptionsScreenModule = new SubscriptionsScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerSubscriptionsScreenComponent(subscriptionsScreenModule, viewComponent);
    }
  }
}

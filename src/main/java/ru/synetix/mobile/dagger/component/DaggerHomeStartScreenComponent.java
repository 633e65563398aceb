/*
 * Creates the component that fills a HomeStartFragment with navigation services from a parent
 * ViewComponent and a HomeStartPresenter from a HomeStartScreenModule. The Builder takes an
 * optional module and a required ViewComponent. initialize wraps the module's presenter factory in
 * a caching provider, and inject copies the ViewComponent's services into the fragment before
 * setting the presenter.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.HomeStartScreenModule;
import ru.synetix.mobile.dagger.module.HomeStartScreenModule_ProvidePresenterFactory;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.start.home.HomeStartFragment;
import ru.synetix.mobile.view.start.home.HomeStartFragment_MembersInjector;
import ru.synetix.mobile.view.start.home.HomeStartPresenter;

public final class DaggerHomeStartScreenComponent implements HomeStartScreenComponent {
  private final ViewComponent viewComponent;

  /**
   * Caches the presenter after the first get(), so every fragment injected through one component
   * instance shares a single presenter.
   */
  private Provider<HomeStartPresenter> providePresenterProvider;

  private DaggerHomeStartScreenComponent(HomeStartScreenModule homeStartScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;

    // Called from the constructor, so the provider exists before any inject call reads it.
    initialize(homeStartScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(HomeStartScreenModule homeStartScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(HomeStartScreenModule_ProvidePresenterFactory.create(
        homeStartScreenModuleParam));
  }

  @Override
  public void inject(HomeStartFragment fragment) {
    injectHomeStartFragment(fragment);
  }

  private HomeStartFragment injectHomeStartFragment(HomeStartFragment instance) {
    // The ViewComponent is asked again on each injection; a null answer throws
    // NullPointerException with the message shown.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    HomeStartFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeStartScreenModule homeStartScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder homeStartScreenModule(HomeStartScreenModule homeStartScreenModule) {
      // Null is rejected immediately with a NullPointerException instead of being treated as a
      // request for the default module.
      this.homeStartScreenModule = Preconditions.checkNotNull(homeStartScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    public HomeStartScreenComponent build() {
      // Without an explicit module, build() supplies a new HomeStartScreenModule.
      if (homeStartScreenModule == null) {
        this.homeStartScreenModule = new HomeStartScreenModule();
      }
      // viewComponent is mandatory, so build() throws IllegalStateException when it was never set.
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerHomeStartScreenComponent(homeStartScreenModule, viewComponent);
    }
  }
}

/*
 * Fills a LeagueInfoFragment with navigation services from a parent ViewComponent and a
 * StatePresenter from a LeagueInfoScreenModule. The Builder requires only the ViewComponent and
 * always supplies a new module. initialize caches the presenter provider so that repeated
 * injections through one component share a presenter.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.StatePresenter;
import ru.synetix.mobile.view.league.info.LeagueInfoFragment;
import ru.synetix.mobile.view.league.info.LeagueInfoFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;

public final class DaggerLeagueInfoScreenComponent implements LeagueInfoScreenComponent {
  private final ViewComponent viewComponent;

  private Provider<StatePresenter> providePresenterProvider;

  private DaggerLeagueInfoScreenComponent(LeagueInfoScreenModule leagueInfoScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;

    initialize(leagueInfoScreenModuleParam, viewComponentParam);

  }

  public static LeagueInfoScreenComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(LeagueInfoScreenModule leagueInfoScreenModuleParam,
      ViewComponent viewComponentParam) {
    // DoubleCheck makes the module's factory run at most once per component instance.
    this.providePresenterProvider = DoubleCheck.provider(LeagueInfoScreenModule_ProvidePresenterFactory.create(
        leagueInfoScreenModuleParam));
  }

  @Override
  public void inject(LeagueInfoFragment fragment) {
    injectLeagueInfoFragment(fragment);
  }

  private LeagueInfoFragment injectLeagueInfoFragment(LeagueInfoFragment instance) {
    // Navigation services are fetched from the ViewComponent on each injection and checked for
    // null; a null throws NullPointerException and the presenter is never set.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    LeagueInfoFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Private; obtained through builder() and used as LeagueInfoScreenComponent.Builder.
   */
  private static final class Builder implements LeagueInfoScreenComponent.Builder {
    private ViewComponent viewComponent;

    @Override
    public Builder setViewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    @Override
    public LeagueInfoScreenComponent build() {
      // Throws IllegalStateException when setViewComponent was never called.
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      // The module is not configurable: every build creates a new LeagueInfoScreenModule.
      return new DaggerLeagueInfoScreenComponent(new LeagueInfoScreenModule(), viewComponent);
    }
  }
}

/*
 * Builds the object graph for the league past-weeks screen from a parent ViewComponent and a stage
 * id. The builder collects both values, and build() pairs them with a new
 * LeaguePastWeeksScreenModule. The constructor then wires the providers once. Each inject call
 * fills a LeaguePastWeeksFragment with three navigation services, read fresh from the parent on
 * every call, and with a presenter that the component creates only once from the stage id. The
 * setters must be called before build(), and build() before inject().
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.StatePresenter;
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksFragment;
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;

public final class DaggerLeaguePastWeeksScreenComponent implements LeaguePastWeeksScreenComponent {
  /**
   * The parent component's accessors are called again at each injection rather than cached here,
   * so the parent decides whether fragments share those services.
   */
  private final ViewComponent viewComponent;

  /**
   * The builder's stage id is wrapped as a fixed-value provider because the presenter factory
   * consumes providers, not raw values.
   */
  private Provider<Integer> setStageIdProvider;

  /**
   * DoubleCheck memoizes the presenter. The first get() creates it, and every later get() on this
   * component returns that same instance, so two fragments injected by one component share one
   * presenter.
   */
  private Provider<StatePresenter> providePresenterProvider;

  private DaggerLeaguePastWeeksScreenComponent(LeaguePastWeeksScreenModule leaguePastWeeksScreenModuleParam,
      ViewComponent viewComponentParam, Integer setStageIdParam) {
    this.viewComponent = viewComponentParam;
    // Both provider fields stay null until this call, so it must finish before any inject call.
    initialize(leaguePastWeeksScreenModuleParam, viewComponentParam, setStageIdParam);

  }

  public static LeaguePastWeeksScreenComponent.Builder builder() {
    return new DaggerLeaguePastWeeksScreenComponent.Builder();
  }

  private void initialize(final LeaguePastWeeksScreenModule leaguePastWeeksScreenModuleParam,
      final ViewComponent viewComponentParam, final Integer setStageIdParam) {
    this.setStageIdProvider = InstanceFactory.create(setStageIdParam);
    // This line must come after the stage-id provider is assigned, because the factory captures
    // that field's current value.
    this.providePresenterProvider = DoubleCheck.provider(LeaguePastWeeksScreenModule_ProvidePresenterFactory.create(leaguePastWeeksScreenModuleParam, setStageIdProvider));
  }

  @Override
  public void inject(LeaguePastWeeksFragment fragment) {
    injectLeaguePastWeeksFragment(fragment);
  }

  private LeaguePastWeeksFragment injectLeaguePastWeeksFragment(LeaguePastWeeksFragment instance) {
    // If the parent returns null, checkNotNull throws a NullPointerException with this message
    // instead of leaving the field empty.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is injected after the inherited navigation fields and is the one memoized
    // instance.
    LeaguePastWeeksFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements LeaguePastWeeksScreenComponent.Builder {
    private ViewComponent viewComponent;

    private Integer setStageId;

    @Override
    public Builder setViewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    @Override
    public Builder setStageId(int stageId) {
      // stageId is a primitive int that is autoboxed, so this check can never fail. Storing it
      // boxed lets null mean that the setter was never called.
      this.setStageId = Preconditions.checkNotNull(stageId);
      return this;
    }

    @Override
    public LeaguePastWeeksScreenComponent build() {
      // build() throws IllegalStateException if either setter was skipped. A stage id of 0 counts
      // as set.
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      Preconditions.checkBuilderRequirement(setStageId, Integer.class);
      // A new module is created on every build, and callers have no way to supply their own.
      return new DaggerLeaguePastWeeksScreenComponent(new LeaguePastWeeksScreenModule(), viewComponent, setStageId);
    }
  }
}

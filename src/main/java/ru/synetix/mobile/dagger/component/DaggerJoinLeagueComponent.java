/*
 * Builds the component behind the join-league flow: one JoinLeagueDialog and four fragments
 * (onboarding, choose league, rules, first medal) are filled from a parent ViewComponent and from
 * providers created in initialize. The Builder's two booleans, includeOnboarding and includeJoin,
 * become constant providers passed into the presenter factory. The presenter and the back-press
 * listener list are cached per component instance. As a result, all five screens injected through
 * one component share one JoinLeaguePresenter, and those that take listeners share one list.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ru.synetix.mobile.view.BackPressedListener;
import ru.synetix.mobile.view.league.join.ChooseLeagueFragment;
import ru.synetix.mobile.view.league.join.ChooseLeagueFragment_MembersInjector;
import ru.synetix.mobile.view.league.join.JoinLeagueDialog;
import ru.synetix.mobile.view.league.join.JoinLeagueDialog_MembersInjector;
import ru.synetix.mobile.view.league.join.JoinLeaguePresenter;
import ru.synetix.mobile.view.league.join.LeagueFirstMedalFragment;
import ru.synetix.mobile.view.league.join.LeagueFirstMedalFragment_MembersInjector;
import ru.synetix.mobile.view.league.join.LeagueOnboardingFragment;
import ru.synetix.mobile.view.league.join.LeagueOnboardingFragment_MembersInjector;
import ru.synetix.mobile.view.league.join.LeagueRulesFragment;
import ru.synetix.mobile.view.league.join.LeagueRulesFragment_MembersInjector;

public final class DaggerJoinLeagueComponent implements JoinLeagueComponent {
  private final ViewComponent viewComponent;

  /**
   * Shared by every screen this component injects, and built once on the first get().
   */
  private Provider<JoinLeaguePresenter> providePresenterProvider;

  /**
   * Also cached, so the dialog and the onboarding and first-medal fragments receive the same list
   * object.
   */
  private Provider<List<BackPressedListener>> provideBackStackProcessorsProvider;

  private Provider<Boolean> includeOnboardingProvider;

  private Provider<Boolean> includeJoinProvider;

  private DaggerJoinLeagueComponent(JoinLeagueModule joinLeagueModuleParam,
      ViewComponent viewComponentParam, Boolean includeOnboardingParam, Boolean includeJoinParam) {
    this.viewComponent = viewComponentParam;

    initialize(joinLeagueModuleParam, viewComponentParam, includeOnboardingParam, includeJoinParam);

  }

  public static JoinLeagueComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(JoinLeagueModule joinLeagueModuleParam, ViewComponent viewComponentParam,
      Boolean includeOnboardingParam, Boolean includeJoinParam) {
    // The two flag providers are created first because the presenter factory below takes them as
    // arguments; if the order were swapped, it would receive null fields.
    this.includeOnboardingProvider = InstanceFactory.create(includeOnboardingParam);

    // Assigns includeJoinProvider and keeps the same object in a local typed as Factory, which is
    // what the presenter factory receives.
    Factory includeJoinFactory = (Factory) (this.includeJoinProvider = InstanceFactory.create(includeJoinParam));

    // The flag values are fixed when the component is built, so a different combination needs a
    // new component.
    this.providePresenterProvider = DoubleCheck.provider(JoinLeagueModule_ProvidePresenterFactory.create(joinLeagueModuleParam, includeOnboardingProvider, includeJoinFactory));

    // The back-press listener list comes from the module alone and does not depend on either flag.
    this.provideBackStackProcessorsProvider = DoubleCheck.provider(JoinLeagueModule_ProvideBackStackProcessorsFactory.create(joinLeagueModuleParam));
  }

  @Override
  public void inject(JoinLeagueDialog dialog) {
    injectJoinLeagueDialog(dialog);
  }

  @Override
  public void inject(LeagueOnboardingFragment fragment) {
    injectLeagueOnboardingFragment(fragment);
  }

  @Override
  public void inject(ChooseLeagueFragment fragment) {
    injectChooseLeagueFragment(fragment);
  }

  @Override
  public void inject(LeagueRulesFragment fragment) {
    injectLeagueRulesFragment(fragment);
  }

  @Override
  public void inject(LeagueFirstMedalFragment fragment) {
    injectLeagueFirstMedalFragment(fragment);
  }

  private JoinLeagueDialog injectJoinLeagueDialog(JoinLeagueDialog instance) {
    // The dialog receives the screen result provider through injectResultProvider and gets no
    // navigation manager or orientation controller.
    JoinLeagueDialog_MembersInjector.injectResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    JoinLeagueDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    JoinLeagueDialog_MembersInjector.injectBackProcessors(instance, provideBackStackProcessorsProvider.get());
    return instance;
  }

  private LeagueOnboardingFragment injectLeagueOnboardingFragment(LeagueOnboardingFragment instance) {
    LeagueOnboardingFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    LeagueOnboardingFragment_MembersInjector.injectBackProcessors(instance, provideBackStackProcessorsProvider.get());
    return instance;
  }

  private ChooseLeagueFragment injectChooseLeagueFragment(ChooseLeagueFragment instance) {
    ChooseLeagueFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    // Of the five screens, only this fragment and the dialog read the ViewComponent; a null
    // service stops injection with a NullPointerException.
    ChooseLeagueFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    ChooseLeagueFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives only the presenter, with no back-press listeners and no ViewComponent services.
   */
  private LeagueRulesFragment injectLeagueRulesFragment(LeagueRulesFragment instance) {
    LeagueRulesFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  private LeagueFirstMedalFragment injectLeagueFirstMedalFragment(LeagueFirstMedalFragment instance) {
    LeagueFirstMedalFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    LeagueFirstMedalFragment_MembersInjector.injectBackProcessors(instance, provideBackStackProcessorsProvider.get());
    return instance;
  }

  /**
   * Reached only through builder() as JoinLeagueComponent.Builder, and all three of its inputs are
   * required.
   */
  private static final class Builder implements JoinLeagueComponent.Builder {
    private ViewComponent viewComponent;

    private Boolean includeOnboarding;

    private Boolean includeJoin;

    @Override
    public Builder setViewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    @Override
    public Builder includeOnboarding(boolean includeOnboarding) {
      // Boolean.valueOf never returns null, so this check always passes; the boxed field lets
      // build() tell an unset flag (null) from false.
      this.includeOnboarding = Preconditions.checkNotNull(Boolean.valueOf(includeOnboarding));
      return this;
    }

    @Override
    public Builder includeJoin(boolean includeJoin) {
      this.includeJoin = Preconditions.checkNotNull(Boolean.valueOf(includeJoin));
      return this;
    }

    @Override
    public JoinLeagueComponent build() {
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      Preconditions.checkBuilderRequirement(includeOnboarding, Boolean.class);
      // A flag that was never set, even when false is intended, makes build() throw
      // IllegalStateException, so callers must set both explicitly.
      Preconditions.checkBuilderRequirement(includeJoin, Boolean.class);
      return new DaggerJoinLeagueComponent(new JoinLeagueModule(), viewComponent, includeOnboarding, includeJoin);
    }
  }
}

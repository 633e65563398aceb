/*
 * Builds the object graph for the XP history fragment and injects its navigation and presenter
 * fields. A Builder gathers an optional XpHistoryScreenModule and a mandatory ViewComponent, and
 * the constructor stores the ViewComponent and runs initialize. initialize wraps
 * XpHistoryScreenModule_ProvidePresenterFactory in DoubleCheck, so a presenter is made on first
 * request and reused for later injections through the same component. Each inject reads three
 * values from the ViewComponent and one from that cached provider.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.user.xp.history.XpHistoryAction;
import ru.synetix.mobile.view.user.xp.history.XpHistoryFragment;
import ru.synetix.mobile.view.user.xp.history.XpHistoryFragment_MembersInjector;
import ru.synetix.mobile.view.user.xp.history.XpHistoryInitialData;
import ru.synetix.mobile.view.user.xp.history.XpHistoryMutation;
import ru.synetix.mobile.view.user.xp.history.XpHistoryState;

public final class DaggerXpHistoryScreenComponent implements XpHistoryScreenComponent {
  /**
   * Source of the navigation manager, screen result provider and orientation controller, queried
   * anew during every injection.
   */
  private final ViewComponent viewComponent;

  /**
   * Memoized presenter source. The first get() creates the presenter through the module, and later
   * calls return the stored instance.
   */
  private Provider<IStatePresenter<XpHistoryState, XpHistoryMutation, XpHistoryAction, XpHistoryInitialData>> providePresenterProvider;

  private DaggerXpHistoryScreenComponent(XpHistoryScreenModule xpHistoryScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(xpHistoryScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final XpHistoryScreenModule xpHistoryScreenModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(XpHistoryScreenModule_ProvidePresenterFactory.create(xpHistoryScreenModuleParam));
  }

  @Override
  public void inject(XpHistoryFragment xpHistoryFragment) {
    injectXpHistoryFragment(xpHistoryFragment);
  }

  private XpHistoryFragment injectXpHistoryFragment(XpHistoryFragment instance) {
    // A null from any ViewComponent accessor throws NullPointerException with the given message.
    // Fields already assigned on preceding lines are not rolled back.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    XpHistoryFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private XpHistoryScreenModule xpHistoryScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder xpHistoryScreenModule(XpHistoryScreenModule xpHistoryScreenModule) {
      this.xpHistoryScreenModule = Preconditions.checkNotNull(xpHistoryScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    public XpHistoryScreenComponent build() {
      // When no module was supplied, a fresh XpHistoryScreenModule is used. A missing
      // ViewComponent instead makes checkBuilderRequirement throw IllegalStateException.
      if (xpHistoryScreenModule == null) {
        this.xpHistoryScreenModule = new XpHistoryScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerXpHistoryScreenComponent(xpHistoryScreenModule, viewComponent);
    }
  }
}

/*
 * Supplies the clip viewing screen. The Builder gathers an optional ClipScreenModule and a
 * required ViewComponent, and the constructor creates two independently cached presenter providers
 * from the module. inject fills a ClipFragment with parent navigation services looked up on each
 * call, plus the main presenter and the player presenter. Each of those two presenters is created
 * once per component and reused on later injections.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.ClipScreenModule;
import ru.synetix.mobile.dagger.module.ClipScreenModule_ProvidePlayerPresenterFactory;
import ru.synetix.mobile.dagger.module.ClipScreenModule_ProvidePresenterFactory;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.clip.screen.ClipAction;
import ru.synetix.mobile.view.clip.screen.ClipFragment;
import ru.synetix.mobile.view.clip.screen.ClipFragment_MembersInjector;
import ru.synetix.mobile.view.clip.screen.ClipInitData;
import ru.synetix.mobile.view.clip.screen.ClipMutation;
import ru.synetix.mobile.view.clip.screen.ClipState;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;

public final class DaggerClipScreenComponent implements ClipScreenComponent {
  /**
   * Parent graph consulted on every inject call for the three navigation services.
   */
  private final ViewComponent viewComponent;

  /**
   * Cached screen presenter. The first get() builds it through the module, and later calls on this
   * component return the same object.
   */
  private Provider<IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData>> providePresenterProvider;

  /**
   * Separate cache from providePresenterProvider, so the player presenter and the screen presenter
   * are distinct objects, each reused for this component's lifetime.
   */
  private Provider<IStatePresenter> providePlayerPresenterProvider;

  private DaggerClipScreenComponent(ClipScreenModule clipScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(clipScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ClipScreenModule clipScreenModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(ClipScreenModule_ProvidePresenterFactory.create(clipScreenModuleParam));
    // Both providers read the same module instance passed into the constructor.
    this.providePlayerPresenterProvider = DoubleCheck.provider(ClipScreenModule_ProvidePlayerPresenterFactory.create(clipScreenModuleParam));
  }

  @Override
  public void inject(ClipFragment fragment) {
    injectClipFragment(fragment);
  }

  /**
   * Navigation fields come first, then the two presenters. A null from the ViewComponent throws
   * NullPointerException with the message shown, and the presenters are then never set on that
   * fragment.
   */
  private ClipFragment injectClipFragment(ClipFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    ClipFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    ClipFragment_MembersInjector.injectPlayerPresenter(instance, providePlayerPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClipScreenModule clipScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder clipScreenModule(ClipScreenModule clipScreenModule) {
      // A null module is refused at once rather than being replaced by a default in build().
      this.clipScreenModule = Preconditions.checkNotNull(clipScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * Leaving out the module yields a default ClipScreenModule. Leaving out the ViewComponent
     * makes checkBuilderRequirement throw IllegalStateException.
     */
    public ClipScreenComponent build() {
      if (clipScreenModule == null) {
        this.clipScreenModule = new ClipScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerClipScreenComponent(clipScreenModule, viewComponent);
    }
  }
}

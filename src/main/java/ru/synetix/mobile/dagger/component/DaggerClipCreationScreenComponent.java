/*
 * Builds the dependency graph for the clip-creation screen and injects ClipCreationFragment. The
 * Builder takes an optional ClipCreationScreenModule and a required ViewComponent. The constructor
 * stores the parent and makes one cached presenter provider from the module. On each inject call,
 * the three navigation services come fresh from the parent, and the presenter is the single
 * instance held by this component.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.ClipCreationScreenModule;
import ru.synetix.mobile.dagger.module.ClipCreationScreenModule_ProvidePresenterFactory;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.clip.create.ClipCreationAction;
import ru.synetix.mobile.view.clip.create.ClipCreationFragment;
import ru.synetix.mobile.view.clip.create.ClipCreationFragment_MembersInjector;
import ru.synetix.mobile.view.clip.create.ClipCreationInitData;
import ru.synetix.mobile.view.clip.create.ClipCreationMutation;
import ru.synetix.mobile.view.clip.create.ClipCreationState;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;

public final class DaggerClipCreationScreenComponent implements ClipCreationScreenComponent {
  /**
   * Source of the navigation manager, screen-result provider and orientation controller. It is
   * queried on every injection, not once at construction.
   */
  private final ViewComponent viewComponent;

  /**
   * DoubleCheck caching means one presenter per component instance. A second fragment injected
   * through the same component gets the same presenter, not a new one.
   */
  private Provider<IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData>> providePresenterProvider;

  private DaggerClipCreationScreenComponent(ClipCreationScreenModule clipCreationScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    // initialize must run in the constructor, because inject reads providePresenterProvider and
    // would hit a null field otherwise.
    initialize(clipCreationScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ClipCreationScreenModule clipCreationScreenModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(ClipCreationScreenModule_ProvidePresenterFactory.create(clipCreationScreenModuleParam));
  }

  @Override
  public void inject(ClipCreationFragment fragment) {
    injectClipCreationFragment(fragment);
  }

  /**
   * Order matters only in that supertype fields are filled before the fragment's presenter. Each
   * parent value is null-checked, so a ViewComponent returning null ends injection with
   * NullPointerException partway through.
   */
  private ClipCreationFragment injectClipCreationFragment(ClipCreationFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    ClipCreationFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClipCreationScreenModule clipCreationScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder clipCreationScreenModule(ClipCreationScreenModule clipCreationScreenModule) {
      // Rejecting null here keeps build() from mistaking an explicit null for "not set" and
      // silently creating a default module.
      this.clipCreationScreenModule = Preconditions.checkNotNull(clipCreationScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * With no module given, a default ClipCreationScreenModule is created. The ViewComponent has
     * no default, so omitting it throws IllegalStateException from checkBuilderRequirement.
     */
    public ClipCreationScreenComponent build() {
      if (clipCreationScreenModule == null) {
        this.clipCreationScreenModule = new ClipCreationScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerClipCreationScreenComponent(clipCreationScreenModule, viewComponent);
    }
  }
}

/*
 * Provides dependencies for two related channel-block editing fragments from a single graph. The
 * Builder takes an optional EditCustomChannelBlockModule and a required ViewComponent. The
 * constructor builds one DoubleCheck-cached presenter provider, and both inject overloads draw
 * from it. So an EditCustomBlockFragment and a BlockImageEditorFragment injected by the same
 * component instance share one presenter object, and state put into it by one screen is visible to
 * the other. Each injection also fetches the three navigation services from the parent.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.settings.channel.editblock.BlockImageEditorFragment;
import ru.synetix.mobile.view.settings.channel.editblock.BlockImageEditorFragment_MembersInjector;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockAction;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockFragment;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockFragment_MembersInjector;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockInitData;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockMutation;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockState;

public final class DaggerEditCustomChannelBlockComponent implements EditCustomChannelBlockComponent {
  /**
   * Parent component read on every injection for navigation manager, screen-result provider and
   * orientation controller.
   */
  private final ViewComponent viewComponent;

  /**
   * Single cached presenter shared by both fragment types. For example, injecting the block editor
   * and then the image editor through one component gives both fragments the identical instance.
   */
  private Provider<IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>> providePresenterProvider;

  private DaggerEditCustomChannelBlockComponent(
      EditCustomChannelBlockModule editCustomChannelBlockModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    // Must run before any inject overload, since both injection paths call get() on the provider
    // set there.
    initialize(editCustomChannelBlockModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final EditCustomChannelBlockModule editCustomChannelBlockModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(EditCustomChannelBlockModule_ProvidePresenterFactory.create(editCustomChannelBlockModuleParam));
  }

  @Override
  public void inject(EditCustomBlockFragment fragment) {
    injectEditCustomBlockFragment(fragment);
  }

  /**
   * Same component, different fragment type. It reuses the presenter already created for
   * EditCustomBlockFragment if get() has run before.
   */
  @Override
  public void inject(BlockImageEditorFragment fragment) {
    injectBlockImageEditorFragment(fragment);
  }

  /**
   * Supertype navigation fields first, then the presenter. A null from the parent throws
   * NullPointerException with this message before the presenter is set.
   */
  private EditCustomBlockFragment injectEditCustomBlockFragment(EditCustomBlockFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    EditCustomBlockFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Mirrors the block-fragment path but calls the image editor's own members injector. Because it
   * uses the same providePresenterProvider, it gets the same presenter object.
   */
  private BlockImageEditorFragment injectBlockImageEditorFragment(
      BlockImageEditorFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    BlockImageEditorFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private EditCustomChannelBlockModule editCustomChannelBlockModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder editCustomChannelBlockModule(
        EditCustomChannelBlockModule editCustomChannelBlockModule) {
      // A null module fails here, so build() only substitutes a default when this setter was never
      // called.
      this.editCustomChannelBlockModule = Preconditions.checkNotNull(editCustomChannelBlockModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * The module defaults to a new EditCustomChannelBlockModule, while a missing ViewComponent
     * makes checkBuilderRequirement throw IllegalStateException.
     */
    public EditCustomChannelBlockComponent build() {
      if (editCustomChannelBlockModule == null) {
        this.editCustomChannelBlockModule = new EditCustomChannelBlockModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerEditCustomChannelBlockComponent(editCustomChannelBlockModule, viewComponent);
    }
  }
}

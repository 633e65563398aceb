/*
 * Assembles the channel settings screens. Two memoized providers are created from one module: one
 * for a state presenter and one for a Holder of SettingsChannelInfo. ChannelSettingsFragment,
 * ChannelTextSettingFragment and AvatarEditorFragment each receive the navigation manager, screen
 * result provider and orientation controller from the ViewComponent, plus the shared presenter.
 * Only ChannelSettingsFragment also receives the holder. Because both providers are memoized, all
 * fragments injected through one component see the same presenter, and repeated
 * ChannelSettingsFragment injections see the same holder.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.ChannelSettingsScreenModule;
import ru.synetix.mobile.dagger.module.ChannelSettingsScreenModule_ProvideNewChannelInfoFactory;
import ru.synetix.mobile.dagger.module.ChannelSettingsScreenModule_ProvidePresenterFactory;
import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.settings.channel.AvatarEditorFragment;
import ru.synetix.mobile.view.settings.channel.BaseChannelSettingsFragment_MembersInjector;
import ru.synetix.mobile.view.settings.channel.ChannelSettingsFragment;
import ru.synetix.mobile.view.settings.channel.ChannelSettingsFragment_MembersInjector;
import ru.synetix.mobile.view.settings.channel.ChannelTextSettingFragment;
import ru.synetix.mobile.view.settings.channel.SettingsChannelInfo;

public final class DaggerChannelSettingsScreenComponent implements ChannelSettingsScreenComponent {
  /**
   * Kept for the navigation accessors, which each inject method calls again rather than caching.
   */
  private final ViewComponent viewComponent;

  /**
   * Declared with the raw IStatePresenter type. One instance per component is handed to all three
   * fragment kinds.
   */
  private Provider<IStatePresenter> providePresenterProvider;

  /**
   * Memoized like the presenter, so the same Holder object, and whatever it holds, stays alive for
   * the whole component and is given to every ChannelSettingsFragment injected through it.
   */
  private Provider<Holder<SettingsChannelInfo>> provideNewChannelInfoProvider;

  private DaggerChannelSettingsScreenComponent(
      ChannelSettingsScreenModule channelSettingsScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(channelSettingsScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChannelSettingsScreenModule channelSettingsScreenModuleParam,
      final ViewComponent viewComponentParam) {
    // The two providers do not depend on each other. The module's methods run only on each
    // provider's first get(), not here.
    this.providePresenterProvider = DoubleCheck.provider(ChannelSettingsScreenModule_ProvidePresenterFactory.create(channelSettingsScreenModuleParam));

    this.provideNewChannelInfoProvider = DoubleCheck.provider(ChannelSettingsScreenModule_ProvideNewChannelInfoFactory.create(channelSettingsScreenModuleParam));
  }

  @Override
  public void inject(ChannelSettingsFragment target) {
    injectChannelSettingsFragment(target);
  }

  @Override
  public void inject(ChannelTextSettingFragment target) {
    injectChannelTextSettingFragment(target);
  }

  @Override
  public void inject(AvatarEditorFragment target) {
    injectAvatarEditorFragment(target);
  }

  private ChannelSettingsFragment injectChannelSettingsFragment(
      ChannelSettingsFragment instance) {
    // The navigation setters and the base-class presenter setter accept all three fragment types,
    // so each inject method repeats the same four steps. A null from a ViewComponent accessor
    // throws NullPointerException before the later steps run.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // Every fragment gets the same presenter object from the DoubleCheck provider, whichever of
    // the three inject methods is called first.
    BaseChannelSettingsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    // This extra step is what sets ChannelSettingsFragment apart from the other two fragments: it
    // alone receives the shared channel-info holder.
    ChannelSettingsFragment_MembersInjector.injectNewChannelInfo(instance, provideNewChannelInfoProvider.get());
    return instance;
  }

  private ChannelTextSettingFragment injectChannelTextSettingFragment(
      ChannelTextSettingFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // Text settings receive only the shared presenter and no holder, so any data they exchange
    // must pass through that presenter.
    BaseChannelSettingsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  private AvatarEditorFragment injectAvatarEditorFragment(AvatarEditorFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // The avatar editor is injected exactly like the text settings fragment: navigation fields,
    // then the shared presenter.
    BaseChannelSettingsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChannelSettingsScreenModule channelSettingsScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    /**
     * Optional: if this is never called, build() creates a default ChannelSettingsScreenModule. A
     * null argument throws NullPointerException at once.
     */
    public Builder channelSettingsScreenModule(
        ChannelSettingsScreenModule channelSettingsScreenModule) {
      this.channelSettingsScreenModule = Preconditions.checkNotNull(channelSettingsScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * Every build() returns a new component with its own presenter and holder, so separate
     * components never share them. A missing ViewComponent makes checkBuilderRequirement throw
     * IllegalStateException.
     */
    public ChannelSettingsScreenComponent build() {
      if (channelSettingsScreenModule == null) {
        this.channelSettingsScreenModule = new ChannelSettingsScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerChannelSettingsScreenComponent(channelSettingsScreenModule, viewComponent);
    }
  }
}

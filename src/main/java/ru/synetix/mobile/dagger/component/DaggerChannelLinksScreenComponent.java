/*
 * Assembles the channel links screen. The builder takes an optional module and a required
 * ViewComponent. inject first fills a ChannelLinksFragment with the navigation manager, screen
 * result provider and orientation controller read from the ViewComponent, then with the presenter.
 * The presenter sits behind a DoubleCheck provider, so every fragment injected through one
 * component receives the same ChannelLinksPresenter.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.ChannelLinksScreenModule;
import ru.synetix.mobile.dagger.module.ChannelLinksScreenModule_ProvidePresenterFactory;
import ru.synetix.mobile.view.channel.links.ChannelLinksFragment;
import ru.synetix.mobile.view.channel.links.ChannelLinksFragment_MembersInjector;
import ru.synetix.mobile.view.channel.links.ChannelLinksPresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;

public final class DaggerChannelLinksScreenComponent implements ChannelLinksScreenComponent {
  /**
   * Kept because its accessor methods are called again on every injection, not just once at
   * construction.
   */
  private final ViewComponent viewComponent;

  /**
   * Memoized: the module's providePresenter runs on the first get() only, and later fragments
   * reuse that presenter.
   */
  private Provider<ChannelLinksPresenter> providePresenterProvider;

  private DaggerChannelLinksScreenComponent(ChannelLinksScreenModule channelLinksScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(channelLinksScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChannelLinksScreenModule channelLinksScreenModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(ChannelLinksScreenModule_ProvidePresenterFactory.create(channelLinksScreenModuleParam));
  }

  @Override
  public void inject(ChannelLinksFragment channelLinksFragment) {
    injectChannelLinksFragment(channelLinksFragment);
  }

  private ChannelLinksFragment injectChannelLinksFragment(
      ChannelLinksFragment instance) {
    // Each navigation dependency is read from the ViewComponent at injection time. A null return
    // throws NullPointerException with the message, and any fields already set by earlier lines
    // stay set.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is injected last, after the navigation fields inherited through
    // NavigationFragment's setters.
    ChannelLinksFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChannelLinksScreenModule channelLinksScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder channelLinksScreenModule(ChannelLinksScreenModule channelLinksScreenModule) {
      this.channelLinksScreenModule = Preconditions.checkNotNull(channelLinksScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * A missing module is replaced by a new default ChannelLinksScreenModule. A missing
     * ViewComponent makes checkBuilderRequirement throw IllegalStateException.
     */
    public ChannelLinksScreenComponent build() {
      if (channelLinksScreenModule == null) {
        this.channelLinksScreenModule = new ChannelLinksScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerChannelLinksScreenComponent(channelLinksScreenModule, viewComponent);
    }
  }
}

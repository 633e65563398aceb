/*
 * Assembles the main channel screen. The builder accepts an optional ChannelScreenModule and
 * insists on a ViewComponent. inject hands a ChannelFragment the three navigation dependencies
 * pulled live from that ViewComponent, and then a state presenter typed over channel state,
 * mutation, action and init data. That presenter is created lazily and held in a DoubleCheck
 * provider, so repeated injections through one component reuse one presenter.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.ChannelScreenModule;
import ru.synetix.mobile.dagger.module.ChannelScreenModule_ProvidePresenterFactory;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.channel.main.ChannelAction;
import ru.synetix.mobile.view.channel.main.ChannelFragment;
import ru.synetix.mobile.view.channel.main.ChannelFragment_MembersInjector;
import ru.synetix.mobile.view.channel.main.ChannelInitData;
import ru.synetix.mobile.view.channel.main.ChannelMutation;
import ru.synetix.mobile.view.channel.main.ChannelState;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;

public final class DaggerChannelScreenComponent implements ChannelScreenComponent {
  private final ViewComponent viewComponent;

  /**
   * Built in initialize and then only read. Its first get() calls the module, and every later
   * get() returns the same presenter.
   */
  private Provider<IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData>> providePresenterProvider;

  private DaggerChannelScreenComponent(ChannelScreenModule channelScreenModuleParam,
      ViewComponent viewComponentParam) {
    // Stored before initialize runs and used by injectChannelFragment each time a fragment is
    // injected.
    this.viewComponent = viewComponentParam;
    initialize(channelScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChannelScreenModule channelScreenModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(ChannelScreenModule_ProvidePresenterFactory.create(channelScreenModuleParam));
  }

  @Override
  public void inject(ChannelFragment channelFragment) {
    injectChannelFragment(channelFragment);
  }

  private ChannelFragment injectChannelFragment(ChannelFragment instance) {
    // These three setters come from NavigationFragment's injector and accept a ChannelFragment. If
    // any accessor returns null, a NullPointerException stops injection at that step.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is set after the navigation fields, so a failure above leaves it unset.
    ChannelFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChannelScreenModule channelScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder channelScreenModule(ChannelScreenModule channelScreenModule) {
      this.channelScreenModule = Preconditions.checkNotNull(channelScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * Calling build() without a module quietly uses a new ChannelScreenModule, but calling it
     * without a ViewComponent throws IllegalStateException.
     */
    public ChannelScreenComponent build() {
      if (channelScreenModule == null) {
        this.channelScreenModule = new ChannelScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerChannelScreenComponent(channelScreenModule, viewComponent);
    }
  }
}

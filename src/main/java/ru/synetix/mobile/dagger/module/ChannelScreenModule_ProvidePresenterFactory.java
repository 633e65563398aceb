/*
 * Supplies the channel screen's IStatePresenter, parameterised by ChannelState, ChannelMutation,
 * ChannelAction and ChannelInitData, from ChannelScreenModule. get() forwards to the static
 * providePresenter, which calls the module with no other inputs and throws if the module returns
 * null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.channel.main.ChannelAction;
import ru.synetix.mobile.view.channel.main.ChannelInitData;
import ru.synetix.mobile.view.channel.main.ChannelMutation;
import ru.synetix.mobile.view.channel.main.ChannelState;

public final class ChannelScreenModule_ProvidePresenterFactory implements Factory<IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData>> {
  private final ChannelScreenModule module;

  public ChannelScreenModule_ProvidePresenterFactory(ChannelScreenModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData> get() {
    // Each call reaches the module anew, so this class neither caches nor shares the presenter
    // itself.
    return providePresenter(module);
  }

  public static ChannelScreenModule_ProvidePresenterFactory create(ChannelScreenModule module) {
    return new ChannelScreenModule_ProvidePresenterFactory(module);
  }

  public static IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData> providePresenter(
      ChannelScreenModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

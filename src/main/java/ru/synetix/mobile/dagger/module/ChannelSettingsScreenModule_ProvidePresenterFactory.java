/*
 * Provides the IStatePresenter from ChannelSettingsScreenModule through get(), which forwards to
 * the static providePresenter; no other dependencies are needed.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;

public final class ChannelSettingsScreenModule_ProvidePresenterFactory implements Factory<IStatePresenter> {
  private final ChannelSettingsScreenModule module;

  public ChannelSettingsScreenModule_ProvidePresenterFactory(ChannelSettingsScreenModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter get() {
    return providePresenter(module);
  }

  public static ChannelSettingsScreenModule_ProvidePresenterFactory create(
      ChannelSettingsScreenModule module) {
    return new ChannelSettingsScreenModule_ProvidePresenterFactory(module);
  }

  public static IStatePresenter providePresenter(ChannelSettingsScreenModule instance) {
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

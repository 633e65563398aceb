/*
 * Hands out the Holder of SettingsChannelInfo supplied by ChannelSettingsScreenModule; get()
 * defers to the static provideNewChannelInfo, which asks the module and rejects null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.settings.channel.SettingsChannelInfo;

public final class ChannelSettingsScreenModule_ProvideNewChannelInfoFactory implements Factory<Holder<SettingsChannelInfo>> {
  private final ChannelSettingsScreenModule module;

  public ChannelSettingsScreenModule_ProvideNewChannelInfoFactory(
      ChannelSettingsScreenModule module) {
    this.module = module;
  }

  @Override
  public Holder<SettingsChannelInfo> get() {
    // Nothing is stored here, so whether two injection sites see the same Holder, and so the same
    // info, is decided by the module method.
    return provideNewChannelInfo(module);
  }

  public static ChannelSettingsScreenModule_ProvideNewChannelInfoFactory create(
      ChannelSettingsScreenModule module) {
    return new ChannelSettingsScreenModule_ProvideNewChannelInfoFactory(module);
  }

  public static Holder<SettingsChannelInfo> provideNewChannelInfo(
      ChannelSettingsScreenModule instance) {
    return Preconditions.checkNotNull(instance.provideNewChannelInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

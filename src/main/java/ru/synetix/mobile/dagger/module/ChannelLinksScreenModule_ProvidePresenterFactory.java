/*
 * Provides the ChannelLinksPresenter from ChannelLinksScreenModule with no other inputs; get()
 * delegates to the static providePresenter.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.channel.links.ChannelLinksPresenter;

public final class ChannelLinksScreenModule_ProvidePresenterFactory implements Factory<ChannelLinksPresenter> {
  private final ChannelLinksScreenModule module;

  public ChannelLinksScreenModule_ProvidePresenterFactory(ChannelLinksScreenModule module) {
    this.module = module;
  }

  @Override
  public ChannelLinksPresenter get() {
    return providePresenter(module);
  }

  public static ChannelLinksScreenModule_ProvidePresenterFactory create(
      ChannelLinksScreenModule module) {
    return new ChannelLinksScreenModule_ProvidePresenterFactory(module);
  }

  public static ChannelLinksPresenter providePresenter(ChannelLinksScreenModule instance) {
    // The module's return value passes through unchanged unless it is null, in which case a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

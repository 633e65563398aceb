/*
 * Supplies a Holder<ChatPresenter> from StreamScreenModule.provideChatPresenter, which takes no
 * arguments, so the module is the only state. get() delegates to the static provideChatPresenter.
 * The null check applies to the holder itself, not to the ChatPresenter inside it.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.chat.ChatPresenter;

public final class StreamScreenModule_ProvideChatPresenterFactory implements Factory<Holder<ChatPresenter>> {
  private final StreamScreenModule module;

  public StreamScreenModule_ProvideChatPresenterFactory(StreamScreenModule module) {
    this.module = module;
  }

  @Override
  public Holder<ChatPresenter> get() {
    // Each call runs the module method again.
    return provideChatPresenter(module);
  }

  public static StreamScreenModule_ProvideChatPresenterFactory create(StreamScreenModule module) {
    return new StreamScreenModule_ProvideChatPresenterFactory(module);
  }

  public static Holder<ChatPresenter> provideChatPresenter(StreamScreenModule module) {
    return Preconditions.checkNotNull(module.provideChatPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

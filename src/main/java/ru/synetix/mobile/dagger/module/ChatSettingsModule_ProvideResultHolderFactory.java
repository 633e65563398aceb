/*
 * Wraps ChatSettingsModule.provideResultHolder as a Factory so the graph can obtain the
 * NonNullHolder of EditChatResult; each get() call goes through the static provideResultHolder,
 * which calls the module and null-checks its return.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.util.types.NonNullHolder;
import ru.synetix.mobile.view.chat.editchat.EditChatResult;

public final class ChatSettingsModule_ProvideResultHolderFactory implements Factory<NonNullHolder<EditChatResult>> {
  private final ChatSettingsModule module;

  public ChatSettingsModule_ProvideResultHolderFactory(ChatSettingsModule module) {
    this.module = module;
  }

  @Override
  public NonNullHolder<EditChatResult> get() {
    return provideResultHolder(module);
  }

  public static ChatSettingsModule_ProvideResultHolderFactory create(ChatSettingsModule module) {
    return new ChatSettingsModule_ProvideResultHolderFactory(module);
  }

  /**
   * Static, so a caller holding only the module can obtain the holder without building a factory;
   * a null from the module fails here with NullPointerException.
   */
  public static NonNullHolder<EditChatResult> provideResultHolder(ChatSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideResultHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

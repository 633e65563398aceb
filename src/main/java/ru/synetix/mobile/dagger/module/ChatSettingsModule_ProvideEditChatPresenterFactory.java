/*
 * Supplies EditChatPresenter instances to the injection graph by delegating to
 * ChatSettingsModule.provideEditChatPresenter and rejecting a null result; get() and the static
 * helper share the same path.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.chat.editchat.EditChatPresenter;

public final class ChatSettingsModule_ProvideEditChatPresenterFactory implements Factory<EditChatPresenter> {
  private final ChatSettingsModule module;

  public ChatSettingsModule_ProvideEditChatPresenterFactory(ChatSettingsModule module) {
    this.module = module;
  }

  @Override
  public EditChatPresenter get() {
    return provideEditChatPresenter(module);
  }

  public static ChatSettingsModule_ProvideEditChatPresenterFactory create(
      ChatSettingsModule module) {
    return new ChatSettingsModule_ProvideEditChatPresenterFactory(module);
  }

  public static EditChatPresenter provideEditChatPresenter(ChatSettingsModule instance) {
    // checkNotNull throws NullPointerException carrying this message when the module returns null,
    // so consumers never receive a null presenter.
    return Preconditions.checkNotNull(instance.provideEditChatPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Gives a ChatModeBottomFragment its ScreenResultProvider. The injector keeps a single Provider;
 * injectMembers fetches a value from it and passes it to the static setter, which writes the
 * fragment's field.
 */
package ru.synetix.mobile.view.chat.settings.chatmode;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class ChatModeBottomFragment_MembersInjector implements MembersInjector<ChatModeBottomFragment> {
  private final Provider<ScreenResultProvider> screenResultProvider;

  public ChatModeBottomFragment_MembersInjector(
      Provider<ScreenResultProvider> screenResultProvider) {
    this.screenResultProvider = screenResultProvider;
  }

  public static MembersInjector<ChatModeBottomFragment> create(
      Provider<ScreenResultProvider> screenResultProvider) {
    return new ChatModeBottomFragment_MembersInjector(screenResultProvider);
  }

  @Override
  public void injectMembers(ChatModeBottomFragment instance) {
    // The Provider is queried on each call, and no value is kept in this injector.
    injectScreenResultProvider(instance, screenResultProvider.get());
  }

  public static void injectScreenResultProvider(ChatModeBottomFragment instance,
      ScreenResultProvider screenResultProvider) {
    instance.screenResultProvider = screenResultProvider;
  }
}

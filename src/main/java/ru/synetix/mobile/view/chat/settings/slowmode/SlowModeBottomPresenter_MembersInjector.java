/*
 * Sets the ChatRepository field of a SlowModeBottomPresenter. The constructor keeps a Provider,
 * and injectMembers reads it and writes the result through the static injectChatRepository.
 */
package ru.synetix.mobile.view.chat.settings.slowmode;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ChatRepository;

public final class SlowModeBottomPresenter_MembersInjector implements MembersInjector<SlowModeBottomPresenter> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public SlowModeBottomPresenter_MembersInjector(
      Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<SlowModeBottomPresenter> create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new SlowModeBottomPresenter_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(SlowModeBottomPresenter instance) {
    // get() runs on every call, so injecting the same presenter twice replaces the field with
    // whatever the Provider returns at that moment.
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  public static void injectChatRepository(SlowModeBottomPresenter instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}

/*
 * Fills two repository fields of a ChatModeBottomPresenter: a ChatRepository and an
 * IFirebaseRepository. The injector holds one Provider for each. injectMembers draws one value
 * from both, chat repository first, and routes them through static setters; those setters can also
 * be called directly with instances already at hand.
 */
package ru.synetix.mobile.view.chat.settings.chatmode;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ChatRepository;
import ru.synetix.mobile.storage.repository.IFirebaseRepository;

public final class ChatModeBottomPresenter_MembersInjector implements MembersInjector<ChatModeBottomPresenter> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * This Provider feeds the presenter's fbRepository field.
   */
  private final Provider<IFirebaseRepository> fbRepositoryProvider;

  public ChatModeBottomPresenter_MembersInjector(Provider<ChatRepository> chatRepositoryProvider,
      Provider<IFirebaseRepository> fbRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.fbRepositoryProvider = fbRepositoryProvider;
  }

  public static MembersInjector<ChatModeBottomPresenter> create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<IFirebaseRepository> fbRepositoryProvider) {
    return new ChatModeBottomPresenter_MembersInjector(chatRepositoryProvider, fbRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatModeBottomPresenter instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectFbRepository(instance, fbRepositoryProvider.get());
  }

  public static void injectChatRepository(ChatModeBottomPresenter instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  /**
   * A plain field assignment: whatever is passed, null included, is stored as is.
   */
  public static void injectFbRepository(ChatModeBottomPresenter instance,
      IFirebaseRepository fbRepository) {
    instance.fbRepository = fbRepository;
  }
}

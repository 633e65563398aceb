/*
 * Fills the chatRepository field of a ChatUsersPresenter. injectMembers pulls one IChatRepository
 * from the stored Provider on each call, and the static injectChatRepository lets callers assign
 * an instance they already hold.
 */
package ru.synetix.mobile.view.chat.users;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChatRepository;

public final class ChatUsersPresenter_MembersInjector implements MembersInjector<ChatUsersPresenter> {
  private final Provider<IChatRepository> chatRepositoryProvider;

  public ChatUsersPresenter_MembersInjector(Provider<IChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<ChatUsersPresenter> create(
      Provider<IChatRepository> chatRepositoryProvider) {
    return new ChatUsersPresenter_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatUsersPresenter instance) {
    // A fresh get() runs on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  public static void injectChatRepository(ChatUsersPresenter instance,
      IChatRepository chatRepository) {
    // A plain field write with no null check, so the field must stay non-private and visible to
    // this package.
    instance.chatRepository = chatRepository;
  }
}

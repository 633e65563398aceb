/*
 * Fills the chatRepository field of a DeleteMessageBottomFragment from a Dagger Provider: create
 * builds the injector, and injectMembers pulls one repository from the provider and assigns it
 * through injectChatRepository.
 */
package ru.synetix.mobile.view.chat.management;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ChatRepository;

public final class DeleteMessageBottomFragment_MembersInjector implements MembersInjector<DeleteMessageBottomFragment> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public DeleteMessageBottomFragment_MembersInjector(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<DeleteMessageBottomFragment> create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new DeleteMessageBottomFragment_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(DeleteMessageBottomFragment instance) {
    // The provider is asked for a value on every injectMembers call, so whether fragments share
    // one repository depends on how that provider is scoped.
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  public static void injectChatRepository(DeleteMessageBottomFragment instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}

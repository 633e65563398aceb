/*
 * Injects five repositories into a ChatPresenter: chat, current user, channel, Firebase and one
 * typed ICLRepository. The injector keeps a Provider for each. On every call, injectMembers
 * fetches one value per Provider and hands it to a static setter that assigns the presenter's
 * field directly, so those fields must be visible in this package. Calling injectMembers again on
 * the same presenter replaces all five references with whatever the Providers return at that
 * moment.
 */
package ru.synetix.mobile.view.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICLRepository;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IChatRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IFirebaseRepository;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  /**
   * Providers are resolved only when injectMembers runs, never at construction, so building the
   * injector creates no repositories.
   */
  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<IFirebaseRepository> firebaseRepositoryProvider;

  private final Provider<ICLRepository> clRepositoryProvider;

  public ChatPresenter_MembersInjector(Provider<IChatRepository> chatRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<IFirebaseRepository> firebaseRepositoryProvider,
      Provider<ICLRepository> clRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.clRepositoryProvider = clRepositoryProvider;
  }

  /**
   * Static factory that forwards the five Providers to the constructor in the same order, with no
   * null checks.
   */
  public static MembersInjector<ChatPresenter> create(
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<IFirebaseRepository> firebaseRepositoryProvider,
      Provider<ICLRepository> clRepositoryProvider) {
    return new ChatPresenter_MembersInjector(chatRepositoryProvider, currentUserRepositoryProvider, channelRepositoryProvider, firebaseRepositoryProvider, clRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    // Assignment follows field order. An exception from any get() stops the sequence and leaves
    // the remaining repositories unassigned.
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectFirebaseRepository(instance, firebaseRepositoryProvider.get());
    injectClRepository(instance, clRepositoryProvider.get());
  }

  public static void injectChatRepository(ChatPresenter instance,
      IChatRepository chatRepository) {
    // Plain field write with no null check. It can be called alone to replace one repository on an
    // existing presenter.
    instance.chatRepository = chatRepository;
  }

  public static void injectCurrentUserRepository(ChatPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }

  public static void injectChannelRepository(ChatPresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectFirebaseRepository(ChatPresenter instance,
      IFirebaseRepository firebaseRepository) {
    instance.firebaseRepository = firebaseRepository;
  }

  public static void injectClRepository(ChatPresenter instance, ICLRepository clRepository) {
    // Same direct write as the other setters, for the ICLRepository field.
    instance.clRepository = clRepository;
  }
}

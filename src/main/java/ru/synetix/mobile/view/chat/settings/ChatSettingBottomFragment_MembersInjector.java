/*
 * Copies two dependencies into a ChatSettingBottomFragment's fields: a NavigationManager and a
 * Subject of StreamScreenEvent. It follows Dagger's MembersInjector contract. create or the
 * constructor stores one Provider for each dependency, and injectMembers takes one value from each
 * Provider and passes it to the matching static setter.
 */
package ru.synetix.mobile.view.chat.settings;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.stream.StreamScreenEvent;

public final class ChatSettingBottomFragment_MembersInjector implements MembersInjector<ChatSettingBottomFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider;

  public ChatSettingBottomFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.streamScreenEventsProvider = streamScreenEventsProvider;
  }

  public static MembersInjector<ChatSettingBottomFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider) {
    return new ChatSettingBottomFragment_MembersInjector(navigationManagerProvider, streamScreenEventsProvider);
  }

  @Override
  public void injectMembers(ChatSettingBottomFragment instance) {
    // The navigation manager is set before the event subject. Every call asks the Providers again,
    // because this injector caches nothing.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectStreamScreenEvents(instance, streamScreenEventsProvider.get());
  }

  /**
   * This setter is static so a caller can fill the field directly, without any Provider. It is a
   * plain field write with no null check.
   */
  public static void injectNavigationManager(ChatSettingBottomFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectStreamScreenEvents(ChatSettingBottomFragment instance,
      Subject<StreamScreenEvent> streamScreenEvents) {
    instance.streamScreenEvents = streamScreenEvents;
  }
}

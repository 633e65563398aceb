/*
 * Assigns a ScreenResultProvider to a ManageChatBottomFragment for Dagger: create wraps a Provider
 * in this injector, and injectMembers fetches one value from it and writes it into the fragment's
 * field through injectScreenResultProvider.
 */
package ru.synetix.mobile.view.chat.management;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class ManageChatBottomFragment_MembersInjector implements MembersInjector<ManageChatBottomFragment> {
  private final Provider<ScreenResultProvider> screenResultProvider;

  public ManageChatBottomFragment_MembersInjector(
      Provider<ScreenResultProvider> screenResultProvider) {
    this.screenResultProvider = screenResultProvider;
  }

  public static MembersInjector<ManageChatBottomFragment> create(
      Provider<ScreenResultProvider> screenResultProvider) {
    return new ManageChatBottomFragment_MembersInjector(screenResultProvider);
  }

  @Override
  public void injectMembers(ManageChatBottomFragment instance) {
    // One get call is made per injected fragment; the static injectScreenResultProvider can also
    // set the field directly with a value obtained elsewhere.
    injectScreenResultProvider(instance, screenResultProvider.get());
  }

  public static void injectScreenResultProvider(ManageChatBottomFragment instance,
      ScreenResultProvider screenResultProvider) {
    instance.screenResultProvider = screenResultProvider;
  }
}

/*
 * Gives a SlowModeBottomFragment its ScreenResultProvider. One Provider is stored at construction;
 * injectMembers takes a value from it and hands it to the static setter, which assigns the
 * fragment's field.
 */
package ru.synetix.mobile.view.chat.settings.slowmode;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class SlowModeBottomFragment_MembersInjector implements MembersInjector<SlowModeBottomFragment> {
  private final Provider<ScreenResultProvider> screenResultProvider;

  public SlowModeBottomFragment_MembersInjector(
      Provider<ScreenResultProvider> screenResultProvider) {
    this.screenResultProvider = screenResultProvider;
  }

  public static MembersInjector<SlowModeBottomFragment> create(
      Provider<ScreenResultProvider> screenResultProvider) {
    return new SlowModeBottomFragment_MembersInjector(screenResultProvider);
  }

  @Override
  public void injectMembers(SlowModeBottomFragment instance) {
    injectScreenResultProvider(instance, screenResultProvider.get());
  }

  /**
   * Callable without an injector instance when the value is already available. Each call
   * overwrites any earlier value in the field.
   */
  public static void injectScreenResultProvider(SlowModeBottomFragment instance,
      ScreenResultProvider screenResultProvider) {
    instance.screenResultProvider = screenResultProvider;
  }
}

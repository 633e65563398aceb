/*
 * Sets a SortStreamView's screenResultProvider field from a Provider, through an injector built by
 * create or directly through the static injectScreenResultProvider.
 */
package ru.synetix.mobile.view.common.component.streamsort;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class SortStreamView_MembersInjector implements MembersInjector<SortStreamView> {
  private final Provider<ScreenResultProvider> screenResultProvider;

  public SortStreamView_MembersInjector(Provider<ScreenResultProvider> screenResultProvider) {
    this.screenResultProvider = screenResultProvider;
  }

  public static MembersInjector<SortStreamView> create(
      Provider<ScreenResultProvider> screenResultProvider) {
    return new SortStreamView_MembersInjector(screenResultProvider);
  }

  @Override
  public void injectMembers(SortStreamView instance) {
    // get is called on every injection, not once at construction.
    injectScreenResultProvider(instance, screenResultProvider.get());
  }

  public static void injectScreenResultProvider(SortStreamView instance,
      ScreenResultProvider screenResultProvider) {
    // Assigns the field directly with no null check, so the field cannot be private.
    instance.screenResultProvider = screenResultProvider;
  }
}

/*
 * Fills the two injectable fields of an AmazingDialog, the screen result provider and then the
 * navigation manager, from Dagger providers held since construction. injectMembers pulls one value
 * from each provider per call and hands it to a static setter. That setter writes the dialog's
 * field directly, so those fields must be visible from this package.
 */
package ru.synetix.mobile.view.common.component.amazing;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class AmazingDialog_MembersInjector implements MembersInjector<AmazingDialog> {
  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public AmazingDialog_MembersInjector(Provider<ScreenResultProvider> screenResultProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.screenResultProvider = screenResultProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<AmazingDialog> create(
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new AmazingDialog_MembersInjector(screenResultProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(AmazingDialog instance) {
    injectScreenResultProvider(instance, screenResultProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectScreenResultProvider(AmazingDialog instance,
      ScreenResultProvider screenResultProvider) {
    instance.screenResultProvider = screenResultProvider;
  }

  public static void injectNavigationManager(AmazingDialog instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}

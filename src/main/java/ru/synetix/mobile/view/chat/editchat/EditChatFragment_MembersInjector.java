/*
 * Fills the dependency fields of an existing EditChatFragment from five Providers given at
 * construction. Each injectMembers call asks every Provider for a value once and assigns it. The
 * three navigation fields go through NavigationFragment_MembersInjector's static helpers, and the
 * presenter and result holder go through the two static helpers below. Those helpers can also be
 * called on their own to set a single field without building an injector.
 */
package ru.synetix.mobile.view.chat.editchat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.util.types.NonNullHolder;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class EditChatFragment_MembersInjector implements MembersInjector<EditChatFragment> {
  /**
   * Providers are stored rather than their values, so each injectMembers call fetches again
   * through get().
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<EditChatPresenter> presenterProvider;

  private final Provider<NonNullHolder<EditChatResult>> resultHolderProvider;

  public EditChatFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<EditChatPresenter> presenterProvider,
      Provider<NonNullHolder<EditChatResult>> resultHolderProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.resultHolderProvider = resultHolderProvider;
  }

  /**
   * Same as calling the constructor. No argument is checked, so a null Provider fails only when
   * injectMembers calls get() on it.
   */
  public static MembersInjector<EditChatFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<EditChatPresenter> presenterProvider,
      Provider<NonNullHolder<EditChatResult>> resultHolderProvider) {
    return new EditChatFragment_MembersInjector(
        navigationManagerProvider, 
        screenResultProvider, 
        orientationControllerProvider, 
        presenterProvider, 
        resultHolderProvider);
  }

  @Override
  public void injectMembers(EditChatFragment instance) {
    // Fields inherited from the navigation base type are set through that type's injector helpers,
    // before the fragment's own two fields.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectResultHolder(instance, resultHolderProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private and must be reachable from this
   * package. A null presenter is stored as given.
   */
  public static void injectPresenter(EditChatFragment instance, EditChatPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain assignment with no null check, even though the holder type is named NonNullHolder.
   */
  public static void injectResultHolder(EditChatFragment instance, NonNullHolder<EditChatResult> resultHolder) {
    instance.resultHolder = resultHolder;
  }
}

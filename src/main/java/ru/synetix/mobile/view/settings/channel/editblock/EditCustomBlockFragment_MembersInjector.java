/*
 * Sets the four injected fields of an existing EditCustomBlockFragment, pulling one object from
 * each stored provider when injectMembers runs. The navigation manager, screen result provider and
 * orientation controller are handed to NavigationFragment_MembersInjector's static setters, and
 * the presenter is assigned here. The presenter's type arguments are the same EditCustomBlock
 * state, mutation, action and init-data classes that BlockImageEditorFragment_MembersInjector
 * uses.
 */
package ru.synetix.mobile.view.settings.channel.editblock;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class EditCustomBlockFragment_MembersInjector implements MembersInjector<EditCustomBlockFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * The presenter stays unresolved until injection, so building this injector does not create a
   * presenter.
   */
  private final Provider<IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>> presenterProvider;

  public EditCustomBlockFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditCustomBlockFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>> presenterProvider) {
    // Returns a new injector on every call, with nothing cached.
    return new EditCustomBlockFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditCustomBlockFragment instance) {
    // The three navigation fields are written before the presenter, and the providers are asked
    // for values in that same order.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Because it is public and static, it can be called without an injector instance. Each call
   * overwrites whatever presenter the fragment held before.
   */
  public static void injectPresenter(EditCustomBlockFragment instance,
      IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData> presenter) {
    instance.presenter = presenter;
  }
}

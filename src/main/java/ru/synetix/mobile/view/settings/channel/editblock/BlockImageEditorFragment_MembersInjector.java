/*
 * Fills the dependency fields of an already-built BlockImageEditorFragment under Dagger's
 * MembersInjector contract, taking one value from each of its four stored providers on each
 * injectMembers call. The navigation manager, screen result provider and orientation controller go
 * to the fragment through the static setters of NavigationFragment_MembersInjector. The state
 * presenter, typed by the EditCustomBlock state, mutation, action and init-data classes, is
 * written directly by this class.
 */
package ru.synetix.mobile.view.settings.channel.editblock;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class BlockImageEditorFragment_MembersInjector implements MembersInjector<BlockImageEditorFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * The presenter's type arguments must match the fragment's presenter field exactly, because
   * injectPresenter assigns straight to that field.
   */
  private final Provider<IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>> presenterProvider;

  public BlockImageEditorFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only forwards to the constructor, so no provider is asked for a value
   * until injectMembers runs.
   */
  public static MembersInjector<BlockImageEditorFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>> presenterProvider) {
    return new BlockImageEditorFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BlockImageEditorFragment instance) {
    // Each get() here runs once per injected fragment. Whether two fragments share the same object
    // depends on how the provider is scoped, not on this class.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BlockImageEditorFragment instance,
      IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData> presenter) {
    // This is a plain field write with no null check. A null presenter is stored as it is, and a
    // null instance throws NullPointerException.
    instance.presenter = presenter;
  }
}

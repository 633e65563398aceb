/*
 * Supplies the OrientationController by delegating to
 * NavigationModule.provideOrientationController on each get(). The factory stores only the module
 * and caches no controller.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.stream.OrientationController;

public final class NavigationModule_ProvideOrientationControllerFactory implements Factory<OrientationController> {
  private final NavigationModule module;

  public NavigationModule_ProvideOrientationControllerFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public OrientationController get() {
    return provideOrientationController(module);
  }

  public static NavigationModule_ProvideOrientationControllerFactory create(
      NavigationModule module) {
    return new NavigationModule_ProvideOrientationControllerFactory(module);
  }

  public static OrientationController provideOrientationController(NavigationModule instance) {
    // A null controller from the module raises NullPointerException with this message, so
    // injection fails at once rather than handing null to dependents.
    return Preconditions.checkNotNull(instance.provideOrientationController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the ScreenResultProvider returned by ScreenResultModule.provideScreenResultProvider, a
 * module method with no parameters, so the factory stores only the module. get() delegates to the
 * static provideScreenResultProvider, which turns a null result into a NullPointerException.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class ScreenResultModule_ProvideScreenResultProviderFactory implements Factory<ScreenResultProvider> {
  private final ScreenResultModule module;

  public ScreenResultModule_ProvideScreenResultProviderFactory(ScreenResultModule module) {
    this.module = module;
  }

  @Override
  public ScreenResultProvider get() {
    // Runs the module method on each call; this class keeps no instance.
    return provideScreenResultProvider(module);
  }

  public static ScreenResultModule_ProvideScreenResultProviderFactory create(
      ScreenResultModule module) {
    return new ScreenResultModule_ProvideScreenResultProviderFactory(module);
  }

  public static ScreenResultProvider provideScreenResultProvider(ScreenResultModule module) {
    return Preconditions.checkNotNull(module.provideScreenResultProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes JoinLeagueModule's list of BackPressedListener objects as a Factory. Every get() asks
 * the module again, with no caching here. A null list is rejected with NullPointerException, while
 * an empty list is returned unchanged.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import ru.synetix.mobile.view.BackPressedListener;

public final class JoinLeagueModule_ProvideBackStackProcessorsFactory implements Factory<List<BackPressedListener>> {
  private final JoinLeagueModule module;

  public JoinLeagueModule_ProvideBackStackProcessorsFactory(JoinLeagueModule module) {
    this.module = module;
  }

  @Override
  public List<BackPressedListener> get() {
    return provideBackStackProcessors(module);
  }

  public static JoinLeagueModule_ProvideBackStackProcessorsFactory create(JoinLeagueModule module) {
    return new JoinLeagueModule_ProvideBackStackProcessorsFactory(module);
  }

  public static List<BackPressedListener> provideBackStackProcessors(JoinLeagueModule instance) {
    return Preconditions.checkNotNull(instance.provideBackStackProcessors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

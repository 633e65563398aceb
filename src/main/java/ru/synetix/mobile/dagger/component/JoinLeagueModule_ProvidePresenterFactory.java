/*
 * Creates a JoinLeaguePresenter from two boolean flags read from separate providers. get() reads
 * includeOnboardingProvider and then isInLeagueProvider, unboxes both, and passes them to the
 * module; a null Boolean fails with NullPointerException during unboxing, before the module is
 * called. For example, providers yielding true and false lead to module.providePresenter(true,
 * false).
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.league.join.JoinLeaguePresenter;

public final class JoinLeagueModule_ProvidePresenterFactory implements Factory<JoinLeaguePresenter> {
  private final JoinLeagueModule module;

  private final Provider<Boolean> includeOnboardingProvider;

  private final Provider<Boolean> isInLeagueProvider;

  public JoinLeagueModule_ProvidePresenterFactory(JoinLeagueModule module,
      Provider<Boolean> includeOnboardingProvider, Provider<Boolean> isInLeagueProvider) {
    this.module = module;
    this.includeOnboardingProvider = includeOnboardingProvider;
    this.isInLeagueProvider = isInLeagueProvider;
  }

  @Override
  public JoinLeaguePresenter get() {
    return providePresenter(module, includeOnboardingProvider.get(), isInLeagueProvider.get());
  }

  public static JoinLeagueModule_ProvidePresenterFactory create(JoinLeagueModule module,
      Provider<Boolean> includeOnboardingProvider, Provider<Boolean> isInLeagueProvider) {
    return new JoinLeagueModule_ProvidePresenterFactory(module, includeOnboardingProvider, isInLeagueProvider);
  }

  /**
   * Takes primitives, so callers holding plain booleans can build a presenter without wrapping
   * them in providers. A null result still throws.
   */
  public static JoinLeaguePresenter providePresenter(JoinLeagueModule instance,
      boolean includeOnboarding, boolean isInLeague) {
    return Preconditions.checkNotNull(instance.providePresenter(includeOnboarding, isInLeague), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the StatePresenter for the league's past weeks, built for a stage id that get() reads
 * from stageIdProvider on every call. The Integer is unboxed to int, so a null id throws
 * NullPointerException before the module runs. For example, a provider yielding 12 results in
 * module.providePresenter(12).
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.view.StatePresenter;

public final class LeaguePastWeeksScreenModule_ProvidePresenterFactory implements Factory<StatePresenter> {
  private final LeaguePastWeeksScreenModule module;

  private final Provider<Integer> stageIdProvider;

  public LeaguePastWeeksScreenModule_ProvidePresenterFactory(LeaguePastWeeksScreenModule module,
      Provider<Integer> stageIdProvider) {
    this.module = module;
    this.stageIdProvider = stageIdProvider;
  }

  @Override
  public StatePresenter get() {
    return providePresenter(module, stageIdProvider.get());
  }

  public static LeaguePastWeeksScreenModule_ProvidePresenterFactory create(
      LeaguePastWeeksScreenModule module, Provider<Integer> stageIdProvider) {
    return new LeaguePastWeeksScreenModule_ProvidePresenterFactory(module, stageIdProvider);
  }

  /**
   * Accepts the id as a primitive int, so a null stage id cannot reach the module through this
   * path.
   */
  public static StatePresenter providePresenter(LeaguePastWeeksScreenModule instance, int stageId) {
    return Preconditions.checkNotNull(instance.providePresenter(stageId), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Wraps LeagueInfoScreenModule.providePresenter as a Factory of StatePresenter that needs no other
 * inputs. Each get() asks the module anew, since nothing is cached here, and a null result throws
 * NullPointerException with the given message.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.StatePresenter;

public final class LeagueInfoScreenModule_ProvidePresenterFactory implements Factory<StatePresenter> {
  private final LeagueInfoScreenModule module;

  public LeagueInfoScreenModule_ProvidePresenterFactory(LeagueInfoScreenModule module) {
    this.module = module;
  }

  @Override
  public StatePresenter get() {
    return providePresenter(module);
  }

  public static LeagueInfoScreenModule_ProvidePresenterFactory create(
      LeagueInfoScreenModule module) {
    return new LeagueInfoScreenModule_ProvidePresenterFactory(module);
  }

  public static StatePresenter providePresenter(LeagueInfoScreenModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

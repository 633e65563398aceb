/*
 * Supplies the filter-tags screen presenter to Dagger's injection graph by delegating to
 * FilterTagsModule.providePresenter and rejecting a null result. The factory holds only the module
 * and caches nothing. Each get() call runs the module method again, so any reuse of one presenter
 * is decided outside this class.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsAction;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsInitData;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsMutation;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsState;

public final class FilterTagsModule_ProvidePresenterFactory implements Factory<IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData>> {
  private final FilterTagsModule module;

  public FilterTagsModule_ProvidePresenterFactory(FilterTagsModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData> get() {
    return providePresenter(module);
  }

  public static FilterTagsModule_ProvidePresenterFactory create(FilterTagsModule module) {
    return new FilterTagsModule_ProvidePresenterFactory(module);
  }

  /**
   * Static entry point that takes the module directly, so a caller holding a module can get the
   * presenter without building a factory. get() also goes through here, so both paths share one
   * null check.
   */
  public static IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData> providePresenter(
      FilterTagsModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a broken provider fails at injection time rather than later.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands Dagger the tag search presenter by calling FilterTagsModule.provideTagPresenter on every
 * get(), caching nothing in between. It throws NullPointerException if that method returns null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.start.games.tag_search.TagSearchPresenter;

public final class FilterTagsModule_ProvideTagPresenterFactory implements Factory<TagSearchPresenter> {
  private final FilterTagsModule module;

  public FilterTagsModule_ProvideTagPresenterFactory(FilterTagsModule module) {
    this.module = module;
  }

  @Override
  public TagSearchPresenter get() {
    return provideTagPresenter(module);
  }

  public static FilterTagsModule_ProvideTagPresenterFactory create(FilterTagsModule module) {
    return new FilterTagsModule_ProvideTagPresenterFactory(module);
  }

  /**
   * Used by get() and by callers that already hold a module, so the null check applies on both
   * paths.
   */
  public static TagSearchPresenter provideTagPresenter(FilterTagsModule instance) {
    return Preconditions.checkNotNull(instance.provideTagPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

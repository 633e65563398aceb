/*
 * Supplies the Subject of NewSelectedTags through TagsViewModule.provideFilterTagsEvents, which
 * takes no arguments. Since the factory keeps no instance, whether all injection sites share one
 * subject depends on the module and on how this factory is scoped where it is used.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags;

public final class TagsViewModule_ProvideFilterTagsEventsFactory implements Factory<Subject<NewSelectedTags>> {
  private final TagsViewModule module;

  public TagsViewModule_ProvideFilterTagsEventsFactory(TagsViewModule module) {
    this.module = module;
  }

  @Override
  public Subject<NewSelectedTags> get() {
    return provideFilterTagsEvents(module);
  }

  public static TagsViewModule_ProvideFilterTagsEventsFactory create(TagsViewModule module) {
    return new TagsViewModule_ProvideFilterTagsEventsFactory(module);
  }

  public static Subject<NewSelectedTags> provideFilterTagsEvents(TagsViewModule instance) {
    // Null is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideFilterTagsEvents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

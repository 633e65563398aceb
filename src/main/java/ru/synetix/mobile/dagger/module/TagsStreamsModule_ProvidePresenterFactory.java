/*
 * Supplies an IStatePresenter parameterised over TagsStreamsState, TagsStreamsMutation,
 * TagsStreamAction and TagsStreamsInitData by delegating to TagsStreamsModule.providePresenter
 * with no other inputs. The concrete presenter class stays inside the module, and injection sites
 * see only this interface type.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamAction;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsInitData;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsMutation;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsState;

public final class TagsStreamsModule_ProvidePresenterFactory implements Factory<IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData>> {
  private final TagsStreamsModule module;

  public TagsStreamsModule_ProvidePresenterFactory(TagsStreamsModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData> get(
      ) {
    // Each call runs the module method again, as this factory caches nothing.
    return providePresenter(module);
  }

  public static TagsStreamsModule_ProvidePresenterFactory create(TagsStreamsModule module) {
    return new TagsStreamsModule_ProvidePresenterFactory(module);
  }

  public static IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData> providePresenter(
      TagsStreamsModule instance) {
    // A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

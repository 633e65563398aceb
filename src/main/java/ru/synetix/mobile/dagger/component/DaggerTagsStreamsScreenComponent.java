/*
 * Builds the object graph for the tags-streams fragment and fills that fragment's fields. The
 * Builder collects a TagsStreamsModule and a required ViewComponent. The constructor wraps the
 * module's presenter factory in a DoubleCheck, so one presenter is created lazily and then shared
 * by every injection through this component instance. inject then sets the navigation,
 * screen-result, orientation and tags-events dependencies, fetched from the ViewComponent on each
 * call, and the presenter from the cached provider.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.TagsStreamsModule;
import ru.synetix.mobile.dagger.module.TagsStreamsModule_ProvidePresenterFactory;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamAction;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsFragment;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsFragment_MembersInjector;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsInitData;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsMutation;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsState;

public final class DaggerTagsStreamsScreenComponent implements TagsStreamsScreenComponent {
  /**
   * Parent component consulted at injection time. Its accessors are called again on every inject,
   * and nothing from them is cached here.
   */
  private final ViewComponent viewComponent;

  /**
   * Assigned once in initialize. DoubleCheck makes the first get() call the module, and every
   * later get() returns that same presenter, so two fragments injected through one component
   * receive the same instance.
   */
  private Provider<IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData>> providePresenterProvider;

  private DaggerTagsStreamsScreenComponent(TagsStreamsModule tagsStreamsModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(tagsStreamsModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TagsStreamsModule tagsStreamsModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(TagsStreamsModule_ProvidePresenterFactory.create(tagsStreamsModuleParam));
  }

  @Override
  public void inject(TagsStreamsFragment tagsStreamsFragment) {
    injectTagsStreamsFragment(tagsStreamsFragment);
  }

  private TagsStreamsFragment injectTagsStreamsFragment(TagsStreamsFragment instance) {
    // Each ViewComponent result is null-checked before being set, and a null throws
    // NullPointerException. Fields are assigned one at a time, so those set on earlier lines stay
    // set on the fragment when a later check fails.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes from the memoized provider, unlike the ViewComponent values above and
    // below, which are re-requested on every inject.
    TagsStreamsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    TagsStreamsFragment_MembersInjector.injectTagsEvents(instance, Preconditions.checkNotNull(viewComponent.tagsEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private TagsStreamsModule tagsStreamsModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder tagsStreamsModule(TagsStreamsModule tagsStreamsModule) {
      this.tagsStreamsModule = Preconditions.checkNotNull(tagsStreamsModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    public TagsStreamsScreenComponent build() {
      // The module is optional: a missing one is replaced by a new TagsStreamsModule. The
      // ViewComponent has no default, and if it was never supplied, checkBuilderRequirement throws
      // IllegalStateException.
      if (tagsStreamsModule == null) {
        this.tagsStreamsModule = new TagsStreamsModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerTagsStreamsScreenComponent(tagsStreamsModule, viewComponent);
    }
  }
}

/*
 * Fills a tag search fragment with navigation objects and tag events from a ViewComponent and with
 * a presenter from a FilterTagsModule. The builder takes an optional module and a required
 * ViewComponent. build() creates the component, and initialize() wraps the presenter factory in a
 * caching provider, so fragments injected by one component share one presenter. The ViewComponent
 * objects are fetched again on every inject().
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.FilterTagsModule;
import ru.synetix.mobile.dagger.module.FilterTagsModule_ProvideTagPresenterFactory;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment;
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment_MembersInjector;
import ru.synetix.mobile.view.start.games.tag_search.TagSearchPresenter;

public final class DaggerTagSearchComponent implements TagSearchComponent {
  private final ViewComponent viewComponent;

  /**
   * Built on the first get() from the module and then reused by this component.
   */
  private Provider<TagSearchPresenter> provideTagPresenterProvider;

  private DaggerTagSearchComponent(FilterTagsModule filterTagsModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(filterTagsModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FilterTagsModule filterTagsModuleParam,
      final ViewComponent viewComponentParam) {
    this.provideTagPresenterProvider = DoubleCheck.provider(FilterTagsModule_ProvideTagPresenterFactory.create(filterTagsModuleParam));
  }

  @Override
  public void inject(TagSearchFragment fragment) {
    injectTagSearchFragment(fragment);
  }

  /**
   * Navigation fields come first, then the presenter and the tag events; a null from any
   * ViewComponent getter throws NullPointerException with the message shown.
   */
  private TagSearchFragment injectTagSearchFragment(TagSearchFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    TagSearchFragment_MembersInjector.injectPresenter(instance, provideTagPresenterProvider.get());
    TagSearchFragment_MembersInjector.injectTagsEvents(instance, Preconditions.checkNotNull(viewComponent.tagsEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FilterTagsModule filterTagsModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    /**
     * Optional: this replaces the default module; null throws immediately.
     */
    public Builder filterTagsModule(FilterTagsModule filterTagsModule) {
      this.filterTagsModule = Preconditions.checkNotNull(filterTagsModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * A new module is made when none was set; a missing ViewComponent still makes build() throw
     * IllegalStateException.
     */
    public TagSearchComponent build() {
      if (filterTagsModule == null) {
        this.filterTagsModule = new FilterTagsModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerTagSearchComponent(filterTagsModule, viewComponent);
    }
  }
}

/*
 * Builds the component that fills the tag-filter dialog and the tag-search fragment, using a
 * FilterTagsModule and a parent ViewComponent. The Builder collects both inputs, and the
 * constructor stores the ViewComponent and runs initialize to create caching providers for the two
 * presenters. Each inject call then writes navigation services, a presenter and the tags event
 * source into its target. Presenters are created once per component instance, but the
 * ViewComponent's services are fetched again on every injection.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.FilterTagsModule;
import ru.synetix.mobile.dagger.module.FilterTagsModule_ProvidePresenterFactory;
import ru.synetix.mobile.dagger.module.FilterTagsModule_ProvideTagPresenterFactory;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsAction;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsDialog;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsDialog_MembersInjector;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsInitData;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsMutation;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsState;
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment;
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment_MembersInjector;
import ru.synetix.mobile.view.start.games.tag_search.TagSearchPresenter;

public final class DaggerFilterTagsComponent implements FilterTagsComponent {
  /**
   * Parent component supplying the navigation manager, screen result provider, orientation
   * controller and tags events; it is queried on each injection rather than cached here.
   */
  private final ViewComponent viewComponent;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the filter presenter and every later get()
   * on this component returns that same object.
   */
  private Provider<IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData>> providePresenterProvider;

  /**
   * Kept apart from the filter presenter provider, so the tag-search fragment gets its own
   * TagSearchPresenter, again one per component instance.
   */
  private Provider<TagSearchPresenter> provideTagPresenterProvider;

  private DaggerFilterTagsComponent(FilterTagsModule filterTagsModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;

    // Runs inside the constructor so both providers exist before any inject call reads them;
    // without it inject would dereference null provider fields.
    initialize(filterTagsModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(FilterTagsModule filterTagsModuleParam,
      ViewComponent viewComponentParam) {
    this.providePresenterProvider = DoubleCheck.provider(FilterTagsModule_ProvidePresenterFactory.create(
        filterTagsModuleParam));

    this.provideTagPresenterProvider = DoubleCheck.provider(FilterTagsModule_ProvideTagPresenterFactory.create(filterTagsModuleParam));
  }

  @Override
  public void inject(FilterTagsDialog dialog) {
    injectFilterTagsDialog(dialog);
  }

  @Override
  public void inject(TagSearchFragment fragment) {
    injectTagSearchFragment(fragment);
  }

  private FilterTagsDialog injectFilterTagsDialog(FilterTagsDialog instance) {
    // Each ViewComponent lookup goes through checkNotNull, so a null service stops injection with
    // a NullPointerException carrying this message and leaves the later fields unset.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // Injecting a second dialog through the same component hands it the same cached presenter
    // instance.
    FilterTagsDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    FilterTagsDialog_MembersInjector.injectTagsEvents(instance, Preconditions.checkNotNull(viewComponent.tagsEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TagSearchFragment injectTagSearchFragment(TagSearchFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // Uses the tag presenter provider rather than providePresenterProvider, so this fragment never
    // receives the filter dialog's presenter.
    TagSearchFragment_MembersInjector.injectPresenter(instance, provideTagPresenterProvider.get());
    TagSearchFragment_MembersInjector.injectTagsEvents(instance, Preconditions.checkNotNull(viewComponent.tagsEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FilterTagsModule filterTagsModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder filterTagsModule(FilterTagsModule filterTagsModule) {
      // Null is rejected at once with a NullPointerException; to get the default module, leave
      // this setter uncalled.
      this.filterTagsModule = Preconditions.checkNotNull(filterTagsModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    public FilterTagsComponent build() {
      // An unset module falls back to a fresh FilterTagsModule made with its no-argument
      // constructor.
      if (filterTagsModule == null) {
        this.filterTagsModule = new FilterTagsModule();
      }
      // The ViewComponent has no default, so build() throws IllegalStateException if
      // viewComponent(...) was never called.
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerFilterTagsComponent(filterTagsModule, viewComponent);
    }
  }
}

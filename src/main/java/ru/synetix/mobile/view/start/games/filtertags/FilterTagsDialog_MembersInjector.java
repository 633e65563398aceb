/*
 * Fills the five injected fields of a FilterTagsDialog from five providers, taking one value from
 * each on every injectMembers call and in the order shown. The navigation manager, screen result
 * provider and orientation controller go in through NavigationFragment_MembersInjector's static
 * setters, since the dialog is accepted as that injector's target. The dialog's own presenter and
 * tags-event subject are set through the two static setters here.
 */
package ru.synetix.mobile.view.start.games.filtertags;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags;
import ru.synetix.mobile.view.stream.OrientationController;

public final class FilterTagsDialog_MembersInjector implements MembersInjector<FilterTagsDialog> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * Typed by the IStatePresenter interface with the filter-tags state, mutation, action and
   * init-data types, so any implementation with those four type arguments can be supplied.
   */
  private final Provider<IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData>> presenterProvider;

  /**
   * A Subject both emits and observes, so the dialog can publish NewSelectedTags and also listen
   * for them on the same object.
   */
  private final Provider<Subject<NewSelectedTags>> tagsEventsProvider;

  public FilterTagsDialog_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData>> presenterProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.tagsEventsProvider = tagsEventsProvider;
  }

  public static MembersInjector<FilterTagsDialog> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData>> presenterProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    return new FilterTagsDialog_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, tagsEventsProvider);
  }

  @Override
  public void injectMembers(FilterTagsDialog instance) {
    // The fields reached through the navigation injector are set by its helpers rather than
    // assigned here, so how they are written is defined in one place.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // If the provider hands out a single subject, this dialog and any other screen injected with
    // it see the same tag events.
    injectTagsEvents(instance, tagsEventsProvider.get());
  }

  public static void injectPresenter(FilterTagsDialog instance,
      IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData> presenter) {
    instance.presenter = presenter;
  }

  /**
   * Like injectPresenter, this is a plain field assignment with no checks, so a null subject is
   * stored as is.
   */
  public static void injectTagsEvents(FilterTagsDialog instance,
      Subject<NewSelectedTags> tagsEvents) {
    instance.tagsEvents = tagsEvents;
  }
}

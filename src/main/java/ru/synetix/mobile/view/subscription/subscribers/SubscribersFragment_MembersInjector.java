/*
 * Fills the injectable fields of a SubscribersFragment from five providers held since
 * construction. On each injectMembers call, it first sets the navigation manager, the screen
 * result provider and the orientation controller through NavigationFragment_MembersInjector. It
 * then sets a Holder wrapping the presenter and the PublishSubject of SubscribersMutation values.
 * Each value is fetched from its provider at the moment of injection. The static inject methods
 * write the fields directly and need them to be visible from this package.
 */
package ru.synetix.mobile.view.subscription.subscribers;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class SubscribersFragment_MembersInjector implements MembersInjector<SubscribersFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * Supplies a Holder rather than the presenter itself, so the fragment's presenter field has the
   * Holder type.
   */
  private final Provider<Holder<SubscribersPresenter>> presenterProvider;

  private final Provider<PublishSubject<SubscribersMutation>> mutationsProvider;

  public SubscribersFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<Holder<SubscribersPresenter>> presenterProvider,
      Provider<PublishSubject<SubscribersMutation>> mutationsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.mutationsProvider = mutationsProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns a new injector on each call.
   */
  public static MembersInjector<SubscribersFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<Holder<SubscribersPresenter>> presenterProvider,
      Provider<PublishSubject<SubscribersMutation>> mutationsProvider) {
    return new SubscribersFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, mutationsProvider);
  }

  @Override
  public void injectMembers(SubscribersFragment instance) {
    // Base fields come first and go through the base injector. If a later provider's get() throws,
    // the earlier fields stay assigned.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    // Presenter and mutation values are fetched only now, so their providers are not used until a
    // fragment is injected.
    injectPresenter(instance, presenterProvider.get());
    injectMutations(instance, mutationsProvider.get());
  }

  /**
   * Stores the Holder reference as is, without a null check.
   */
  public static void injectPresenter(SubscribersFragment instance,
      Holder<SubscribersPresenter> presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain field write of the subject, usable without an injector instance.
   */
  public static void injectMutations(SubscribersFragment instance,
      PublishSubject<SubscribersMutation> mutations) {
    instance.mutations = mutations;
  }
}

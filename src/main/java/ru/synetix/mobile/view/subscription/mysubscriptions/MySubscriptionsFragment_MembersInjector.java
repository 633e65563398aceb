/*
 * Fills the injectable fields of a MySubscriptionsFragment from five providers held since
 * construction. A call to injectMembers asks each provider for a value at that moment. The three
 * navigation-related base fields are set first, through NavigationFragment_MembersInjector. The
 * presenter and the mutation subject are set after them. The static inject methods write the
 * fields directly, so callers can also use them one by one, and they need those fields to be
 * visible from this package.
 */
package ru.synetix.mobile.view.subscription.mysubscriptions;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class MySubscriptionsFragment_MembersInjector implements MembersInjector<MySubscriptionsFragment> {
  /**
   * Each provider is queried once per injectMembers call. Whether repeated calls get the same
   * instance depends on how the provider is bound, not on this class.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<MySubscriptionsPresenter> presenterProvider;

  private final Provider<PublishSubject<MySubscriptionsMutation>> mutationsProvider;

  public MySubscriptionsFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<MySubscriptionsPresenter> presenterProvider,
      Provider<PublishSubject<MySubscriptionsMutation>> mutationsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.mutationsProvider = mutationsProvider;
  }

  /**
   * Static factory that does the same as the constructor. Every call builds a fresh injector and
   * caches nothing.
   */
  public static MembersInjector<MySubscriptionsFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<MySubscriptionsPresenter> presenterProvider,
      Provider<PublishSubject<MySubscriptionsMutation>> mutationsProvider) {
    return new MySubscriptionsFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, mutationsProvider);
  }

  @Override
  public void injectMembers(MySubscriptionsFragment instance) {
    // Base-class fields go through the navigation fragment's own injector, so that injector
    // decides how they are stored. If a get() call throws partway through, the fields already
    // written stay set and the rest stay unset.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    // The presenter is fetched from its provider only at injection time, not when the injector is
    // built.
    injectPresenter(instance, presenterProvider.get());
    injectMutations(instance, mutationsProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(MySubscriptionsFragment instance,
      MySubscriptionsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the given subject reference as is. Any sharing of the subject with other objects comes
   * from the provider's binding.
   */
  public static void injectMutations(MySubscriptionsFragment instance,
      PublishSubject<MySubscriptionsMutation> mutations) {
    instance.mutations = mutations;
  }
}

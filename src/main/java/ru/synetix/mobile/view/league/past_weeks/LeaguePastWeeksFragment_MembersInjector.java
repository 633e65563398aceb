/*
 * Fills a LeaguePastWeeksFragment with a navigation manager, a screen result provider, an
 * orientation controller and a presenter. The first three are written through the static injectors
 * of NavigationFragment_MembersInjector, so this class does not assign those fields itself. Only
 * the presenter is assigned here. create just forwards its four providers to the constructor.
 */
package ru.synetix.mobile.view.league.past_weeks;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.StatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class LeaguePastWeeksFragment_MembersInjector implements MembersInjector<LeaguePastWeeksFragment> {

    private final Provider<NavigationManager> navigationManagerProvider;
    private final Provider<ScreenResultProvider> screenResultProvider;
    private final Provider<OrientationController> orientationControllerProvider;
    /**
     * This is typed as StatePresenter, not LeaguePastWeeksPresenter, so the fragment's presenter
     * field receives whatever the StatePresenter binding supplies.
     */
    private final Provider<StatePresenter> presenterProvider;

    public LeaguePastWeeksFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
                                                   Provider<ScreenResultProvider> screenResultProvider,
                                                   Provider<OrientationController> orientationControllerProvider,
                                                   Provider<StatePresenter> presenterProvider) {
        this.navigationManagerProvider = navigationManagerProvider;
        this.screenResultProvider = screenResultProvider;
        this.orientationControllerProvider = orientationControllerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LeaguePastWeeksFragment> create(Provider<NavigationManager> navigationManagerProvider,
                                                                  Provider<ScreenResultProvider> screenResultProvider,
                                                                  Provider<OrientationController> orientationControllerProvider,
                                                                  Provider<StatePresenter> presenterProvider) {
        return new LeaguePastWeeksFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LeaguePastWeeksFragment fragment) {
        // The navigation values are injected before the presenter, and each get is called once, in
        // this order. If one throws, the remaining fields, including presenter, stay unset.
        NavigationFragment_MembersInjector.injectNavigationManager(fragment, navigationManagerProvider.get());
        NavigationFragment_MembersInjector.injectScreenResultProvider(fragment, screenResultProvider.get());
        NavigationFragment_MembersInjector.injectOrientationController(fragment, orientationControllerProvider.get());
        injectPresenter(fragment, presenterProvider.get());
    }

    public static void injectPresenter(LeaguePastWeeksFragment fragment, StatePresenter presenter) {
        // Assigns the fragment's presenter field directly, so that field must be visible in this
        // package. The value is stored without a null check.
        fragment.presenter = presenter;
    }
}
